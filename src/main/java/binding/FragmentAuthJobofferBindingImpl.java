package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.inject.IntConstants;
import app.layouts.BR;
import app.talrara.TalraRaViewModel;
import com.google.android.material.button.MaterialButton;
import com.soldania.feature.auth.R;
import com.soldania.feature.auth.databinding.FragmentAuthJobofferBinding;

/** fragment_auth_joboffer: the language name is model.titleLiveData. */
public class FragmentAuthJobofferBindingImpl extends FragmentAuthJobofferBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.label_view, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.action_button, 4);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAuthJobofferBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentAuthJobofferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: 0 the language name.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2],
                (RecyclerView) bindings[3], (MaterialButton) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.model == variableId) {
            setModel((TalraRaViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(TalraRaViewModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != IntConstants._all || localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TalraRaViewModel model = this.model;
        if ((dirtyFlags & 0x3L) != 0) {
            LiveData<String> title = model != null ? model.getTitleLiveData() : null;
            updateLiveDataRegistration(0, title);
            TextViewBindingAdapter.setText(this.labelView, title != null ? title.getValue() : null);
        }
    }
}
