/*
 * Holds the views of the contact phone layout (the toolbar, the form's list and the send button)
 * together with the view model bound to them. Subclasses supply the binding logic through
 * setViewModel, and getViewModel reads the stored model back.
 */
package com.soldania.feature.helpcenter.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import viewmodel.HelpCenterContactPhoneViewModel;

/**
 * Data binding of fragment_help_center_contact_phone: the toolbar, the form's list and its send
 * button, bound to the call-back request's view model.
 */
public abstract class FragmentHelpCenterContactPhoneBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public final RecyclerView recyclerHelpCenterContactPhone;

    public final MaterialButton btCta;

    /**
     * Read back by getViewModel; stays null until something assigns it.
     */
    protected HelpCenterContactPhoneViewModel viewModel;

    protected FragmentHelpCenterContactPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, RecyclerView recyclerHelpCenterContactPhone, MaterialButton btCta) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.recyclerHelpCenterContactPhone = recyclerHelpCenterContactPhone;
        this.btCta = btCta;
    }

    /**
     * Abstract, so each subclass decides how the model reaches the views.
     */
    public abstract void setViewModel(HelpCenterContactPhoneViewModel viewModel);

    public HelpCenterContactPhoneViewModel getViewModel() {
        return viewModel;
    }
}
