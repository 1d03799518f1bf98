/*
 * Base binding for a button bar layout, holding typed references to its two buttons, its bar
 * container and its message text, which the concrete subclass finds and passes in.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonBarBinding extends ViewDataBinding {

    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final LinearLayout buttonBar;
    public final TextView messageText;

    /**
     * Each reference is stored once in a final field, so a binding never moves to different views.
     */
    protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton primaryButton, MaterialButton secondaryButton, LinearLayout buttonBar,
        TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonBar = buttonBar;
        this.messageText = messageText;
    }
}
