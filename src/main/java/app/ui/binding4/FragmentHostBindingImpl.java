/*
 * Binds a UserMessenger's messages LiveData to the message text view. setViewModel stores the
 * model and marks it dirty. Each pass reads the model's LiveData, registers it as observed field 0
 * so that later value changes set that bit and queue a new pass, and hands the current value to
 * AnimatedTextBinder. A change to the model or to the LiveData leads to the same full rebind.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import kotlin.Pair;
import app.ui.text.AnimatedTextBinder;
import camera.ViewIds;
import app.layouts.BR;
import feedback.message.UserMessenger;

public class FragmentHostBindingImpl extends FragmentHostBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the FrameLayout root and slot 1 the message text; only the fragment container
        // at slot 2 is in this id table.
        sViewsWithIds.put(ViewIds.fragmentContainer, 2);
    }
    private final FrameLayout rootLayout;

    public FragmentHostBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, used to observe the messages LiveData.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            );
        this.messageText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false, so the caller knows it
        // was not set.
        if (BR.viewModel == variableId) {
            setViewModel((UserMessenger) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(UserMessenger ViewModel) {
        // Any new model, null included, sets bit 0x2 and requests a rebind; with null, the text
        // binder receives a null value.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(LiveData LiveData, int fieldId) {
        // Only a whole-value change of the LiveData sets bit 0x1; other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during the pass
        // queues another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserMessenger viewModel = mViewModel;
        Pair viewModelMessagesValue = null;
        LiveData viewModelMessages = null;

        // Mask 0x7 covers all three bits, so any change repeats the full read.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.messages
                    viewModelMessages = viewModel.getMessagesLiveData();
                }
                // This runs even when the LiveData is null, so a previous model's LiveData stops
                // being observed.
                updateLiveDataRegistration(0, viewModelMessages);

                if (viewModelMessages != null) {
                    // read viewModel.messages.getValue()
                    viewModelMessagesValue = (Pair) viewModelMessages.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when there is no model, no LiveData or no current value.
            AnimatedTextBinder.bind(messageText, viewModelMessagesValue);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.messages
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): all
    flag mapping end*/
}
