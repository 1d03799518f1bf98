/*
 * Maps the single layout fragment_security_training_quiz between its layout id, its root tag and
 * its SecurityTrainingQuizBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldania.R;

/** The binder of the security-training quiz's layout (fragment_security_training_quiz). */
public final class SecurityTrainingQuizBinderMapper extends DataBinderMapper {
  private static final String TAG = "layout/fragment_security_training_quiz_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Null tells the caller that this mapper does not handle the layout.
    if (layoutId != R.layout.fragment_security_training_quiz) {
      return null;
    }
    // A root without exactly this tag, null included, throws instead of binding.
    if (!TAG.equals(view.getTag())) {
      throw new IllegalArgumentException("The tag for fragment_security_training_quiz is invalid. Received: " + view.getTag());
    }
    return new SecurityTrainingQuizBinding(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root binding is never offered for this layout.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Unknown tags, null included, give 0.
    return TAG.equals(tag) ? R.layout.fragment_security_training_quiz : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
