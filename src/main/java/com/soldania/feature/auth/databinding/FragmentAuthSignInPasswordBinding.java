package com.soldania.feature.auth.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import auth.signin.SignInViewModel;

/**
 * Data binding of fragment_auth_sign_in_password: the toolbar, the password field, the log-in CTA
 * and the forgot-password button, bound to the sign-in view model.
 */
public abstract class FragmentAuthSignInPasswordBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public final EditText editPassword;

    public final MaterialButton btCta;

    public final Button cancelButton;

    protected SignInViewModel viewModel;

    protected FragmentAuthSignInPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, EditText editPassword, MaterialButton btCta, Button cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.editPassword = editPassword;
        this.btCta = btCta;
        this.cancelButton = cancelButton;
    }

    public abstract void setViewModel(SignInViewModel viewModel);

    public SignInViewModel getViewModel() {
        return viewModel;
    }
}
