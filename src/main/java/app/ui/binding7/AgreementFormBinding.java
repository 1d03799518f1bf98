/*
 * Declares typed references to a form's save button, agree checkbox, name input with its layout,
 * two guidelines, content frame, scroll view and toolbar, plus a slot for an SsnInputViewModel.
 * The constructor only stores the views a concrete binding hands in after ViewDataBinding's
 * constructor has run, and the model is reached through getViewModel and the abstract
 * setViewModel.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.agreement.SsnInputViewModel;

public abstract class AgreementFormBinding extends ViewDataBinding {

    public final MaterialButton saveButton;

    public final MaterialCheckBox agreeCheckBox;

    public final TextInputEditText nameInput;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final TextInputLayout nameLayout;

    public final FrameLayout contentFrame;

    public final ScrollView scrollView;

    public final Toolbar toolbar;

    /**
     * Null until a concrete binding assigns it; getViewModel returns whatever is stored here
     * without any check.
     */
    protected SsnInputViewModel viewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed sources
     * by it.
     */
    protected AgreementFormBinding(Object _bindingComponent, View _root,
                               int _localFieldCount, MaterialButton saveButton,
                               MaterialCheckBox agreeCheckBox, TextInputEditText nameInput,
                               Guideline startGuideline, Guideline endGuideline,
                               TextInputLayout nameLayout, FrameLayout contentFrame,
                               ScrollView scrollView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);

        this.saveButton = saveButton;

        this.agreeCheckBox = agreeCheckBox;

        this.nameInput = nameInput;

        this.startGuideline = startGuideline;

        this.endGuideline = endGuideline;

        this.nameLayout = nameLayout;

        this.contentFrame = contentFrame;

        this.scrollView = scrollView;

        this.toolbar = toolbar;

    }

    public SsnInputViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Abstract: how a new model is stored and reaches the views is left to the concrete binding.
     */
    public abstract void setViewModel(SsnInputViewModel viewModel);
}
