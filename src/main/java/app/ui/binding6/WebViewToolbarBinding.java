/*
 * Abstract binding exposing a layout's title TextView, Toolbar and WebView, plus a UserMessenger
 * view model that subclasses store and bind through setViewModel.
 */
package app.ui.binding6;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import feedback.message.UserMessenger;

public abstract class WebViewToolbarBinding extends ViewDataBinding {
  public final TextView titleView;

  public final Toolbar toolbar;

  public final WebView webView;

  /**
   * Read by the subclass on each bind; when it is null the title is bound to null.
   */
  protected UserMessenger viewModel;

  protected WebViewToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public abstract void setViewModel(UserMessenger viewModel);
}
