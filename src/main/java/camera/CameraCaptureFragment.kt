package camera

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.view.CameraView2
import androidx.fragment.app.Fragment
import com.soldania.core.data.exception.PermissionNotGrantedException
import com.soldania.core.data.model.SoldaniaConfig
import androidx.core.content.ContextCompat
import feedback.message.UserMessenger
import graphics.createRotationMatrix
import app.extensions.BitmapLoader
import app.extensions.applyMatrix
import logging.Logger2
import app.jalvinex.helper.ValueProvider
import permission.hasPermissions
import android.graphics.Bitmap
import javax.inject.Inject
import javax.inject.Named

/**
 * A fragment that mimic a camera app, with a capture button.
 */
abstract class CameraCaptureFragment : Fragment()
{
    @Inject
    lateinit var headsUpStream: UserMessenger

    @Inject @field:Named("pictureConfig")
    lateinit var pictureConfig: ValueProvider

    companion object
    {
        /**
         * Arrays of permission to request for this fragment.
         */
        private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    }

    protected abstract val captureButton: View

    protected abstract val cameraView: CameraView2

    private fun hasCameraPermission(): Boolean = requireContext().hasPermissions(cameraPermissions)

    private fun bindCaptureButton()
    {
        cameraView.bindToLifecycle(viewLifecycleOwner)

        captureButton.setOnClickListener {
            // Disabling before capture blocks repeated taps from starting overlapping captures;
            // this class re-enables it only when a capture fails or yields no bitmap.
            captureButton.isEnabled = false

            capture()
        }
    }

    private fun takePicture()
    {
        // Both callbacks run on the main executor, so onImageCaptured and the message display
        // happen on the UI thread.
        cameraView.takePicture(ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageCapturedCallback()
            {
                override fun onCaptureSuccess(image: ImageProxy)
                {
                    // The image is closed right after onImageCaptured returns, so overrides must
                    // finish using it synchronously.
                    onImageCaptured(image)
                    image.close()
                }

                override fun onError(exception: ImageCaptureException)
                {
                    // A failure without a message shows nothing to the user.
                    exception.message?.also { headsUpStream.showMessage(it) }
                    captureButton.isEnabled = true
                }
            })
    }

    open fun capture()
    {
        takePicture()
    }

    open fun onImageCaptured(image: ImageProxy)
    {
        Logger2.i("Image ${image.width}, ${image.height}, cropRect: ${image.cropRect}")
        // The same limit is passed below as both the width and height bound.
        val imageMaxDimension = (pictureConfig.get() as SoldaniaConfig.MobilePictureConfiguration).maxDimension

        /*
        Instead of decoding the bitmap and rotating it afterwards, the rotation is turned into a matrix
        and applied to the bitmap that [BitmapLoader] decodes and resizes.
         */
        val invertedRotationDeg = image.imageInfo.rotationDegrees.takeIf { it != 0 }
        // A zero rotation gives a null matrix rather than an identity one.
        val rotationMatrix = invertedRotationDeg?.let { createRotationMatrix( it ) }

        // If image is null, decoding fails, or applyMatrix yields null, onBitmapReady is not
        // called.
        image.image?.run {
            BitmapLoader.decodeImage(this, imageMaxDimension, imageMaxDimension)?.let { resized ->
                resized.applyMatrix( rotationMatrix )?.also(
                    ::onBitmapReady )
            }
        } ?: run { captureButton.isEnabled = true }
    }

    // Action to trigger when we have a bitmap ready.
    protected abstract fun onBitmapReady(image: Bitmap)

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
    {
        // 5555 matches the request code used in onResume; results for other codes are ignored.
        if( requestCode==5555 )
        {
            if (hasCameraPermission())
                bindCaptureButton()
            else
            {
                // On denial the fragment backs out, then reports the requested permissions as not
                // granted.
                activity?.onBackPressedDispatcher?.onBackPressed()
                headsUpStream.showError(
                    PermissionNotGrantedException( permissions ) )
            }
        }
    }

    override fun onResume()
    {
        super.onResume()

        if (!hasCameraPermission())
            // Asked on every resume while missing, so coming back after a denial prompts again.
            requestPermissions(cameraPermissions, 5555);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // Binds only when permission is already granted; otherwise binding waits for
        // onRequestPermissionsResult.
        if (hasCameraPermission())
            bindCaptureButton()
    }

}
