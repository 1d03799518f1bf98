/*
 * Keeps the layout resource ids of the contract screens as public static fields, one per screen.
 */
package contract.navigation;

import com.soldania.R;

/**
 * Layouts of the contracts screens.
 */
public abstract class ContractLayoutIds {
  public static int fragmentContractHome = R.layout.fragment_contract_home;

  public static int SIGN = R.layout.fragment_contract_sign;

  public static int TREE = R.layout.fragment_contract_tree;

  public static int HISTORY = R.layout.fragment_contract_history;

  public static int LIST = R.layout.fragment_contract_list;
}
