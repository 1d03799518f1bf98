/*
 * Holds the three views of a button-and-switch row, which are a button, its layout and a switch.
 * It also holds four values that a subclass writes into them: a label, a checked flag, an integer
 * array and a hint. The views are final and set once by the constructor, while the protected
 * values start as null or false until a subclass setter fills them.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ButtonSwitchBaseBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final SwitchMaterial switchView;
    @Nullable
    protected CharSequence mLabel;
    protected boolean mChecked;
    @Nullable
    protected int[] mValues;
    @Nullable
    protected CharSequence mHint;

    protected ButtonSwitchBaseBinding(@Nullable Object bindingComponent, @NonNull View view, int localFieldCount, MaterialButton button, ConstraintLayout layout, SwitchMaterial switchView) {
        super(bindingComponent, view, localFieldCount);
        this.button = button;
        this.layout = layout;
        this.switchView = switchView;
    }

}
