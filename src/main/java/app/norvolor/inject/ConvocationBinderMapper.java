package app.norvolor.inject;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.FragmentMedicalVisitConvocationBinding;
import norvolor.R;

/** The binder of the medical visit convocation's layout: fragment_medical_visit_convocation -> FragmentMedicalVisitConvocationBinding. */
public final class ConvocationBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_medical_visit_convocation_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != R.layout.fragment_medical_visit_convocation) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_medical_visit_convocation is invalid. Received: " + tag);
    }
    return new FragmentMedicalVisitConvocationBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0 || layoutId != R.layout.fragment_medical_visit_convocation
        || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG.equals(tag) ? R.layout.fragment_medical_visit_convocation : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
