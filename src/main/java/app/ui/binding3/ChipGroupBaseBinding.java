/*
 * Holds a chip group view and three values that a subclass sets: a checked flag, an id array and
 * an enabled flag. The view is fixed by the constructor.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class ChipGroupBaseBinding extends ViewDataBinding {

    @NonNull
    public final ChipGroup chipGroup;
    protected boolean mChecked;
    @Nullable
    protected int[] mIds;
    protected boolean mEnabled;

    protected ChipGroupBaseBinding(@Nullable Object bindingComponent, @NonNull View view, int localFieldCount, ChipGroup chipGroup) {
        super(bindingComponent, view, localFieldCount);
        this.chipGroup = chipGroup;
    }
}
