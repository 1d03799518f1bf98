/*
 * Abstract data-binding base for a chip card layout. It keeps final references to the layout's
 * barriers, chips, image views and text views, all handed in once through the constructor.
 * Protected fields hold the values to be bound. A concrete subclass implements the setters, stores
 * each value in its field and applies it to the views. Only ten of those values get an abstract
 * setter here.
 */
package app.ui.binding3;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.soldania.core.data.model.ImageData;

public abstract class ChipCardBinding extends ViewDataBinding {
   
    public final Barrier startBarrier;
   
    public final Barrier endBarrier;
   
    public final Chip firstChip;
   
    public final Chip secondChip;
   
    public final ImageView imageView;
   
    public final ImageView secondaryImageView;
   
    /**
     * Kept apart from the _root view passed to the superclass; the constructor stores each one
     * independently.
     */
    public final ConstraintLayout root;
   
    public final TextView headerText;
   
    public final TextView bodyText;
   
    public final TextView footerText;
   
    public final TextView captionText;
   
    public final Chip actionChip;
  
    protected CharSequence title;
  
    protected CharSequence subtitle;
  
    protected ColorStateList chipTint;
  
    /**
     * Holds an int array of ids; this class declares no setter for it.
     */
    protected int[] constraintIds;
  
    protected CharSequence badgeText;
  
    protected boolean selected;
  
    protected boolean active;
  
    /**
     * Boxed so it can be null, unlike the primitive selected and active flags, which default to
     * false.
     */
    protected Boolean verified;
  
    protected CharSequence firstChipText;
  
    protected CharSequence secondChipText;
  
    protected CharSequence statusText;
  
    protected CharSequence dateText;
  
    protected CharSequence timeText;
  
    protected CharSequence locationText;
  
    protected CharSequence description;
  
    protected CharSequence priceText;
  
    protected CharSequence countText;
  
    protected CharSequence labelText;
  
    /**
     * Boxed like verified, so null stays distinct from false.
     */
    protected Boolean favorite;
  
    protected ImageData avatar;
  
    protected ColorStateList iconTint;
  
    protected ImageData backgroundImage;
  
    protected boolean showBadge;
    
    /**
     * Passes the binding component, root view and local field count to ViewDataBinding, then
     * stores each view once; the view fields are final and never reassigned.
     */
    protected ChipCardBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier startBarrier, Barrier endBarrier, Chip firstChip, Chip secondChip, ImageView imageView, ImageView secondaryImageView, ConstraintLayout root, TextView headerText, TextView bodyText, TextView footerText, TextView captionText, Chip actionChip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startBarrier = startBarrier;
        this.endBarrier = endBarrier;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.imageView = imageView;
        this.secondaryImageView = secondaryImageView;
        this.root = root;
        this.headerText = headerText;
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.captionText = captionText;
        this.actionChip = actionChip;
    }
    /**
     * Subclasses implement these setters; no setter is declared here for chipTint, iconTint,
     * constraintIds, showBadge, the chip texts or the other text fields.
     */
    public abstract void setAvatar(ImageData avatar);
    public abstract void setTitle(CharSequence title);
    public abstract void setSelected(boolean selected);
    public abstract void setVerified(Boolean verified);
    public abstract void setActive(boolean active);
    public abstract void setSubtitle(CharSequence subtitle);
    public abstract void setBackgroundImage(ImageData backgroundImage);
    public abstract void setFavorite(Boolean favorite);
    public abstract void setBadgeText(CharSequence badgeText);
    public abstract void setDescription(CharSequence description);
}
