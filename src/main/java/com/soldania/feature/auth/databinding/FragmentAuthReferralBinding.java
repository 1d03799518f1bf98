package com.soldania.feature.auth.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.referral2.ReferralViewModel;

/**
 * Data binding of fragment_auth_referral: the toolbar, the referral code field, the submit and the
 * skip buttons, bound to the sign-up referral view model.
 */
public abstract class FragmentAuthReferralBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public final EditText editReferralCode;

    public final MaterialButton submitButton;

    public final MaterialButton cancelButton;

    protected ReferralViewModel viewModel;

    protected FragmentAuthReferralBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, EditText editReferralCode, MaterialButton submitButton, MaterialButton cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.editReferralCode = editReferralCode;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
    }

    public abstract void setViewModel(ReferralViewModel viewModel);

    public ReferralViewModel getViewModel() {
        return viewModel;
    }
}
