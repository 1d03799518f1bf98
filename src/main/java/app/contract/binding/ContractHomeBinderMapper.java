/*
 * Maps the five contract layouts to their data bindings and back. getDataBinder resolves a layout
 * id to its expected root tag through tagOf, checks the view's tag against it, then picks the
 * binding class. getLayoutId goes the other way, from tag to id; unknown ids give null and unknown
 * tags give 0.
 */
package app.contract.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import contract.navigation.ContractLayoutIds;

/**
 * The binders of the contracts layouts in the build: fragment_contract_home -> ContractSummaryBinding,
 * fragment_contract_sign -> ContractWebBinding, fragment_contract_tree -> ContractTreeBinding,
 * fragment_contract_history -> ContractHistoryBinding, fragment_contract_list -> ContractDetailBinding.
 */
public final class ContractHomeBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_contract_home_0";
  private static final String SIGN_TAG = "layout/fragment_contract_sign_0";
  private static final String TREE_TAG = "layout/fragment_contract_tree_0";
  private static final String HISTORY_TAG = "layout/fragment_contract_history_0";
  private static final String LIST_TAG = "layout/fragment_contract_list_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    String expected = tagOf(layoutId);
    // Not one of these five layouts, so null is returned before the view's tag is read.
    if (expected == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // A tag from another layout is refused instead of being bound to the wrong class.
    if (!expected.equals(tag)) {
      // The substring drops the 7-character "layout/" and the 2-character "_0", so
      // "layout/fragment_contract_tree_0" is reported as fragment_contract_tree.
      throw new IllegalArgumentException("The tag for " + expected.substring(7, expected.length() - 2) + " is invalid. Received: " + tag);
    }
    if (layoutId == ContractLayoutIds.SIGN) {
      return new ContractWebBindingImpl(component, view);
    }
    if (layoutId == ContractLayoutIds.HISTORY) {
      return new ContractHistoryBindingImpl(component, view);
    }
    if (layoutId == ContractLayoutIds.LIST) {
      return new ContractDetailBindingImpl(component, view);
    }
    // tagOf already rejected other ids and three are handled above, so what is left is the tree or
    // the home layout.
    return layoutId == ContractLayoutIds.TREE
        ? new ContractTreeBinding(component, view) : new ContractSummaryBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root layouts are not mapped: with no views, an unknown id or a tagged first view the
    // answer is null, and only an untagged first view of a known layout throws.
    if (views == null || views.length == 0 || tagOf(layoutId) == null || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    if (SIGN_TAG.equals(tag)) {
      return ContractLayoutIds.SIGN;
    }
    if (TREE_TAG.equals(tag)) {
      return ContractLayoutIds.TREE;
    }
    if (HISTORY_TAG.equals(tag)) {
      return ContractLayoutIds.HISTORY;
    }
    if (LIST_TAG.equals(tag)) {
      return ContractLayoutIds.LIST;
    }
    // Tags of other layouts give 0.
    return TAG.equals(tag) ? ContractLayoutIds.fragmentContractHome : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  private static String tagOf(int layoutId) {
    if (layoutId == ContractLayoutIds.SIGN) {
      return SIGN_TAG;
    }
    if (layoutId == ContractLayoutIds.TREE) {
      return TREE_TAG;
    }
    if (layoutId == ContractLayoutIds.HISTORY) {
      return HISTORY_TAG;
    }
    if (layoutId == ContractLayoutIds.LIST) {
      return LIST_TAG;
    }
    return layoutId == ContractLayoutIds.fragmentContractHome ? TAG : null;
  }
}
