/*
 * Holds the two buttons, their container and a progress bar of a two-button layout, together with
 * the latest bound values that DualButtonBindingImpl applies to them. Those values are two button
 * texts, shared clickable and enabled flags, a loading flag, and an int array passed to the
 * container. The fields keep Java defaults (null and false) until a setter runs. No setters are
 * declared here, so callers reach them through the subclass or setVariable.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public abstract class DualButtonBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ProgressBar progressBar;

    protected CharSequence firstText;
    protected int[] bounds;
    protected boolean clickable;
    protected CharSequence secondText;
    protected boolean enabled;
    protected boolean loading;

    protected DualButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                MaterialButton primaryButton,
                                MaterialButton secondaryButton,
                                ConstraintLayout layout,
                                ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.layout = layout;
        this.progressBar = progressBar;
    }
}
