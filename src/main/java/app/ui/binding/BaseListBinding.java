/*
 * Abstract binding that exposes a button, a text input, a list and a toolbar as final fields.
 * Subclasses such as ListBinding locate these views and pass them up through the constructor,
 * along with the data binding arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding with a button, a text input, a list and a toolbar.
 */
public abstract class BaseListBinding extends ViewDataBinding {

    public final MaterialButton button;

    public final EditText input;

    public final RecyclerView list;

    public final Toolbar toolbar;

    protected BaseListBinding(Object bindingComponent,
            View root, int localFieldCount,
                MaterialButton button, EditText input, RecyclerView list, Toolbar toolbar) {
        // Java requires the superclass call first; the view fields are assigned afterwards in
        // parameter order.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.input = input;
        this.list = list;
        this.toolbar = toolbar;
    }

}
