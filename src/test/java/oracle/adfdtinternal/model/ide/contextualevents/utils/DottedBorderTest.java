package oracle.adfdtinternal.model.ide.contextualevents.utils;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import org.junit.Test;

public class DottedBorderTest {
  /**
   * A panel with a border on top and right only: red dashes with the gap along those two sides,
   * within the insets the border reports, and nothing else painted.
   */
  @Test
  public void paintsDashesOnChosenSidesInItsColourInsideItsInsets() {
    JPanel panel = new JPanel();
    panel.setBackground(Color.white);
    panel.setBorder(new DottedBorder(Color.red, 4, true, false, true, false));
    panel.setSize(40, 30);
    BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    panel.paint(g);
    g.dispose();

    StringBuilder top = new StringBuilder();
    StringBuilder right = new StringBuilder();
    for (int x = 0; x < 12; x++) {
      top.append(image.getRGB(x, 1) == Color.red.getRGB() ? '-' : ' ');
    }
    for (int y = 0; y < 12; y++) {
      right.append(image.getRGB(34, y) == Color.red.getRGB() ? '-' : ' ');
    }
    assertEquals(" --  --  -- ", top.toString());
    assertEquals(" --  --  -- ", right.toString());

    Insets insets = panel.getInsets();
    int red = 0;
    for (int x = 0; x < 40; x++) {
      for (int y = 0; y < 30; y++) {
        int rgb = image.getRGB(x, y);
        if (rgb != Color.white.getRGB()) {
          assertEquals(Color.red.getRGB(), rgb);
          assertEquals("top or right side only", true, y == 1 || x == 34);
          assertEquals("inside the insets", true, y < insets.top || x >= 40 - insets.right);
          red++;
        }
      }
    }
    // top: 9 dashes of 2 pixels over x 1..34; right: 6 over y 1..24, the corner (34,1) shared
    assertEquals(18 + 12 - 1, red);
  }
}
