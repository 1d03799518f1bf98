package rowids;

import com.soldania.R;

/**
 * Row ids the screens match taps against.
 */
public abstract class RowIds {
  /** The error message row (createMessageState), whose tap retries the load. */
  public static int retry = R.id.message_state;
}
