package images

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.DensityImageSelector
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.soldania.core.data.model.ImageData

/**
 * The Glide request for [image] in [view]: the file that fits the screen density. The caller adds
 * its listeners and starts it with `into`.
 */
fun loadImage(view: ImageView, image: ImageData, skipMemoryCache: Boolean): RequestBuilder<Drawable> =
    Glide.with(view)
        .load(DensityImageSelector(view.context).selectFile(image))
        .skipMemoryCache(skipMemoryCache)
