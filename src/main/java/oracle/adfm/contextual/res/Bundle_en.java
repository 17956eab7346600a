package oracle.adfm.contextual.res;

/**
 * English resource bundle; all entries come from Bundle.
 */
public class Bundle_en extends Bundle {
}
