/*
 * Holds a root ConstraintLayout, a TextView label and the text bound to it, for LabelBindingImpl
 * to fill in. It declares no setText, so that setter is declared only on the subclass.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class LabelBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView label;

    protected CharSequence text;

    protected LabelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout root
            , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.root = root;
        this.label = label;
    }
}
