/*
 * Maps fragment_security_training_correction to its binding class and back again. A view is only
 * bound when its root tag matches the layout's expected tag. Other layouts, multi-root views and
 * BR ids are not handled here and yield null or 0.
 */
package com.soldania.feature.mission.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldania.R;

/** The binder of the security-training correction's layout (fragment_security_training_correction). */
public final class SecurityTrainingCorrectionBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_security_training_correction_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any other layout id returns null, which leaves that layout to another mapper.
    if (layoutId != R.layout.fragment_security_training_correction) {
      return null;
    }
    // A root whose tag differs, including a null tag, throws with the received tag rather than
    // binding the wrong layout.
    if (!TAG.equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for fragment_security_training_correction is invalid. Received: " + view.getTag());
    }
    return new FragmentSecurityTrainingCorrectionBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Layouts with several root views are not mapped, so the array form always yields null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Unknown tags map to 0, meaning no layout.
    return TAG.equals(tag) ? R.layout.fragment_security_training_correction : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
