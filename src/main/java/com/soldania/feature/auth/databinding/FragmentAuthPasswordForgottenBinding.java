package com.soldania.feature.auth.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.auth.resetpassword.ResetPasswordViewModel;
import app.ui.binding3.CardItemBaseBinding;

/**
 * Data binding of fragment_auth_password_forgotten: the toolbar, the attempts tooltip (an included
 * bloc-info cell), the e-mail field and the send CTA, bound to the reset-password view model.
 */
public abstract class FragmentAuthPasswordForgottenBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public final CardItemBaseBinding includeTooltipBanner;

    public final EditText editEmail;

    public final MaterialButton btCta;

    protected ResetPasswordViewModel model;

    protected FragmentAuthPasswordForgottenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, CardItemBaseBinding includeTooltipBanner, EditText editEmail, MaterialButton btCta) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.includeTooltipBanner = includeTooltipBanner;
        this.editEmail = editEmail;
        this.btCta = btCta;
    }

    public abstract void setModel(ResetPasswordViewModel model);

    public ResetPasswordViewModel getModel() {
        return model;
    }
}
