/*
 * Abstract data-binding base for a form screen. The screen has a toolbar, an input field inside
 * its layout, an action button, a list, and a progress bar with its container. Subclasses attach a
 * SalaryDisputeViewModel through setViewModel, and the constructor receives the views already
 * located.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dranetia.SalaryDisputeViewModel;

public abstract class FragmentDataBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final FrameLayout contentContainer;
    public final TextInputEditText inputField;
    public final TextInputLayout inputLayout;
    public final RecyclerView listView;
    public final FrameLayout progressContainer;
    public final ProgressBar progressBar;
    /**
     * Protected so the implementing class can read the model inside its bindings and text watcher.
     */
    protected SalaryDisputeViewModel viewModel;
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field order: paramFrameLayout1 becomes progressContainer and
     * paramFrameLayout2 becomes contentContainer, so callers must pass the views in exactly this
     * sequence.
     */
    protected FragmentDataBinding(Object paramObject, View paramView, int paramInt, MaterialButton paramMaterialButton, TextInputEditText paramTextInputEditText, FrameLayout paramFrameLayout1, TextInputLayout paramTextInputLayout, FrameLayout paramFrameLayout2, ProgressBar paramProgressBar, RecyclerView paramRecyclerView, Toolbar paramToolbar) {
        // paramInt is handed to ViewDataBinding as the number of observable slots the subclass
        // will register.
        super(paramObject, paramView, paramInt);
        this.actionButton = paramMaterialButton;
        this.inputField = paramTextInputEditText;
        this.progressContainer = paramFrameLayout1;
        this.inputLayout = paramTextInputLayout;
        this.contentContainer = paramFrameLayout2;
        this.progressBar = paramProgressBar;
        this.listView = paramRecyclerView;
        this.toolbar = paramToolbar;
    }

    /**
     * In FragmentDataBindingImpl this stores the model, sets the model-changed bit and requests a
     * rebind.
     */
    public abstract void setViewModel(SalaryDisputeViewModel paramSalaryDisputeViewModel);
}
