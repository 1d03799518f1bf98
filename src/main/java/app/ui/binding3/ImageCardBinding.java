/*
 * Declares the views and value fields of an image card layout with header, body and footer
 * sections, as an abstract data-binding base class. The constructor forwards the binding
 * component, root and observable-field count to ViewDataBinding and keeps the seven views that a
 * concrete binding resolves. Four setters are declared abstract; a subclass implements them and
 * stores the values in the protected fields.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soldania.core.data.model.ImageData;

abstract
public class ImageCardBinding
    extends ViewDataBinding
{
    public final ImageView imageView;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout bodyLayout;
    public final ConstraintLayout footerLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView captionView;

    /**
     * The subclass passes the views already cast, in this parameter order.
     */
    protected ImageCardBinding(Object componentBinding, View root, int localFieldCount
            , ImageView imageView
            , ConstraintLayout headerLayout
            , ConstraintLayout bodyLayout
            , ConstraintLayout footerLayout
            , TextView titleView
            , TextView subtitleView
            , TextView captionView
    ) {
        super(componentBinding, root, localFieldCount);
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.footerLayout = footerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
    }

    /**
     * These four setters are the only ones callers can reach through this base type.
     */
    public abstract void setTitle(CharSequence title);
    public abstract void setSelected(boolean selected);
    public abstract void setNote(CharSequence note);
    public abstract void setSubtitle(CharSequence subtitle);

    /**
     * Protected so that the concrete binding can write setter values here and read them when it
     * binds.
     */
    protected ImageData image;
    protected boolean visible;
    protected CharSequence subtitle;
    protected int[] margins;
    protected boolean selected;
    protected CharSequence title;
    protected CharSequence caption;
    protected CharSequence note;
    protected CharSequence label;
    protected CharSequence detail;


}
