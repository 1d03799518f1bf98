/*
 * Declares the five variables and three views of a layout holding a MaterialButton and a
 * ProgressBar inside a FrameLayout. ButtonProgressBindingImpl writes these fields through its
 * setters and pushes them into the views.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonProgressBinding extends ViewDataBinding {
    protected boolean clickable;
    protected boolean loading;
    protected CharSequence text;
    /**
     * Colour array handed to the container's custom state, and possibly null.
     */
    protected int[] tints;
    protected boolean enabled;
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ProgressBar progressBar;

    protected ButtonProgressBinding(Object component, View view, int level, MaterialButton button,
                                    FrameLayout container, ProgressBar progressBar) {
        super(component, view, level);
        this.button = button;
        this.container = container;
        this.progressBar = progressBar;
    }
}
