/*
 * Abstract binding for the ID document input layout: it holds the layout's views and the form's
 * view model variable. A concrete subclass passes every view into the constructor once, and each
 * is kept in a public final field so the fragment can read inputs and error layouts directly. The
 * view model field is protected; only the subclass's setViewModel assigns it, and getViewModel
 * hands it back. The subclass supplies the count of observed fields and does all the actual
 * binding work.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.document.input.DocumentCollectionInputViewModel;

/**
 * The views and variable of layout fragment_doc_collection_input_id (the ID card's number and dates),
 * which {@link ProfileFormBinding} binds.
 */
public abstract class FragmentDocCollectionInputIdBinding extends ViewDataBinding {
    public final MaterialButton saveButton;
    public final TextInputEditText expirationDateInput;
    public final TextInputEditText documentNumberInput;
    public final TextInputEditText issueDateInput;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final TextInputLayout expirationDateLayout;
    public final TextInputLayout documentNumberLayout;
    public final TextInputLayout issueDateLayout;
    public final FrameLayout titleLayout;
    public final ScrollView scrollView;
    public final Toolbar toolbar;

    /**
     * Holds whatever the subclass's setViewModel last stored, and stays null until then.
     */
    protected DocumentCollectionInputViewModel viewModel;

    /**
     * localFieldCount is handed to ViewDataBinding, which keeps that many slots for observed
     * fields. Each view argument is stored unchanged in the matching field.
     */
    protected FragmentDocCollectionInputIdBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount, MaterialButton saveButton, TextInputEditText expirationDateInput,
            TextInputEditText documentNumberInput, TextInputEditText issueDateInput,
            Guideline startGuideline, Guideline endGuideline, TextInputLayout expirationDateLayout,
            TextInputLayout documentNumberLayout, TextInputLayout issueDateLayout,
            FrameLayout titleLayout, ScrollView scrollView, Toolbar toolbar) {
        // The superclass constructor must run first, since the fields below belong to a binding
        // that it has already tied to the root view.
        super(bindingComponent, root, localFieldCount);
        this.saveButton = saveButton;
        this.expirationDateInput = expirationDateInput;
        this.documentNumberInput = documentNumberInput;
        this.issueDateInput = issueDateInput;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.expirationDateLayout = expirationDateLayout;
        this.documentNumberLayout = documentNumberLayout;
        this.issueDateLayout = issueDateLayout;
        this.titleLayout = titleLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    public DocumentCollectionInputViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Left to the concrete binding; getViewModel returns only what that implementation stores in
     * viewModel.
     */
    public abstract void setViewModel(DocumentCollectionInputViewModel viewModel);
}
