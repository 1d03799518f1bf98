package com.soldania.feature.auth.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding of fragment_auto_log: the progress shown while the link's session is opened. It
 * binds no variable.
 */
public abstract class FragmentAutoLogBinding extends ViewDataBinding {

    protected FragmentAutoLogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
