package app.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.soldania.core.data.model.ImageData

/**
 * Loads an [ImageData] into an image view: the file that fits the screen density, through Glide's
 * registered loaders for the app's file models.
 */
object ImageLoader {

    @JvmStatic
    fun loadImage(view: ImageView, data: ImageData?, skipMemoryCache: Boolean) {
        val requests = Glide.with(view)
        if (data == null) {
            // No image: a pending load is cancelled and the view cleared.
            requests.clear(view)
            view.setImageDrawable(null)
            return
        }
        requests.load(DensityImageSelector(view.context).selectFile(data))
            .skipMemoryCache(skipMemoryCache)
            .into(view)
    }
}
