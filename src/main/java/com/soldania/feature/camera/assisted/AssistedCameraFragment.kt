package com.soldania.feature.camera.assisted

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.CameraView2
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.quavanex.AssistedCameraCallbacks
import app.quavanex.AssistedCameraHiltFragment
import app.quavanex.AssistedCameraViewModel
import app.ui.binding4.CameraScreenBinding
import camera.CameraLayoutIds
import com.soldania.core.data.model.SoldaniaConfig
import com.soldania.core.data.model.document.DocCaptureCameraConfig
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import viewbinding.FragmentViewBindingDelegate

/**
 * The assisted camera (route assistedCamera): a capture set up by the capture's camera config
 * (the lens, the overlay's frame, what to photograph), then, unless the config bypasses it, a
 * preview of the photo to confirm or retake. The confirmed photo is saved as camera.jpg in the
 * cache and returned as the activity's result, as the simple camera does.
 */
class AssistedCameraFragment : AssistedCameraHiltFragment() {

    @Inject
    lateinit var callbacks: AssistedCameraCallbacks

    @Inject
    lateinit var navigator: NavigationStream

    private val viewModel: AssistedCameraViewModel by viewModels()

    private var binding: CameraScreenBinding by FragmentViewBindingDelegate(this)

    /** The photo shown in the preview, until it is confirmed or retaken. */
    private var photo: Bitmap? = null

    private val disposables = CompositeDisposable()

    override val captureButton: View
        get() = binding.cameraControlBinding.iconView

    override val cameraView: CameraView2
        get() = binding.cameraView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, CameraLayoutIds.FRAGMENT_ASSISTED_CAMERA, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        val config = viewModel.config
        binding.cameraView.setCameraLensFacing(if (config.side == DocCaptureCameraConfig.CameraSide.FRONT) 0 else 1)
        binding.overlay.overlayType = config.overlayType
        binding.cameraControlBinding.labelView.text = config.controlDescription
        binding.previewControlBinding.messageText.text = config.instructions.description

        binding.toolbar.setNavigationOnClickListener { navigator.postEvent(NavigationEvent.close()) }
        binding.previewControlBinding.primaryButton.setOnClickListener { onConfirm() }
        binding.previewControlBinding.secondaryButton.setOnClickListener { onRetake() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callbacks.onCaptureRequested()
    }

    override fun capture() {
        callbacks.onCaptureCompleted()
        super.capture()
    }

    override fun onBitmapReady(image: Bitmap) {
        if (viewModel.config.bypassPreview) {
            save(image)
        } else {
            showPreview(image)
        }
    }

    /** Shows the photo in place of the camera's picture with the preview's controls; null goes back to the camera. */
    private fun showPreview(image: Bitmap?) {
        photo = image
        binding.cameraView.foreground = image?.let { BitmapDrawable(resources, it) }
        binding.controlsLayout.isVisible = image == null
        binding.previewLayout.isVisible = image != null
        // The capture button, disabled by its tap, takes a new photo again.
        captureButton.isEnabled = image == null
    }

    private fun onRetake() {
        callbacks.onCameraReady()
        showPreview(null)
    }

    private fun onConfirm() {
        callbacks.onCameraClosed()
        photo?.let(::save)
    }

    /** Writes the photo as a JPEG of the configured quality off the main thread, then returns it. */
    private fun save(image: Bitmap) {
        val file = File(requireContext().cacheDir, "camera.jpg")
        val quality = (pictureConfig.get() as SoldaniaConfig.MobilePictureConfiguration).compressionRatio
        Completable.fromAction { FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.JPEG, quality, it) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = headsUpStream::showError, onComplete = { finishWithResult(file) })
            .addTo(disposables)
    }

    private fun finishWithResult(file: File) {
        activity?.apply {
            setResult(Activity.RESULT_OK, Intent().setDataAndType(Uri.fromFile(file), "image/jpeg"))
            finish()
        }
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
