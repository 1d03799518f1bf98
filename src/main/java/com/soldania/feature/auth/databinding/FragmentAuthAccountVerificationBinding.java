package com.soldania.feature.auth.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.soldania.feature.auth.android.widget.CodeEditText;

import app.account.verification.CodeVerificationViewModel;

/**
 * Data binding of fragment_auth_account_verification: the toolbar, the six-cell code field, the
 * resend button and the CTA, bound to the code verification view model.
 */
public abstract class FragmentAuthAccountVerificationBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public final CodeEditText editCode;

    public final MaterialButton btResendCode;

    public final MaterialButton btCta;

    protected CodeVerificationViewModel viewModel;

    protected FragmentAuthAccountVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, CodeEditText editCode, MaterialButton btResendCode, MaterialButton btCta) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.editCode = editCode;
        this.btResendCode = btResendCode;
        this.btCta = btCta;
    }

    public abstract void setViewModel(CodeVerificationViewModel viewModel);

    public CodeVerificationViewModel getViewModel() {
        return viewModel;
    }
}
