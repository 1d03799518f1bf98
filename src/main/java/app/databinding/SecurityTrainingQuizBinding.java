/*
 * Holds the quiz layout's toolbar and web view and binds the view model's title into the toolbar.
 * setViewModel and invalidateAll mark the binding dirty and request a rebind. executeBindings then
 * clears the flag and applies the title.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import alridor.SecurityTrainingQuizViewModel;
import com.soldania.R;

/**
 * Binding of fragment_security_training_quiz (SecurityTrainingQuizFragment): its toolbar, which shows the
 * training's title, and the quiz's web view.
 */
public class SecurityTrainingQuizBinding extends ViewDataBinding {
  public final Toolbar toolbar;
  public final WebView webView;
  private SecurityTrainingQuizViewModel viewModel;
  private boolean dirty = true;

  public SecurityTrainingQuizBinding(DataBindingComponent bindingComponent, View root) {
    // Zero local fields are tracked, so onFieldChange never has observables to react to.
    super(bindingComponent, root, 0);
    toolbar = root.findViewById(R.id.toolbar);
    webView = root.findViewById(R.id.alri_dor_quiz_web_view);
    setRootTag(root);
  }

  public SecurityTrainingQuizViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(SecurityTrainingQuizViewModel viewModel) {
    this.viewModel = viewModel;
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The view model can only be set through setViewModel; generic variable ids are refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  protected void executeBindings() {
    // Cleared first, so hasPendingBindings reports false even when no view model is set and
    // nothing is applied.
    dirty = false;
    if (viewModel != null) {
      toolbar.setTitle(viewModel.getTitle());
    }
  }
}
