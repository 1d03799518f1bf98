/*
 * Holds references to the job offer list item's views, from the container and tag layout to the
 * image and four text views, plus the seven values a binding pushes into them. The constructor
 * stores each view once. Setters for caption, image, description, label and subtitle are declared
 * abstract here, while title and indices get setters only in the subclass.
 */
package joboffer.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.soldania.core.data.model.ImageData;

public abstract class JobOfferItemBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final FlexboxLayout tagsLayout;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView imageView;
    public final TextView subtitleView;
    public final TextView labelView;
    public final TextView detailView;
    public final TextView descriptionView;
    /**
     * Caption text; the subclass writes it into subtitleView, while subtitle goes to detailView.
     */
    protected CharSequence caption;
    protected ImageData imageData;
    /**
     * Array handed to the container's custom state on rebind, set through setIndices in the
     * subclass.
     */
    protected int[] indices;
    /**
     * Used by the subclass only as detailView's content description, never as visible text.
     */
    protected CharSequence title;
    protected CharSequence subtitle;
    protected CharSequence description;
    protected CharSequence label;

    protected JobOfferItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout container, FlexboxLayout tagsLayout,
            Guideline startGuideline, Guideline endGuideline, ImageView imageView,
            TextView subtitleView, TextView labelView, TextView detailView,
            TextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tagsLayout = tagsLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.labelView = labelView;
        this.detailView = detailView;
        this.descriptionView = descriptionView;
    }

    public abstract void setCaption(CharSequence caption);

    public abstract void setImageData(ImageData imageData);

    public abstract void setDescription(CharSequence description);

    public abstract void setLabel(CharSequence label);

    public abstract void setSubtitle(CharSequence subtitle);
}
