/*
 * Shows the latest messages from the view model's heads-up stream in the text view. The text view
 * is bound to the current Pair held by a LiveData on that stream. A new view model sets bit 0x2, a
 * LiveData update sets 0x1 and invalidateAll sets 0x4. executeBindings then clears the bits, walks
 * the view model, the stream and the LiveData, re-registers the observer, and hands the current
 * value to AnimatedTextBinder.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.auth.inject.HomeViewModel;
import app.auth.inject.IntConstants;
import app.auth.inject.ViewIds;
import kotlin.Pair;
import app.ui.text.AnimatedTextBinder;
import feedback.message.UserMessenger;
import androidx.lifecycle.LiveData;

public class FragmentContainerBindingImpl extends FragmentContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The fragment container has an id but no binding expression, so it is located by id at
        // index 2.
        sViewsWithIds.put(ViewIds.fragmentContainer, 2);

    }
    // views
    private final FrameLayout container;


    public FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root FrameLayout at 0, the text view at 1 and the fragment container at
        // 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, for the heads-up stream's messages LiveData.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (FragmentContainerView) bindings[2]
            );
        this.textView.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full rebind because executeBindings tests the combined
                // mask 0x7.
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
        // Only the view-model id is accepted; any other id returns false.
        if (IntConstants.intSixtySix == variableId) {

            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(HomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x2 makes the next pass walk the new model's stream and move the observer onto it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(IntConstants.intSixtySix);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(LiveData ViewModelData, int fieldId) {
        // Only a change whose fieldId equals IntConstants.intZero marks slot 0 dirty.
        if (fieldId == IntConstants.intZero) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HomeViewModel viewModel = this.viewModel;
        UserMessenger headsUpStream = null;
        LiveData ViewModelData = null;
        Pair headsUpStreamMessagesLiveDataGetValue = null;

        // Every link in the chain is null-tolerant. A null view model, stream or LiveData leaves
        // the Pair null and clears slot 0's observer.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.headsUpStream
                    headsUpStream = viewModel.getHeadsUpStream();
                }


                if (headsUpStream != null) {
                    // read viewModel.headsUpStream.messagesLiveData
                    ViewModelData = headsUpStream.getMessagesLiveData();
                }
                // Re-registered on every pass, so a stream or LiveData swapped in by a new view
                // model is observed instead of the old one.
                updateLiveDataRegistration(0, ViewModelData);


                if (ViewModelData != null) {
                    // read the current value of viewModel.headsUpStream.messagesLiveData
                    headsUpStreamMessagesLiveDataGetValue = (Pair) ViewModelData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            AnimatedTextBinder.INSTANCE.bind(this.textView, headsUpStreamMessagesLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.headsUpStream.messagesLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
