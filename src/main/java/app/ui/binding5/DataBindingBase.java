/*
 * Abstract ViewDataBinding subclass whose constructor passes its three arguments unchanged to the
 * superclass.
 */
package app.ui.binding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DataBindingBase extends ViewDataBinding {
  protected DataBindingBase(final Object _bindingComponent, final View _root, final int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
