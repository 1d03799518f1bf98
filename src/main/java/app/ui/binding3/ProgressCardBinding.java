/*
 * Abstract binding for a progress card made of a MaterialCardView, icon, title and subtitle text
 * views, a circular progress indicator and a ConstraintLayout. The view references are final and
 * set once by the constructor. Seven protected fields hold the bound values; the setters that fill
 * them are declared only in ProgressCardBindingImpl, not here.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressCardBinding extends ViewDataBinding {
   
    public final MaterialCardView card;
   
    public final ImageView icon;
   
    public final ConstraintLayout root;
   
    public final TextView titleView;
   
    public final TextView subtitleView;
   
    public final CircularProgressIndicator progressIndicator;
  
    protected CharSequence primaryTitle;
  
    protected CharSequence secondaryLabel;
  
    protected CharSequence primaryLabel;
  
    /**
     * Primitive flags default to false until set.
     */
    protected boolean enabled;
  
    protected CharSequence secondaryTitle;
  
    protected boolean clickable;
  
    protected int[] constraintIds;
    
    protected ProgressCardBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView card, ImageView icon, ConstraintLayout root, TextView titleView, TextView subtitleView, CircularProgressIndicator progressIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.icon = icon;
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.progressIndicator = progressIndicator;
    }
}
