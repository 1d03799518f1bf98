/*
 * Binds an item layout to an AuthJobOfferViewModel by observing two LiveData: a String for the
 * label and a kotlin Pair whose first part is the ImageData to load and whose second part is a
 * Boolean that chooses the image tint. A new model, an observed change or invalidateAll only
 * raises bits in dirtyFlags and requests a rebind. executeBindings snapshots and clears the bits,
 * re-registers both LiveData by slot, and writes only the label or the image side, depending on
 * which mask matched. The layout uses no includes.
 */
package app.ui.binding5;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.inject.IntConstants;
import app.auth.inject.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.Pair;
import app.talrara.AuthJobOfferViewModel;
import app.layouts.ColorIds;
import ui.binding2.ImageViewBindings;

import com.google.android.material.button.MaterialButton;
import com.soldania.core.data.model.ImageData;

/**
 * Binds an item's title and an image whose tint depends on a selected flag. Both come from
 * AuthJobOfferViewModel LiveData.
 */
public class ImageItemBinding extends ItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;
    private final ConstraintLayout rootLayout;
    /**
     * Bits are 0x1 title LiveData (slot 0), 0x2 image LiveData (slot 1), 0x4 new model and 0x8
     * full invalidate. 0x10 and 0x20 only mark the selected branch on the local copy in
     * executeBindings. The constructor replaces the -1 start value with 0x8.
     */
    private long dirtyFlags = -1L;
    static {
        // No includes; containerLayout, actionButton and recyclerView are located by id into slots
        // 3 to 5 and get no binding expressions here.
        INCLUDES = null;
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.containerLayout, 3);
        VIEW_ID_MAP.put(ViewIds.actionButton, 4);
        VIEW_ID_MAP.put(ViewIds.recyclerView, 5);
    }
    public ImageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_ID_MAP));
    }
    private ImageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, for the title and image LiveData. Array index 0 is the root
        // ConstraintLayout, 1 the image, 2 the label, and 3 to 5 the id-mapped views.
        super(bindingComponent, root, 2
                , (MaterialButton) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[5]
                , (ConstraintLayout) bindings[3]
        );
        this.imageView.setTag(null);
        this.labelView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * 0x8 alone suffices because both view masks, 0xd and 0xe, contain it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 0 raises 0x1 and slot 1 raises 0x2, only for IntConstants._all; anything else is
     * ignored and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLabelChanged((LiveData) object, fieldId);
            case 1:
                return onImageChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onLabelChanged(LiveData label, int id) {
        if (id == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onImageChanged(LiveData image, int id) {
        if (id == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (IntConstants.viewModel == variableId) {
            setViewModel((AuthJobOfferViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 0x4 is in both masks, so a new model refreshes both the label and the image.
     */
    @Override
    public void setViewModel(AuthJobOfferViewModel viewModel) {
        this.model = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(IntConstants.viewModel);
        super.requestRebind();
    }

    /**
     * Flags are copied and cleared under the lock; colorId starts at 0 and changes only when the
     * image is selected.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int colorId = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AuthJobOfferViewModel viewModel = model;
        String label = null;
        LiveData labelData = null;
        LiveData image = null;
        ImageData imageValue = null;
        Boolean imageStateSelected = null;
        Pair imagePair = null;
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    labelData = viewModel.getTitleLiveData();
                }
                updateLiveDataRegistration(0, labelData);
                if (labelData != null) {
                    String labelGet = (String) labelData.getValue();
                    label = labelGet;
                }
            }
            // Image path (0xe): the Pair supplies the ImageData and the selected flag. A null
            // LiveData, value or Pair leaves both null, and safeUnbox then treats selected as
            // false.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    image = viewModel.getImageLiveData();
                }
                updateLiveDataRegistration(1, image);
                if (image != null) {
                    imagePair = (Pair) image.getValue();
                }
                if (imagePair != null) {
                    imageValue = (ImageData) imagePair.getFirst();
                    imageStateSelected = (Boolean) imagePair.getSecond();
                }
                boolean imageState = ViewDataBinding.safeUnbox(imageStateSelected);
                if ((dirtyFlags & 0xeL) != 0) {
                    if (imageState) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // Example: Pair(data, true) takes colorId from ColorIds.selectedTint, while
                // Pair(data, false) or a null Pair keeps 0.
                if (imageState) {
                    colorId = ViewDataBinding.getColorFromResource(this.imageView, ColorIds.selectedTint);
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The tint is reapplied on every image-path pass, so clearing the selection resets it
            // to ColorStateList.valueOf(0), the fully transparent ARGB color.
            ImageViewBindings.setImageTint(this.imageView, ColorStateList.valueOf(colorId), null, false);
            // Receives null ImageData when the LiveData, its value or the Pair is missing.
            ImageViewBindings.loadImageIfVisible(this.imageView, imageValue, null);
        }
        // The label updates only on 0xd: a title change, a new model or a full invalidate.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.labelView, (label));
        }
    }
}
