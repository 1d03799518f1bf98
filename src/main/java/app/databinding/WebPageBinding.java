/*
 * Base binding for a web-page screen with a toolbar, a progress bar, a WebView and one button, all
 * final fields set in the constructor. It also holds an InstructionLinkPreviewViewModel that
 * subclasses assign and getViewModel returns.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import sydatix.InstructionLinkPreviewViewModel;

public abstract class WebPageBinding extends ViewDataBinding {

    public final Button button;
    public final ProgressBar progressBar;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final WebView webView;

    protected InstructionLinkPreviewViewModel viewModel;
    protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,Button button,ProgressBar progressBar,androidx.appcompat.widget.Toolbar toolbar,WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    public InstructionLinkPreviewViewModel getViewModel() {
        return viewModel;
    }

    /**
     * WebPageBindingImpl implements this by storing the model, setting dirty bit 0x10 and
     * requesting a rebind.
     */
    public abstract void setViewModel(sydatix.InstructionLinkPreviewViewModel viewModel);
}
