/*
 * Holds a tab layout inside a container, plus a selected flag that a subclass sets through the
 * abstract setSelected. The views are final and set by the constructor.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabLayoutBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TabLayout tabs;
    /**
     * The flag is boxed, so null is a state of its own, separate from false.
     */
    @Nullable
    protected Boolean mSelected;

    protected TabLayoutBaseBinding(@Nullable Object bindingComponent, @NonNull View view, int localFieldCount, ConstraintLayout container, TabLayout tabs) {
        super(bindingComponent, view, localFieldCount);
        this.container = container;
        this.tabs = tabs;
    }

    public abstract void setSelected(@Nullable Boolean value);

}
