package com.soldania.feature.auth.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.auth.signin.SignInViewModel;

/**
 * Data binding of fragment_auth_home: the toolbar, the e-mail field, the e-mail CTA (primary) and
 * the Google sign-in button (secondary), bound to the sign-in view model.
 */
public abstract class FragmentAuthHomeBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public final EditText editEmail;

    public final Button primaryButton;

    public final Button secondaryButton;

    protected SignInViewModel viewModel;

    protected FragmentAuthHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, EditText editEmail, Button primaryButton, Button secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.editEmail = editEmail;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setViewModel(SignInViewModel viewModel);

    public SignInViewModel getViewModel() {
        return viewModel;
    }
}
