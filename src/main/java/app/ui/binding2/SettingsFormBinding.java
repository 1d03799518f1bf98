/*
 * Declares the views of a form binding: submit and cancel buttons, four text inputs with their
 * layouts, two guidelines, a content layout, an overlay with a status text and a progress bar, a
 * scroll container, a switch and a toolbar. The constructor passes binding component, root and
 * local field count to ViewDataBinding, then stores each view it receives. The bound variable is a
 * WorkerExperienceViewModel held in uiState, and subclasses implement setUiState to set it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.jalvevex.args2.WorkerExperienceViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SettingsFormBinding extends ViewDataBinding {

    public final MaterialButton submitButton;

    public final MaterialButton cancelButton;

    public final TextInputEditText nameInput;

    public final TextInputEditText emailInput;

    public final TextInputEditText phoneInput;

    public final TextInputEditText addressInput;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final ConstraintLayout contentLayout;

    public final TextInputLayout firstLayout;

    public final TextInputLayout secondLayout;

    public final TextInputLayout thirdLayout;

    public final TextInputLayout fourthLayout;

    public final FrameLayout overlayContainer;

    public final TextView statusText;

    public final ProgressBar loadingIndicator;

    public final ScrollView scrollContainer;

    public final SwitchMaterial enableSwitch;

    public final Toolbar toolbar;

    /**
     * Bound model for subclasses to store and read while binding; it is null until set.
     */
    protected WorkerExperienceViewModel uiState;

    /**
     * The parameter order matches the field order. The four TextInputEditText and four
     * TextInputLayout arguments share types, so a caller that swaps them still compiles but binds
     * the wrong views.
     */
    protected SettingsFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  MaterialButton submitButton, MaterialButton cancelButton,
                                  TextInputEditText nameInput, TextInputEditText emailInput,
                                  TextInputEditText phoneInput, TextInputEditText addressInput,
                                  Guideline startGuideline, Guideline endGuideline,
                                  ConstraintLayout contentLayout, TextInputLayout firstLayout,
                                  TextInputLayout secondLayout, TextInputLayout thirdLayout,
                                  TextInputLayout fourthLayout, FrameLayout overlayContainer,
                                  TextView statusText, ProgressBar loadingIndicator,
                                  ScrollView scrollContainer, SwitchMaterial enableSwitch,
                                  Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.contentLayout = contentLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.overlayContainer = overlayContainer;
        this.statusText = statusText;
        this.loadingIndicator = loadingIndicator;
        this.scrollContainer = scrollContainer;
        this.enableSwitch = enableSwitch;
        this.toolbar = toolbar;
    }

    /**
     * Implementations decide how a new model is stored and when views are refreshed.
     */
    public abstract void setUiState(WorkerExperienceViewModel uiState);
}
