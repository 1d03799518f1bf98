/*
 * Displays a single image in a photo view, with a progress bar while it loads. newInstance stores
 * the image and a wrap-content flag in the fragment arguments. onCreateView inflates and keeps the
 * binding. onViewCreated, which Android calls after it, may switch the photo view to wrap-content
 * height, then starts the image request with a listener that hides the progress bar on success or
 * failure.
 */
package app.imagepreview

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import app.binding.PhotoBinding
import app.ids2.LayoutIds
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.soldania.core.data.model.ImageData
import delegates.autoCleared
import images.loadImage
import javax.inject.Inject

class ImagePreviewFragment : InjectableFragment() {
    @Inject
    lateinit var image: ImageData

    /**
     * Assigned in onCreateView; every later access in onViewCreated and in the request callbacks
     * relies on that assignment having happened first.
     */
    private var binding: PhotoBinding by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_detail, container, false)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments and a missing flag both read as false, so the layout height stays
        // unchanged unless the caller passed true.
        if (arguments?.getBoolean(K_USE_WRAP_CONTENT, false) == true) {
            binding.photoView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // Shown before the request starts and hidden once the request succeeds or fails.
        binding.progressBar.visibility = View.VISIBLE
        loadImage(binding.photoView, image, true)
            .addListener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.progressBar.visibility = View.GONE
                    // Returning false lets Glide carry on with its normal handling and set the
                    // drawable on photoView itself; true would mean the listener consumed the
                    // result.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.progressBar.visibility = View.GONE
                    return false
                }
            })
            .into(binding.photoView)
    }

    companion object {
        /**
         * Both values go into the arguments bundle, so they survive the system recreating the
         * fragment; useWrapContent is read back in onViewCreated.
         */
        fun newInstance(image: ImageData, useWrapContent: Boolean): ImagePreviewFragment {
            val bundle = Bundle()
            bundle.putParcelable(K_IMAGE, image)
            bundle.putBoolean(K_USE_WRAP_CONTENT, useWrapContent)

            return ImagePreviewFragment().apply { arguments = bundle }
        }

        private const val K_IMAGE = "image"
        private const val K_USE_WRAP_CONTENT = "useWrapContent"
    }
}
