/*
 * Maps two medical visit layouts to their data binding classes and back. Before building a
 * binding, it checks that the inflated view carries the tag for its layout. A layout id it does
 * not know gives null, and a tag it does not know gives 0.
 */
package app.norvolor.inject;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldania.feature.norvolor.databinding.FragmentInputMedicalVisitDateBinding;
import databinding.FragmentMedicalVisitConvocationBinding;
import norvolor.R;

/**
 * The binder of the medical visit's layouts: fragment_medical_visit_convocation ->
 * FragmentMedicalVisitConvocationBinding, fragment_input_medical_visit_date ->
 * FragmentInputMedicalVisitDateBinding.
 */
public final class ConvocationBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_medical_visit_convocation_0";
  private static final String DATE_TAG = "layout/fragment_input_medical_visit_date_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For the date layout the expected tag is DATE_TAG, so a view carrying the convocation tag
    // fails with IllegalArgumentException.
    String expected = tagOf(layoutId);
    if (expected == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!expected.equals(tag)) {
      throw new IllegalArgumentException("The tag for " + expected + " is invalid. Received: " + tag);
    }
    // Only the two known layouts get past the tag check, so any id other than the convocation
    // layout is the date layout here.
    return layoutId == R.layout.fragment_medical_visit_convocation
        ? new FragmentMedicalVisitConvocationBinding(component, view)
        : new FragmentInputMedicalVisitDateBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For a known layout whose first view has a tag, null is returned, the same as for an unknown
    // layout; only an untagged first view throws.
    if (views == null || views.length == 0 || tagOf(layoutId) == null || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    if (TAG.equals(tag)) {
      return R.layout.fragment_medical_visit_convocation;
    }
    return DATE_TAG.equals(tag) ? R.layout.fragment_input_medical_visit_date : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }

  private static String tagOf(int layoutId) {
    if (layoutId == R.layout.fragment_medical_visit_convocation) {
      return TAG;
    }
    return layoutId == R.layout.fragment_input_medical_visit_date ? DATE_TAG : null;
  }
}
