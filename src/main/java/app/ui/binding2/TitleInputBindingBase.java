/*
 * Declares the three views and the three CharSequence variables of the title-input binding.
 * Subclasses implement the setters, which in TitleInputBinding store the value and schedule a
 * rebind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class TitleInputBindingBase extends ViewDataBinding {

    public final TextInputEditText inputField;

    public final TextInputLayout inputLayout;

    public final TextView captionView;

    /**
     * Values last passed to the setters and read by executeBindings; each is null until set.
     */
    protected CharSequence captionText;

    protected CharSequence hintText;

    protected CharSequence inputValue;

    /**
     * Passes the local field count to ViewDataBinding and stores the three views in the given
     * order.
     */
    protected TitleInputBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextInputEditText inputField, TextInputLayout inputLayout,
                                    TextView captionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.inputLayout = inputLayout;
        this.captionView = captionView;
    }

    public abstract void setCaptionText(CharSequence captionText);

    public abstract void setHintText(CharSequence hintText);

    public abstract void setInputValue(CharSequence inputValue);

}
