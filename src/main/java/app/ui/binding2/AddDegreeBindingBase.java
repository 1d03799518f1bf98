/*
 * Declares the views and the view-model variable of the degree form binding. The constructor
 * passes binding component, root and local field count to ViewDataBinding and stores the views it
 * receives. Subclasses implement setViewModel, which in AddDegreeBinding marks every value for
 * rebinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import torrotro.DegreeAddViewModel;

public abstract class AddDegreeBindingBase extends ViewDataBinding {

    public final MaterialButton saveButton;

    public final TextInputEditText firstInput;

    public final TextInputEditText secondInput;

    public final TextInputEditText thirdInput;

    public final TextInputLayout firstLayout;

    public final TextInputLayout secondLayout;

    public final TextInputLayout thirdLayout;

    public final FrameLayout progressContainer;

    public final Toolbar toolbar;

    /**
     * The current model, read by executeBindings; it is null until setViewModel is called.
     */
    protected DegreeAddViewModel viewModel;

    /**
     * Several parameters share a type, such as the three inputs and the three layouts, so swapped
     * arguments would still compile; keep the order in step with the caller.
     */
    protected AddDegreeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    MaterialButton saveButton, TextInputEditText firstInput,
                                    TextInputEditText secondInput, TextInputEditText thirdInput,
                                    TextInputLayout firstLayout, TextInputLayout secondLayout,
                                    TextInputLayout thirdLayout, FrameLayout progressContainer,
                                    Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.progressContainer = progressContainer;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(DegreeAddViewModel viewModel);
}
