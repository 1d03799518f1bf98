/*
 * Keeps a Slider and a view model's integer percent in step in both directions. The constructor
 * finds the views through sViewIds, hands them to SliderFormBinding, adds a listener that writes
 * user moves into the model, and requests a first full bind. setViewModel or a change of the
 * observed ObservableInt sets a dirty bit and asks for a rebind. executeBindings then watches the
 * current percent and pushes it to the slider. Each direction skips the write when the values
 * already agree, so the listener and the binding can't keep setting each other.
 */
package app.ui.binding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import app.layouts.BR;
import com.soldania.R;
import weltetia.DisabilityViewModel;

/**
 * Binds a DisabilityViewModel to fragment_input_disability: the slider shows the view model's
 * disability percent and sets it when moved (two-way). Dirty bit 0x1 is the percent, 0x2 the view
 * model, 0x4 a full rebind.
 */
public class ToolbarSliderBinding extends SliderFormBinding {
    /**
     * Maps view ids to slots in the bindings array; slot 0 is the root, so mapBindings gets a size
     * of 8 for the root plus seven views.
     */
    private static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.button, 1);
        sViewIds.put(R.id.guideline_start, 2);
        sViewIds.put(R.id.guideline_end, 3);
        sViewIds.put(R.id.container, 4);
        sViewIds.put(R.id.label, 5);
        sViewIds.put(R.id.slider, 6);
        sViewIds.put(R.id.toolbar, 7);
    }
    /**
     * -1 sets every bit, so hasPendingBindings is true before the first bind.
     */
    private long mDirtyFlags = -1;

    public ToolbarSliderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIds));
    }

    private ToolbarSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (MaterialButton) bindings[1], (Guideline) bindings[2],
            (Guideline) bindings[3], (FrameLayout) bindings[4], (TextView) bindings[5],
            (Slider) bindings[6], (Toolbar) bindings[7]);
        ((View) bindings[0]).setTag(null);
        slider.addOnChangeListener((s, value, fromUser) -> {
            DisabilityViewModel model = viewModel;
            // The float is cut to an int before comparing: moving to 42.7 stores 42. Equal values
            // are skipped, so a value the binding just pushed isn't written back.
            if (model != null && model.getDisabilityPercent().get() != (int) value) {
                model.getDisabilityPercent().set((int) value);
            }
        });
        // invalidateAll sets bit 0x4 and schedules the first executeBindings once the root is
        // tagged.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids other than viewModel return false, telling the caller that this binding has no such
        // variable.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((DisabilityViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable DisabilityViewModel viewModel) {
        this.viewModel = viewModel;
        // mDirtyFlags is read and written only under this object's lock, here and in every method
        // below.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Only a whole-object change (BR._all) of observed slot 0, the percent, counts; anything
        // else is ignored.
        if (localFieldId != 0 || fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The bits are cleared and never inspected, so each pass rebinds the slider whichever
            // bit was set.
            mDirtyFlags = 0;
        }
        DisabilityViewModel model = viewModel;
        ObservableInt percent = model != null ? model.getDisabilityPercent() : null;
        // Moves slot 0's observer to the current model's percent, or drops it when the model is
        // null.
        updateRegistration(0, percent);
        // With a null model the slider keeps its last value; for percent 30 and a value of 30.0
        // nothing is set.
        if (percent != null && slider.getValue() != percent.get()) {
            slider.setValue(percent.get());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
