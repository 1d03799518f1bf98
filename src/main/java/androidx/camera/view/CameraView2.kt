package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.widget.FrameLayout
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.core.resolutionselector.ResolutionStrategy
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.Executor

/**
 * The capture screens' camera view: CameraX's preview of the chosen lens, and a controller that
 * binds the preview and the still capture to a lifecycle and takes the pictures.
 */
class CameraView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val previewView = PreviewView(context).also {
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private val controller = LifecycleCameraController(context)

    /** [CameraSelector.LENS_FACING_BACK] (1) or [CameraSelector.LENS_FACING_FRONT] (0). */
    fun setCameraLensFacing(lensFacing: Int) {
        controller.cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
    }

    /** The still capture's size: the closest the camera offers, higher first. */
    fun setImageCaptureTargetResolution(size: Size) {
        controller.imageCaptureResolutionSelector = ResolutionSelector.Builder()
            .setResolutionStrategy(ResolutionStrategy(size, ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER))
            .build()
    }

    fun bindToLifecycle(owner: LifecycleOwner) {
        controller.bindToLifecycle(owner)
        previewView.controller = controller
    }

    fun takePicture(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
        controller.takePicture(executor, callback)
    }
}
