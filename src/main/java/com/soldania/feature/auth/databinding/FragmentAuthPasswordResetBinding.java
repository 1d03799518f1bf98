package com.soldania.feature.auth.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.auth.passwordreset.PasswordResetViewModel;

/**
 * Data binding of fragment_auth_password_reset: the toolbar, the new password and its
 * confirmation, and the CTA, bound to the password-reset view model.
 */
public abstract class FragmentAuthPasswordResetBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public final EditText editPassword;

    public final EditText editPasswordConfirm;

    public final MaterialButton btCta;

    protected PasswordResetViewModel viewModel;

    protected FragmentAuthPasswordResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, EditText editPassword, EditText editPasswordConfirm, MaterialButton btCta) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.editPassword = editPassword;
        this.editPasswordConfirm = editPasswordConfirm;
        this.btCta = btCta;
    }

    public abstract void setViewModel(PasswordResetViewModel viewModel);

    public PasswordResetViewModel getViewModel() {
        return viewModel;
    }
}
