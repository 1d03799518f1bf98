/*
 * Declares the view references and view-model slot for a form of six text inputs with their
 * TextInputLayouts, a save button, a content frame, a scroll view, a toolbar and two guidelines.
 * ExtendedFormBinding finds the views with mapBindings, passes them through the constructor, and
 * they stay in public final fields so callers reach them without lookups. The model lives in
 * viewModel, which the subclass assigns in setViewModel and reads during its bind passes and
 * inverse listeners.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.extended.EditProfileInfoViewModel;

public abstract class ExtendedFormBindingBase extends ViewDataBinding {

    public final MaterialButton saveButton;

    public final TextInputEditText firstNameInput;

    public final TextInputEditText lastNameInput;

    public final TextInputEditText emailInput;

    public final TextInputEditText phoneInput;

    public final TextInputEditText addressInput;

    public final TextInputEditText noteInput;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final TextInputLayout firstNameLayout;

    public final TextInputLayout lastNameLayout;

    public final TextInputLayout emailLayout;

    public final TextInputLayout phoneLayout;

    public final TextInputLayout addressLayout;

    public final TextInputLayout noteLayout;

    public final FrameLayout contentFrame;

    public final ScrollView scrollView;

    public final Toolbar toolbar;

    /**
     * Null until setViewModel assigns it; ExtendedFormBinding's listeners and bind pass check for
     * null before use.
     */
    protected EditProfileInfoViewModel viewModel;

    /**
     * Only stores the references after ViewDataBinding's constructor; _localFieldCount sizes how
     * many sources can be registered by local id, and ExtendedFormBinding passes 8.
     */
    protected ExtendedFormBindingBase(Object _bindingComponent, View _root,
                               int _localFieldCount, MaterialButton saveButton,
                               TextInputEditText firstNameInput, TextInputEditText lastNameInput,
                               TextInputEditText emailInput, TextInputEditText phoneInput,
                               TextInputEditText addressInput, TextInputEditText noteInput,
                               Guideline startGuideline, Guideline endGuideline,
                               TextInputLayout firstNameLayout, TextInputLayout lastNameLayout,
                               TextInputLayout emailLayout, TextInputLayout phoneLayout,
                               TextInputLayout addressLayout, TextInputLayout noteLayout,
                               FrameLayout contentFrame, ScrollView scrollView,
                               Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);

        this.saveButton = saveButton;

        this.firstNameInput = firstNameInput;

        this.lastNameInput = lastNameInput;

        this.emailInput = emailInput;

        this.phoneInput = phoneInput;

        this.addressInput = addressInput;

        this.noteInput = noteInput;

        this.startGuideline = startGuideline;

        this.endGuideline = endGuideline;

        this.firstNameLayout = firstNameLayout;

        this.lastNameLayout = lastNameLayout;

        this.emailLayout = emailLayout;

        this.phoneLayout = phoneLayout;

        this.addressLayout = addressLayout;

        this.noteLayout = noteLayout;

        this.contentFrame = contentFrame;

        this.scrollView = scrollView;

        this.toolbar = toolbar;

    }

    /**
     * Implemented by the concrete binding: ExtendedFormBinding stores the model, sets dirty bit
     * 0x100, notifies BindingIds.viewModel and requests a rebind.
     */
    public abstract void setViewModel(EditProfileInfoViewModel viewModel);
}
