/*
 * Holds a root ConstraintLayout, a TextView label and its bound text. setText is declared abstract
 * so code holding this base type can set the label text; TextLabelBindingImpl supplies the body,
 * which takes effect at the next rebind.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class TextLabelBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView label;

    protected CharSequence text;

    protected TextLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout root
            , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.root = root;
        this.label = label;
    }

    public abstract void setText(@Nullable CharSequence text);
}
