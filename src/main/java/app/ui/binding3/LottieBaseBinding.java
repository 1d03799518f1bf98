/*
 * Declares an image, a Lottie animation and the frame around them, plus selected, tint and count
 * values that a subclass binds onto those views. The values are boxed, so null is a state of its
 * own, separate from false or zero. The three setters are abstract, and getCount returns whatever
 * count was last stored.
 */
package app.ui.binding3;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final FrameLayout frame;
    @Nullable
    protected Boolean mSelected;
    @Nullable
    protected ColorStateList mTint;
    /**
     * LottieBinding keeps the animation hidden while this is null.
     */
    @Nullable
    protected Integer mCount;

    protected LottieBaseBinding(@Nullable Object bindingComponent, @NonNull View view, int localFieldCount
            , ImageView image
            , LottieAnimationView animation
            , FrameLayout frame) {
        super(bindingComponent, view, localFieldCount);
        this.image = image;
        this.animation = animation;
        this.frame = frame;
    }

    public abstract void setSelected(@Nullable Boolean value);

    public abstract void setTint(@Nullable ColorStateList value);

    public abstract void setCount(@Nullable Integer value);

    @Nullable
    public Integer getCount() {
        return mCount;
    }

}
