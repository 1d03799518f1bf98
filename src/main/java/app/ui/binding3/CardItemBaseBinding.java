/*
 * Declares the views of a card item: a card, a layout with a barrier, an image, title and body
 * texts, and two buttons. It also holds nine protected values that a subclass binds onto those
 * views. The views are final and set once by the constructor, and the values stay null or false
 * until a subclass setter writes them. Three setters are abstract, so code holding this type can
 * set the image, the summary and the enabled state without knowing the subclass.
 */
package app.ui.binding3;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.soldania.core.data.model.ImageData;

public abstract class CardItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final Barrier barrier;
    @NonNull
    public final Button buttonPrimary;
    @NonNull
    public final Button buttonSecondary;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView bodyText;
    @Nullable
    protected ColorStateList mTint;
    /**
     * CardItemBinding writes this from setSummary and shows it in titleText.
     */
    @Nullable
    protected CharSequence mTitle;
    @Nullable
    protected CharSequence mBadge;
    @Nullable
    protected CharSequence mDescription;
    @Nullable
    protected ImageData mData;
    /**
     * CardItemBinding writes this from setLabel and uses it as buttonPrimary's text.
     */
    @Nullable
    protected CharSequence mExtra;
    protected boolean mChecked;
    @Nullable
    protected CharSequence mNote;
    /**
     * CardItemBinding writes this from setCaption and shows it in bodyText.
     */
    @Nullable
    protected CharSequence mSummary;
    /**
     * CardItemBinding applies this to layout, not to the card.
     */
    protected boolean mEnabled;

    protected CardItemBaseBinding(@Nullable Object bindingComponent, @NonNull View view, int localFieldCount
            , Barrier barrier
            , Button buttonPrimary
            , Button buttonSecondary
            , MaterialCardView card
            , ImageView image
            , ConstraintLayout layout
            , TextView titleText
            , TextView bodyText) {
        super(bindingComponent, view, localFieldCount);
        this.barrier = barrier;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.card = card;
        this.image = image;
        this.layout = layout;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    public abstract void setImage(@Nullable ImageData value);

    public abstract void setSummary(@Nullable CharSequence value);

    public abstract void setEnabled(boolean value);
}
