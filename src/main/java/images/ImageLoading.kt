package images

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.image.ImageLoader
import com.bumptech.glide.RequestBuilder
import com.soldania.core.data.model.ImageData

/**
 * The Glide request for [image] in [view] ([ImageLoader.request]). The caller adds its listeners
 * and starts it with `into`.
 */
fun loadImage(view: ImageView, image: ImageData, skipMemoryCache: Boolean): RequestBuilder<Drawable> =
    ImageLoader.request(view, image, skipMemoryCache)
