package app.ui.binding5;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.auth.inject.LayoutIds;

/**
 * Maps the sign-up steps' layouts to their bindings: fragment_auth_sign_up_identity -> ScreenBinding.
 */
public final class SignUpBinderMapper extends DataBinderMapper {
  private static final String IDENTITY_TAG = "layout/fragment_auth_sign_up_identity_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != LayoutIds.fragmentAuthSignUpIdentity) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!IDENTITY_TAG.equals(tag)) {
      throw new IllegalArgumentException("The tag for fragment_auth_sign_up_identity is invalid. Received: " + tag);
    }
    return new ScreenBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0 || layoutId != LayoutIds.fragmentAuthSignUpIdentity
        || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    return IDENTITY_TAG.equals(tag) ? LayoutIds.fragmentAuthSignUpIdentity : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
