/*
 * Binds a root FrameLayout, a title TextView and a fragment container to a UserMessenger,
 * rendering the value of the messenger's messages LiveData into the title. Bits in mDirtyFlags
 * record why a rebind is pending: 0x1 when the observed LiveData changes, 0x2 when setViewData
 * runs, and 0x4 from invalidateAll. After setVariable or setViewData stores the data,
 * requestRebind schedules executeBindings. That method consumes the bits and re-registers the
 * LiveData observer, so later changes flow back through onFieldChange.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import kotlin.Pair;
import app.ui.text.AnimatedTextBinder;

import feedback.message.UserMessenger;

import onboarding.OnboardingIndices;

public class FragmentContainerBinding extends BaseFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the container is mapped by id, into slot 2. mapBindings locates the root and the
        // title for slots 0 and 1 by other means.
        FragmentContainerBinding.sViewsWithIds.put(com.soldania.R.id.fragment_container, 2);
    }

    private final FrameLayout rootFrame;

    /**
     * Bit set of pending reasons to rebind, guarded by synchronizing on this binding.
     */
    private long mDirtyFlags;

    /**
     * Sets bit 0x1 only for the field id OnboardingIndices.firstIndex. Any other change id
     * reported by the LiveData is ignored and returns false.
     */
    private boolean onViewDataChanged(LiveData localFieldObject, int fieldId) {
        if (fieldId == OnboardingIndices.firstIndex) {
            synchronized(FragmentContainerBinding.this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int fieldId) {
        // Local field 0 is the only observed slot, matching the localFieldCount of 1 passed to the
        // superclass.
        switch (localFieldId) {
            case 0 :
                return onViewDataChanged((LiveData) localFieldObject, fieldId);
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (OnboardingIndices.secondIndex == variableId) {
            setViewData((UserMessenger) variable);
        }
        else {
            // False tells the caller that this layout has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewData(UserMessenger viewData) {
        this.viewData = viewData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(OnboardingIndices.secondIndex);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserMessenger viewDataObjectViewState = this.viewData;
        Pair viewDataMessagesLiveDataValue = null;
        LiveData viewDataMessagesLiveData = null;

        // Mask 0x7 covers all three bits, so any pending reason re-reads the LiveData. For
        // example, flags of 0x2 after setViewData pass this test, as do 0x4 after invalidateAll.
        if ((dirtyFlags & 0x7L) != 0) {
            // A null viewData yields a null LiveData, and the title is then bound with a null
            // value.
            viewDataMessagesLiveData = (viewDataObjectViewState != null) ? viewDataObjectViewState.getMessagesLiveData() : null;
            updateLiveDataRegistration(0, viewDataMessagesLiveData);
            if (viewDataMessagesLiveData != null) {
                viewDataMessagesLiveDataValue = (Pair) viewDataMessagesLiveData.getValue();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            AnimatedTextBinder.bind(this.title, viewDataMessagesLiveDataValue);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private FragmentContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1], (FragmentContainerView) bindings[2]
            );
        // Starts with every bit set until invalidateAll, a few lines down, narrows the flags to
        // 0x4 and requests the first bind.
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate these views.
        this.title.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public FragmentContainerBinding(DataBindingComponent bindingComponent, View root) {
        // Three binding slots: the root, the title and the container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
}
