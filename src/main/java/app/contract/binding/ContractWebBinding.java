/*
 * Abstract holder for a screen with a container ConstraintLayout, a toolbar and a WebView, plus a
 * ContractSignViewModel variable. The views are fixed at construction. ContractWebBindingImpl
 * implements setViewModel to store the model and request a rebind.
 */
package app.contract.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.contract.inject.ContractSignViewModel;

public abstract class ContractWebBinding extends ViewDataBinding {
  protected ContractSignViewModel viewModel;

  public final ConstraintLayout container;

  public final Toolbar toolbar;

  public final WebView webView;

  protected ContractWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setViewModel(ContractSignViewModel viewModel);
}
