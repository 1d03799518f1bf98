/*
 * Maps one data-binding layout to its binding class. getDataBinder builds a
 * FragmentDataBindingImpl only for fragment_salary_estimation_detail_dispute, and getLayoutId
 * turns that layout's root tag back into its id.
 */
package dranetia;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ui.binding.FragmentDataBindingImpl;

/**
 * The binder of the salary dispute page's layout (fragment_salary_estimation_detail_dispute ->
 * FragmentDataBindingImpl).
 */
public final class SalaryDisputeBinderMapper extends DataBinderMapper {
  /**
   * Both getDataBinder and getLayoutId compare tags against this exact string.
   */
  private static final String TAG = "layout/fragment_salary_estimation_detail_dispute_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other layout id gives null rather than an error.
    if (layoutId != com.soldania.R.layout.fragment_salary_estimation_detail_dispute) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // A tag that is present but differs, such as another layout's tag, throws instead of building
    // the wrong binding.
    if (!TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_salary_estimation_detail_dispute is invalid. Received: " + tag);
    }
    return new FragmentDataBindingImpl(component, view);
  }

  /**
   * Multi-root layouts are not handled and always get null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Any unknown tag gives 0.
    return TAG.equals(tag) ? com.soldania.R.layout.fragment_salary_estimation_detail_dispute : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
