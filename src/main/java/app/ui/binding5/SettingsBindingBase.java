/*
 * Holds view references for a form with a status text, three buttons, one text input, four
 * ConstraintLayout rows and four switches, plus a slot for a SignUpViewModel. A subclass finds
 * these views, passes them in through the constructor in parameter order, and implements
 * setViewModel.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.auth.signup.SignUpViewModel;
import app.ui.binding3.OverlayBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldania.uikit.widget.ViewPagerIndicator;

public abstract class SettingsBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final TextView statusText;
  @NonNull
  public final MaterialButton primaryButton;
  @NonNull
  public final MaterialButton secondaryButton;
  @NonNull
  public final MaterialButton tertiaryButton;
  @NonNull
  public final TextInputEditText inputField;
  @NonNull
  public final Guideline startGuideline;
  @NonNull
  public final Guideline endGuideline;
  @NonNull
  public final ViewPagerIndicator pageIndicator;
  /**
   * An included layout's binding rather than a view; the constructor receives it under the name
   * ctaCell.
   */
  @NonNull
  public final OverlayBinding ctaDummy;
  @NonNull
  public final ConstraintLayout firstRow;
  @NonNull
  public final ConstraintLayout secondRow;
  @NonNull
  public final TextInputLayout inputLayout;
  @NonNull
  public final ConstraintLayout thirdRow;
  @NonNull
  public final ConstraintLayout fourthRow;
  @NonNull
  public final FrameLayout frameContainer;
  @NonNull
  public final SwitchMaterial firstSwitch;
  @NonNull
  public final SwitchMaterial secondSwitch;
  @NonNull
  public final SwitchMaterial thirdSwitch;
  @NonNull
  public final SwitchMaterial fourthSwitch;
  @NonNull
  public final Toolbar toolbar;
  /**
   * Holds the SignUpViewModel given through setViewModel; null until one is set.
   */
  protected SignUpViewModel viewModel;

  /**
   * Three parameters are stored under other names: root becomes rootLayout, ctaCell becomes
   * ctaDummy, and contentFrame becomes frameContainer. Callers therefore match views by position,
   * not by field name. _localFieldCount is forwarded to ViewDataBinding as the count of observable
   * slots the subclass uses.
   */
  protected SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, TextView statusText, MaterialButton primaryButton,
      MaterialButton secondaryButton, MaterialButton tertiaryButton,
      TextInputEditText inputField, Guideline startGuideline, Guideline endGuideline,
      ViewPagerIndicator pageIndicator, OverlayBinding ctaCell, ConstraintLayout firstRow,
      ConstraintLayout secondRow, TextInputLayout inputLayout, ConstraintLayout thirdRow,
      ConstraintLayout fourthRow, FrameLayout contentFrame, SwitchMaterial firstSwitch,
      SwitchMaterial secondSwitch, SwitchMaterial thirdSwitch, SwitchMaterial fourthSwitch,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = root;
    this.statusText = statusText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.inputField = inputField;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.pageIndicator = pageIndicator;
    this.ctaDummy = ctaCell;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.inputLayout = inputLayout;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.frameContainer = contentFrame;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdSwitch = thirdSwitch;
    this.fourthSwitch = fourthSwitch;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the model in viewModel so the bind pass can read it.
   */
  public abstract void setViewModel(@Nullable SignUpViewModel viewModel);

}
