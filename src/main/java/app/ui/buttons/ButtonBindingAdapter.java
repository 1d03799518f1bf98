package app.ui.buttons;

import androidx.databinding.BindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.IndeterminateDrawable;

/**
 * Data-binding adapters of the app's buttons.
 */
public final class ButtonBindingAdapter {

  private ButtonBindingAdapter() {
  }

  /**
   * While loading (true), the button shows a spinning progress icon and takes no clicks; false or
   * null gives it back its clicks and drops the icon.
   */
  @BindingAdapter("loading")
  public static void setLoading(MaterialButton button, Boolean loading) {
    boolean isLoading = Boolean.TRUE.equals(loading);
    button.setClickable(!isLoading);
    if (isLoading) {
      CircularProgressIndicatorSpec spec = new CircularProgressIndicatorSpec(button.getContext(), null);
      button.setIcon(IndeterminateDrawable.createCircularDrawable(button.getContext(), spec));
    } else {
      button.setIcon(null);
    }
  }
}
