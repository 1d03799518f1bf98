/*
 * Holds the three views of a labeled slider row: the layout, its label text and the slider. All
 * three are final and set once by the constructor, and no bound values are kept.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

public abstract class SliderLayoutBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView label;
    @NonNull
    public final Slider slider;

    protected SliderLayoutBaseBinding(@Nullable Object bindingComponent, @NonNull View view, int localFieldCount, ConstraintLayout layout, TextView label, Slider slider) {
        super(bindingComponent, view, localFieldCount);
        this.layout = layout;
        this.label = label;
        this.slider = slider;
    }
}
