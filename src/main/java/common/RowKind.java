package common;

import com.soldania.R;

/**
 * Row kinds of the my-missions page, read from a row's indent.
 */
public abstract class RowKind {
  /** The history card that closes the my-missions page. */
  public static int History = R.id.missions_history_card;
}
