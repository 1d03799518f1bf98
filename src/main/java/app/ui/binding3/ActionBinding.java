/*
 * Declares the variables and view references for a layout with an action button, two guidelines, a
 * Lottie animation, a ConstraintLayout and a title TextView. ActionBindingImpl passes the views in
 * through the constructor, and its setters write the protected fields that executeBindings later
 * copies into those views.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActionBinding extends ViewDataBinding {
    /**
     * ActionBindingImpl writes this from setSubtitle and shows it in titleView, while subtitle,
     * below, is written by setLabel and shown on actionButton.
     */
    protected CharSequence label;
    @Nullable
    protected Integer count;
    protected CharSequence subtitle;
    protected boolean active;
    @Nullable
    protected Boolean selectedFlag;
    protected boolean expanded;
    protected boolean enabledFlag;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final TextView titleView;

    protected ActionBinding(Object component, View view, int level, Button actionButton,
                            Guideline startGuideline, Guideline endGuideline, LottieAnimationView animation,
                            ConstraintLayout content, TextView titleView) {
        super(component, view, level);
        this.actionButton = actionButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.animation = animation;
        this.content = content;
        this.titleView = titleView;
    }

    /**
     * Returns the last value given to setCount, and null until one has been set.
     */
    @Nullable
    public Integer getCount() {
        return count;
    }

    public abstract void setCount(@Nullable Integer idVal);

    public abstract void setSelectedFlag(@Nullable Boolean selected);

    public abstract void setEnabledFlag(boolean enabled);
}
