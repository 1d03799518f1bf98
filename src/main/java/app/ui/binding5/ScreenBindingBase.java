/*
 * Holds the view references and view model slot for a two-input form binding such as
 * ScreenBinding. The subclass locates the views, passes them through the constructor, and
 * implements setViewModel to store into mViewModel and schedule a rebind.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.auth.AuthViewModel;
import app.ui.binding3.OverlayBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldania.uikit.widget.ViewPagerIndicator;

public abstract class ScreenBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;
  @NonNull
  public final MaterialButton submitButton;
  @NonNull
  public final TextInputEditText titleInput;
  @NonNull
  public final TextInputEditText subtitleInput;
  @NonNull
  public final Guideline startGuideline;
  @NonNull
  public final Guideline endGuideline;
  @NonNull
  public final ViewPagerIndicator pageIndicator;
  /**
   * This is an included layout's binding, not a view; ScreenBinding registers it with
   * setContainedBinding and rebinds it after its own views.
   */
  @NonNull
  public final OverlayBinding ctaCell;
  @NonNull
  public final TextInputLayout titleLayout;
  @NonNull
  public final TextInputLayout subtitleLayout;
  @NonNull
  public final FrameLayout contentFrame;
  @NonNull
  public final Toolbar toolbar;
  /**
   * Set by the subclass's setViewModel and read by its bind pass and inverse listeners; null until
   * a view model is given.
   */
  protected AuthViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots; ScreenBinding
   * passes 5 to match its onFieldChange cases. Each reference is final and assigned only here.
   */
  protected ScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, MaterialButton submitButton, TextInputEditText titleInput,
      TextInputEditText subtitleInput, Guideline startGuideline, Guideline endGuideline,
      ViewPagerIndicator pageIndicator, OverlayBinding ctaCell, TextInputLayout titleLayout,
      TextInputLayout subtitleLayout, FrameLayout contentFrame, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.submitButton = submitButton;
    this.titleInput = titleInput;
    this.subtitleInput = subtitleInput;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.pageIndicator = pageIndicator;
    this.ctaCell = ctaCell;
    this.titleLayout = titleLayout;
    this.subtitleLayout = subtitleLayout;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  /**
   * Implementations assign mViewModel and request a rebind.
   */
  public abstract void setViewModel(@Nullable AuthViewModel viewModel);

}
