/*
 * Turns a layout id and its inflated root view into the binding for one of three sign-up layouts,
 * and turns a root tag back into its layout id. Each branch first checks that the view's tag
 * equals that layout's tag constant, so a view inflated from another layout throws instead of
 * being bound. Layout ids this class doesn't handle give null, and unknown tags give 0.
 */
package app.ui.binding5;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.auth.inject.LayoutIds;

/**
 * Maps the sign-up steps' layouts to their bindings: fragment_auth_sign_up_identity -> ScreenBinding,
 * fragment_auth_sign_up_phone -> SummaryBinding, fragment_auth_sign_up_password -> FormBinding3.
 */
public final class SignUpBinderMapper extends DataBinderMapper {
  /**
   * getDataBinder and getLayoutId both compare against these strings with equals, so they must
   * match the root view's tag exactly.
   */
  private static final String IDENTITY_TAG = "layout/fragment_auth_sign_up_identity_0";
  private static final String PASSWORD_TAG = "layout/fragment_auth_sign_up_password_0";
  private static final String PHONE_TAG = "layout/fragment_auth_sign_up_phone_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A null tag fails equals too, so for the password and phone layouts it is reported as an
    // invalid tag ("Received: null"); only the identity layout gives a null tag its own message.
    if (layoutId == LayoutIds.LAYOUT_SIGNUP_PASSWORD) {
      if (!PASSWORD_TAG.equals(view.getTag())) {
        throw new IllegalArgumentException("The tag for fragment_auth_sign_up_password is invalid. Received: " + view.getTag());
      }
      return new FormBinding3(component, view);
    }
    if (layoutId == LayoutIds.fragmentAuthSignUpPhone) {
      if (!PHONE_TAG.equals(view.getTag())) {
        throw new IllegalArgumentException("The tag for fragment_auth_sign_up_phone is invalid. Received: " + view.getTag());
      }
      return new SummaryBinding(component, view);
    }
    // Any other id returns null, meaning this mapper doesn't handle that layout.
    if (layoutId != LayoutIds.LAYOUT_SIGNUP_IDENTITY) {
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
    // None of these layouts is bound from several root views. A null or empty array, or any other
    // layout, gives null; the identity layout throws the missing-tag error only when its first
    // view has no tag.
    if (views == null || views.length == 0 || layoutId != LayoutIds.LAYOUT_SIGNUP_IDENTITY
        || views[0].getTag() != null) {
      return null;
    }
    throw new RuntimeException("view must have a tag");
  }

  @Override
  public int getLayoutId(String tag) {
    if (PASSWORD_TAG.equals(tag)) {
      return LayoutIds.LAYOUT_SIGNUP_PASSWORD;
    }
    if (PHONE_TAG.equals(tag)) {
      return LayoutIds.fragmentAuthSignUpPhone;
    }
    // For example "layout/fragment_auth_sign_up_phone_0" gives LayoutIds.fragmentAuthSignUpPhone,
    // while null or an unknown tag gives 0.
    return IDENTITY_TAG.equals(tag) ? LayoutIds.LAYOUT_SIGNUP_IDENTITY : 0;
  }

  /**
   * There is no variable-name table here, so every id gives null.
   */
  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
