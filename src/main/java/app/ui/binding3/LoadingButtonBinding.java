/*
 * Holds a button, its FrameLayout and a progress bar, plus the values LoadingButtonBindingImpl
 * applies to them: text, clickable, enabled, loading and an int array for the frame. The values
 * keep Java defaults (false and null) until a setter runs. No setters are declared here.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

public abstract class LoadingButtonBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ProgressBar progressBar;

    protected boolean clickable;

    @Nullable
    protected CharSequence text;

    @Nullable
    protected int[] bounds;

    protected boolean loading;

    protected boolean enabled;

    protected LoadingButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   MaterialButton button, FrameLayout frame, ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.button = button;
        this.frame = frame;
        this.progressBar = progressBar;
    }
}
