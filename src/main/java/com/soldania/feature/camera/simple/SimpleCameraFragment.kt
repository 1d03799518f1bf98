package com.soldania.feature.camera.simple

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.CameraView2
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import camera.CameraLayoutIds
import camera.ViewIds
import capture.BaseFragment
import com.soldania.core.data.model.SoldaniaConfig
import app.ui.binding4.ToolbarActionBinding as FragmentSimpleCameraBinding
import viewbinding.FragmentViewBindingDelegate

/**
 * Main camera screen allowing to take a picture with back camera and see preview.
 */
class SimpleCameraFragment : BaseFragment() {

    private var binding: FragmentSimpleCameraBinding by FragmentViewBindingDelegate(this)

    /**
     * Must stay in step with the initial setCameraLensFacing(1) below: true maps to 1, false to 0.
     */
    private var isBackCamera = true

    private fun onLensSwitchClick(view: View) {
        // Switch the lens.
        isBackCamera = !isBackCamera

        // Update CameraView configuration.
        binding.cameraView.setCameraLensFacing(if (isBackCamera) 1 else 0)
    }

    override val captureButton: View
        get() = binding.actionButton

    override val cameraView: CameraView2
        get() = binding.cameraView

    /**
     * A bitmap still left in pendingBitmap was never taken by the preview screen, so it is
     * recycled here before being replaced.
     */
    override fun onBitmapReady(image: Bitmap) {
        // In case if an old image still exists, best to clear it prior to navigation.
        SimpleCameraPreviewFragment.Companion.pendingBitmap?.recycle()

        // And pass the Bitmap to next screen.
        SimpleCameraPreviewFragment.Companion.pendingBitmap = image

        // And navigate to next screen.
        findNavController().navigate(ViewIds.toPreview)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            CameraLayoutIds.simpleCameraFragment,
            container,
            false
        )

        // Important for LiveData.
        binding.lifecycleOwner = viewLifecycleOwner

        // Select back camera as a default.
        with(binding.cameraView) {
            setCameraLensFacing(1)

            val maxDimension = (pictureConfig.get() as SoldaniaConfig.MobilePictureConfiguration).maxDimension

            // Keeps a 3:4 target ratio. The Int multiply happens before the float divide: 1200
            // gives 4800 / 3f = 1600; 1000 gives 1333.33, truncated to 1333.
            val height = (maxDimension * 4 / 3f).toInt()
            setImageCaptureTargetResolution(Size(maxDimension, height))
        }

        // Each tap flips the lens and pushes the new facing to the CameraView.
        binding.iconView.setOnClickListener(::onLensSwitchClick)

        return binding.root
    }
}
