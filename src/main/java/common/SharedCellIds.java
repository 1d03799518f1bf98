package common;

import com.soldania.R;

/**
 * Ids of rows that pages share: the retry row of a page that failed to load.
 */
public abstract class SharedCellIds {
  public static int retry = R.id.shared_retry;
}
