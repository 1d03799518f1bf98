package app.layouts;

import com.soldania.R;

/**
 * Row indents the missions history page tells apart.
 */
public abstract class RowIndent {
  /** The row that opens every mission of a section. */
  public static int ShowAll = R.id.missions_show_all;
}
