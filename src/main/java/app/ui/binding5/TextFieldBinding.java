/*
 * Base type for the data binding of a single text input and its layout, with one bindable
 * CharSequence that a subclass writes into the edit text.
 */
package app.ui.binding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TextFieldBinding extends ViewDataBinding {
    public final TextInputEditText editText;

    public final TextInputLayout textInputLayout;

    /**
     * The text most recently passed to setText; null until it is set, and read on each rebind.
     */
    protected CharSequence text;

    protected TextFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText editText, TextInputLayout textInputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.textInputLayout = textInputLayout;
    }

    public abstract void setText(CharSequence text);

}
