/*
 * Holds a single text variable and references to two guidelines, a Lottie animation and a
 * TextView. AnimatedTextBinding implements setTitle and copies the text into textView.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimatedBinding extends ViewDataBinding {
    /**
     * Written by setTitle and returned by getTitle, and null until a title is set.
     */
    protected CharSequence text;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final TextView textView;

    protected AnimatedBinding(Object component, View view, int level, Guideline startGuideline,
                              Guideline endGuideline, LottieAnimationView animation, TextView textView) {
        super(component, view, level);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.animation = animation;
        this.textView = textView;
    }

    /**
     * AnimatedTextBinding stores the title, marks it dirty and requests a rebind rather than
     * updating textView at once.
     */
    public abstract void setTitle(@Nullable CharSequence title);

    @Nullable
    public CharSequence getTitle() {
        return text;
    }
}
