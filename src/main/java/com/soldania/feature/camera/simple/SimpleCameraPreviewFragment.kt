/*
 * Shows a bitmap captured on the previous screen and, when the confirm item is tapped, writes it
 * as JPEG to the cache and finishes the host activity with that file as its result. The bitmap
 * arrives through the companion's pendingBitmap, which onCreateView takes and clears. From then on
 * the fragment owns it as lastBitmap and recycles it in onDestroy. Saving runs on the io scheduler
 * and reports back on the main thread: success sets RESULT_OK with the file URI and type
 * image/jpeg, while failure is shown through the injected messenger.
 */
package com.soldania.feature.camera.simple

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import camera.CameraLayoutIds
import camera.ViewIds
import com.bumptech.glide.Glide
import com.soldania.core.data.model.SoldaniaConfig
import app.ui.binding4.PhotoViewBinding as FragmentSimpleCameraPreviewBinding
import feedback.message.UserMessenger
import app.jalvinex.helper.ValueProvider
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Named
import viewbinding.FragmentViewBindingDelegate

/**
 * Camera preview fragment: shows the image with confirm button to return to the
 * calling activity with this image.
 */
class SimpleCameraPreviewFragment : SimpleCameraPreviewFragmentBase() {

    @Inject
    lateinit var headsUpStream: UserMessenger

    @Inject @field:Named("pictureConfig")
    lateinit var pictureConfig: ValueProvider

    private var binding: FragmentSimpleCameraPreviewBinding by FragmentViewBindingDelegate(this)

    private var lastBitmap: Bitmap? = null

    private val disposables = CompositeDisposable()

    /**
     * JPEG quality comes from the config's compressionRatio; use closes the stream even if
     * compress throws.
     */
    private fun writeJpeg(bitmap: Bitmap, file: File) {
        FileOutputStream(file).use {
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                (pictureConfig.get() as SoldaniaConfig.MobilePictureConfiguration).compressionRatio,
                it
            )
        }
    }

    /**
     * If the fragment is no longer attached, activity is null and no result is set.
     */
    private fun finishWithResult(file: File) {
        // Finish with result: return path to cached image file.
        activity?.apply {

            setResult(Activity.RESULT_OK, Intent().apply {
                setDataAndType(
                    Uri.fromFile(file),
                    "image/jpeg"
                )
            })

            finish()
        }
    }

    private fun onMenuItemSelected(bitmap: Bitmap, item: MenuItem): Boolean {
        // Returning false for other items leaves them to any other handling the toolbar has.
        return when (item.itemId) {

            ViewIds.confirm -> {
                saveAndConfirm(bitmap)

                true
            }

            else -> false
        }
    }

    /**
     * The file name is fixed, so each save overwrites the previous one.
     */
    private fun saveAndConfirm(b: Bitmap) {
        // Get cache dir and use it to store bitmap to file with "camera.jpg" name.
        val file = File(requireContext().cacheDir, "camera.jpg")

        Completable
            .fromAction { writeJpeg(b, file) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = ::onSaveError,
                onComplete = { onSaveSuccess(file) }
            )
            .addTo(disposables)
    }

    private fun onSaveError(error: Throwable) {
        headsUpStream.showError(error)
    }

    private fun onSaveSuccess(file: File) {
        finishWithResult(file)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Only the first view creation finds a pending bitmap; any later call, such as a view
        // recreation, returns no view.
        val bitmap = pendingBitmap ?: return null
        // Clearing the slot stops the capture screen's next onBitmapReady from recycling a bitmap
        // this fragment is still showing.
        pendingBitmap = null
        lastBitmap = bitmap

        binding = DataBindingUtil.inflate(
            inflater,
            CameraLayoutIds.simpleCameraPreviewFragment,
            container,
            false
        )

        binding.lifecycleOwner = viewLifecycleOwner

        Glide.with(this)
            .load(bitmap)
            .into(binding.photoView)

        // The lambda captures this bitmap, so confirm saves exactly the image displayed.
        binding.toolbar.setOnMenuItemClickListener { onMenuItemSelected(bitmap, it) }

        return binding.root
    }

    override fun onDestroy() {
        lastBitmap?.recycle()

        // Disposes pending saves so their callbacks do not run against a destroyed fragment.
        disposables.clear()

        super.onDestroy()
    }

    companion object {

        /**
         * Single handoff slot between screens; the producer recycles any old value before
         * replacing it.
         */
        var pendingBitmap: Bitmap? = null
    }
}
