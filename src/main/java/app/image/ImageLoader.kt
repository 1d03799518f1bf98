package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.soldania.core.data.model.ImageData

/**
 * Loads an [ImageData] into an image view: the file that fits the screen density, through Glide's
 * registered loaders for the app's file models.
 */
object ImageLoader {

    @JvmStatic
    fun loadImage(view: ImageView, data: ImageData?, skipMemoryCache: Boolean) {
        if (data == null) {
            // No image: a pending load is cancelled and the view cleared.
            Glide.with(view).clear(view)
            view.setImageDrawable(null)
            return
        }
        request(view, data, skipMemoryCache).into(view)
    }

    /** The Glide request for [data] in [view], not yet started: `into` starts it. */
    fun request(view: ImageView, data: ImageData, skipMemoryCache: Boolean): RequestBuilder<Drawable> =
        Glide.with(view)
            .load(DensityImageSelector(view.context).selectFile(data))
            .skipMemoryCache(skipMemoryCache)
}
