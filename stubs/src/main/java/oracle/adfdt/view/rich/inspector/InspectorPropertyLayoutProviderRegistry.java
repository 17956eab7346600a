/* Stand-in for the host IDE, not part of the plug-in: the registered layout providers, which the Property Inspector asks. */
package oracle.adfdt.view.rich.inspector;

import java.util.ArrayList;
import java.util.List;

public class InspectorPropertyLayoutProviderRegistry {
  private static final List<InspectorPropertyLayoutProvider> providers = new ArrayList<InspectorPropertyLayoutProvider>();

  public static void registerExtraPropertyFormLayoutProvider(InspectorPropertyLayoutProvider provider) {
    providers.add(provider);
  }

  public static List<InspectorPropertyLayoutProvider> getProviders() {
    return new ArrayList<InspectorPropertyLayoutProvider>(providers);
  }
}
