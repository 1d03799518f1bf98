/*
 * Base binding for a screen with a toolbar, camera view, floating action button and icon, plus a
 * title text that the subclass applies to the toolbar.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.CameraView2;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ToolbarActionBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final FloatingActionButton actionButton;
    public final CameraView2 cameraView;
    public final Toolbar toolbar;

    /**
     * Holds the title given to the subclass's setTitle; null until set, and read on each binding
     * pass.
     */
    protected CharSequence mText;

    protected ToolbarActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, FloatingActionButton actionButton, CameraView2 cameraView,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.cameraView = cameraView;
        this.toolbar = toolbar;
    }
}
