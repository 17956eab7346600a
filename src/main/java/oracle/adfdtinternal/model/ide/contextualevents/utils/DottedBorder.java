/*
 * Paints a Swing border of short dashes on any chosen subset of the four sides, in a settable
 * color and spacing. By default it draws blue dashes every 3 pixels on all sides. paintBorder
 * reads the fields on each paint, so changes made through the setters show on the next repaint.
 * getBorderInsets reserves the space the dashes are drawn in.
 */
package oracle.adfdtinternal.model.ide.contextualevents.utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.Border;

public class DottedBorder implements Border {

  /**
   * Distance in pixels between the starts of consecutive dashes.
   */
  static final int  DEFAULT_GAP = 3;

  private Color     _color   = Color.blue;
  private int       _gap     = DEFAULT_GAP;
  private boolean   _top         = true;
  private boolean   _left         = true;
  private boolean   _right      = true;
  private boolean   _bottom     = true;


  public DottedBorder ()
  {
  }


  /**
   * Keeps the default gap of 3.
   */
  public DottedBorder (Color color,
                       boolean top,
                       boolean left,
                       boolean right,
                       boolean bottom)
  {
    _color  = color;
    _top    = top;
    _left   = left;
    _right  = right;
    _bottom = bottom;
  }


  /**
   * Keeps the default blue color.
   */
  public DottedBorder (int gap,
                       boolean top,
                       boolean left,
                       boolean right,
                       boolean bottom)
  {
    _gap    = gap;
    _top    = top;
    _left   = left;
    _right  = right;
    _bottom = bottom;
  }


  public DottedBorder (Color color,
                       int gap,
                       boolean top,
                       boolean left,
                       boolean right,
                       boolean bottom)
  {
    _color  = color;
    _gap    = gap;
    _top    = top;
    _left   = left;
    _right  = right;
    _bottom = bottom;
  }


  public void paintBorder (Component   c,
                           Graphics    g,
                           int         x,
                           int         y,
                           int         width,
                           int         height)
  {
    g.setColor(_color);

    // Each dash is two pixels long and one starts every _gap pixels; with width 20 and gap 3, i
    // runs 1, 4, 7, 10, 13, giving five dashes. The gap must be positive, since with zero i never
    // advances.
    if (_top)
    {
      for (int i = 1; i <= width - 6; i += _gap)
        g.drawLine(x + i, y + 1, x + i + 1, y + 1);
    }

    if (_right)
    {
      // The right and bottom lines sit 6 pixels in from the width and height, inside the 6-pixel
      // right and bottom insets.
      for (int i = 1; i <= height - 6; i += _gap)
        g.drawLine(width - 6, y + i, width - 6, y + i + 1);
    }

    if (_left)
    {
      for (int i = 1; i <= height - 6; i += _gap)
        g.drawLine(x + 1, y + i, x + 1, y + i + 1);
    }

    if (_bottom)
    {
      for (int i = 1; i <= width - 6; i += _gap)
        g.drawLine(x + i, height - 6, x + i + 1, height - 6);
    }
  }


  public Insets getBorderInsets (Component c)
  {
    // Insets take top, left, bottom, right, so the bottom and right sides reserve 6 pixels for the
    // lines drawn there.
    return new Insets(3, 3, 6, 6);
  }



  public boolean isBorderOpaque()
  {
    // Only the dashes are painted, so the pixels between them show whatever lies behind.
    return false;
  }


  public void setColor (Color color)
  {
    _color = color;
  }


  public void setGap (int gap)
  {
    _gap = gap;
  }


  public void setTop (boolean top)
  {
    _top = top;
  }


  public void setLeft (boolean left)
  {
    _left = left;
  }


  public void setRight (boolean right)
  {
    _right = right;
  }


  public void setBottom (boolean bottom)
  {
    _bottom = bottom;
  }
}
