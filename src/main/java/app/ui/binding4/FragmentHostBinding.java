/*
 * Base binding for a layout with a message text and a fragment container, holding the
 * UserMessenger view model whose messages the subclass shows.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import feedback.message.UserMessenger;

public abstract class FragmentHostBinding extends ViewDataBinding {

    public final TextView messageText;
    public final FragmentContainerView fragmentContainer;

    /**
     * Set only through the subclass's setViewModel, which also queues a rebind; getViewModel just
     * returns the stored value.
     */
    protected UserMessenger mViewModel;

    protected FragmentHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView messageText, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.fragmentContainer = fragmentContainer;
    }

    public abstract void setViewModel(UserMessenger viewModel);

    public UserMessenger getViewModel() {
        return mViewModel;
    }

}
