/*
 * Binds a layout with a button, a content frame holding an included title cell, guidelines, a
 * toolbar and a list to a CertificateIncompleteViewModel. Three of its LiveData are observed as
 * local fields: loading state (0), certificate value (1) and CTA enabled (2). Change callbacks,
 * setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings
 * reads the LiveData whose masks match, sets the button's loading and enabled states, formats the
 * certificate value into the title cell's note, and then runs the title cell's own bindings. The
 * lifecycle owner and invalidation are also passed on to the title cell.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.certificate.incomplete.CertificateIncompleteViewModel;
import app.layouts.BR;
import app.jalvevex.nav.CellDefaults;
import app.layouts.LayoutIds;
import app.strings.StringRes;
import app.ui.buttons.ButtonBindingAdapter;
import app.ui.binding3.ImageCardBinding;

public class CellBindingImpl extends BaseCellBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    private final ConstraintLayout rootLayout;
    private final ImageCardBinding titleCell;
    /**
     * Bits: 0x1 loading, 0x2 title value, 0x4 enabled, 0x8 view model set, 0x10 full invalidation.
     * 0x20 and 0x40 record enabled as false or true, on the local copy only.
     */
    private long mDirtyFlags = -1L;

    static {
        // The content frame in slot 1 holds one include of the title cell layout, whose binding
        // lands in slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(1, new String[]{"cell__title"}, new int[]{3}, new int[]{LayoutIds.cellTitle});
        // Views found by id fill slots 4 to 7; here the list is found by the cell list id.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(CellDefaults.bottomGuidelineId, 4);
        VIEWS_WITH_IDS.put(CellDefaults.topGuidelineId, 5);
        VIEWS_WITH_IDS.put(CellDefaults.toolbarId, 6);
        VIEWS_WITH_IDS.put(CellDefaults.cellRecyclerId, 7);
    }


    public CellBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private CellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields, matching the three registrations in executeBindings.
        super(bindingComponent, root, 3
                , (MaterialButton) bindings[2]
                , (Guideline) bindings[5]
                , (Guideline) bindings[4]
                , (FrameLayout) bindings[1]
                , (RecyclerView) bindings[7]
                , (Toolbar) bindings[6]
        );
        this.button.setTag(null);
        this.contentFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleCell = (ImageCardBinding) bindings[3];
        // Registers the title cell as a child binding, so its rebind requests go through this one.
        setContainedBinding(this.titleCell);
        setRootTag(root);
        // Needs titleCell assigned first, because invalidateAll also invalidates it.
        invalidateAll();
    }

    /**
     * Passes the owner on, so the title cell's own LiveData bindings observe under it too.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.titleCell.setLifecycleOwner(owner);
    }

    /**
     * Only viewModel is accepted. Other ids return false, and a value of another type fails the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CertificateIncompleteViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 lies in all three masks, so a new or null view model re-registers every LiveData.
     * With null, the note is formatted from a null value and the button is disabled.
     */
    @Override
    public void setViewModel(CertificateIncompleteViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Field ids map to handlers as 0 loading, 1 title and 2 enabled; the order of the cases has no
     * effect.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelLoading((LiveData) object, fieldId);
            }
            case 2: {
                return onChangeViewModelEnabled((LiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelTitle((LiveData) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Only a whole-value change (BR._all, what a LiveData change carries) marks the bit; other field ids return false.
     */
    private boolean onChangeViewModelLoading(LiveData viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks 0x4, which only the enabled mask 0x1d contains.
     */
    private boolean onChangeViewModelEnabled(LiveData viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks 0x2, which only the title mask 0x1a contains, so a new certificate value re-formats
     * the note without touching the button.
     */
    private boolean onChangeViewModelTitle(LiveData viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies and clears the bits under the lock, then checks three masks: 0x19 for loading, 0x1a
     * for title and 0x1d for enabled. Example: a loading change alone gives 0x1, which matches
     * 0x19 and 0x1d but not 0x1a, so the loading indicator and enabled state update and the note
     * is left as is. A title change alone gives 0x2, which matches only 0x1a.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean viewModelEnabledGet = false;
        boolean notLoading = false;
        boolean buttonEnabled = false;
        CertificateIncompleteViewModel viewModel = this.viewModel;
        java.lang.String stringFormatViewModelTitleGet = null;
        LiveData viewModelLoading = null;
        Boolean viewModelLoadingGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getSendingLiveDataState();
                }
                updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingGet = (Boolean) viewModelLoading.getValue();
                }
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getCertificateLiveDataValue();
                }
                updateLiveDataRegistration(1, viewModelTitle);

                java.lang.String viewModelTitleGet = viewModelTitle != null ? (String) viewModelTitle.getValue() : null;
                // getString formats the value into the titleFormat resource. This runs for the
                // title, view model or invalidation bit.
                stringFormatViewModelTitleGet = getRoot().getResources().getString(StringRes.titleFormat, viewModelTitleGet);
            }

            if ((dirtyFlags & 0x1dL) != 0) {
                LiveData viewModelEnabled = null;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.getCtaEnabledLiveData();
                }
                updateLiveDataRegistration(2, viewModelEnabled);
                viewModelEnabledGet = ViewDataBinding.safeUnbox(viewModelEnabled != null ? (Boolean) viewModelEnabled.getValue() : null);

                // Stores the result in the local copy as 0x40 (enabled) or 0x20 (disabled) for the
                // steps below.
                if ((dirtyFlags & 0x1dL) != 0) {
                    if (viewModelEnabledGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
        }

        // The loading state is only needed for the enabled flag while the CTA itself is enabled.
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModel != null) {
                viewModelLoading = viewModel.getSendingLiveDataState();
            }
            updateLiveDataRegistration(0, viewModelLoading);

            if (viewModelLoading != null) {
                viewModelLoadingGet = (Boolean) viewModelLoading.getValue();
            }
            // A null loading value unboxes to false, so it counts as not loading.
            notLoading = !ViewDataBinding.safeUnbox(viewModelLoadingGet);
        }

        // The button is enabled only when the CTA is enabled and nothing is loading.
        if ((dirtyFlags & 0x1dL) != 0 && viewModelEnabledGet) {
            // Stays false when the CTA is disabled, because notLoading is only computed under
            // 0x40.
            buttonEnabled = notLoading;
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // The boxed value is passed as is and may be null.
            ButtonBindingAdapter.setLoading(this.button, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            this.button.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Uses the string formatted above under the same 0x1a mask.
            this.titleCell.setNote(stringFormatViewModelTitleGet);
        }
        // Runs the title cell's pending bindings after this layout's own.
        executeBindingsOn(this.titleCell);
    }

    /**
     * Also pending while the title cell has changes it has not yet applied.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Overwrites the bits with 0x10, which every input mask includes, and invalidates the title
     * cell too, so both rebind in full.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        titleCell.invalidateAll();
        requestRebind();
    }
}
