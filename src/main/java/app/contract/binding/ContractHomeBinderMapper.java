package app.contract.binding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import contract.navigation.ContractLayoutIds;

/** The binder of the contracts tab's layout: fragment_contract_home -> ContractSummaryBinding. */
public final class ContractHomeBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_contract_home_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != ContractLayoutIds.fragmentContractHome) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_contract_home is invalid. Received: " + tag);
    }
    return new ContractSummaryBindingImpl(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0 || layoutId != ContractLayoutIds.fragmentContractHome
        || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG.equals(tag) ? ContractLayoutIds.fragmentContractHome : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
