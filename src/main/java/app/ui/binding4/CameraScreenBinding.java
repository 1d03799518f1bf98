/*
 * Base binding for the camera screen, exposing typed references to the camera view, overlay, flash
 * button, toolbar, side views and two frame containers. It also holds two nested bindings, a
 * caption binding for the camera controls and a button bar binding for the preview controls. The
 * concrete subclass supplies every reference through the constructor.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.CameraView2;
import androidx.databinding.ViewDataBinding;

import com.soldania.feature.camera.assisted.CameraOverlay;

public abstract class CameraScreenBinding extends ViewDataBinding {

    public final View leftView;
    public final View rightView;
    public final CameraView2 cameraView;
    public final ImageView flashButton;
    /**
     * Nested bindings are separate objects, so the subclass forwards invalidation, pending checks,
     * lifecycle and binding passes to them.
     */
    public final CaptionBinding cameraControlBinding;
    public final ButtonBarBinding previewControlBinding;
    public final FrameLayout controlsLayout;
    /**
     * The two frame containers are where the camera control and preview control layouts are
     * included.
     */
    public final FrameLayout previewLayout;
    public final CameraOverlay overlay;
    public final Toolbar toolbar;

    protected CameraScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View leftView, View rightView, CameraView2 cameraView,
        ImageView flashButton, CaptionBinding cameraControlBinding,
        ButtonBarBinding previewControlBinding, FrameLayout controlsLayout,
        FrameLayout previewLayout, CameraOverlay overlay, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftView = leftView;
        this.rightView = rightView;
        this.cameraView = cameraView;
        this.flashButton = flashButton;
        this.cameraControlBinding = cameraControlBinding;
        this.previewControlBinding = previewControlBinding;
        this.controlsLayout = controlsLayout;
        this.previewLayout = previewLayout;
        this.overlay = overlay;
        this.toolbar = toolbar;
    }
}
