package contract.navigation;

import com.soldania.R;

/**
 * Navigation destinations of the contracts screens reached from a card or a history entry.
 */
public abstract class Destination {
  public static int CONTRACT_TREE = R.id.contract_tree;

  public static int CONTRACT_SIGN = R.id.contract_sign;

  public static int CONTRACT_LIST = R.id.contract_list;

  /** The country and language picker of the auth screens. */
  public static int LANGUAGE_SELECTION = R.id.viewProgress;
}
