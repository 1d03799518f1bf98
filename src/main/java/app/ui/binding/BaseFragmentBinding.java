/*
 * Abstract binding that holds the title and fragment container views plus the UserMessenger data.
 * FragmentContainerBinding supplies the views and implements setViewData, which stores the
 * messenger and schedules a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import feedback.message.UserMessenger;

/**
 * Binding for a title and a fragment container, bound to a {@link UserMessenger}.
 */
public abstract class BaseFragmentBinding extends ViewDataBinding {

    public final TextView title;

    public final FragmentContainerView container;

    /**
     * Written by the subclass's setViewData and read during its binding pass; the subclass copes
     * with it being null.
     */
    protected UserMessenger viewData;

    public abstract void setViewData(UserMessenger viewData);

    protected BaseFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView title, FragmentContainerView container) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.container = container;
    }

}
