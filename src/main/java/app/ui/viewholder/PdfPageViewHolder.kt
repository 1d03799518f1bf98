/*
 * Shows one PDF page as a bitmap in a photo view. bindPage asks PdfThumbnails.render for the page,
 * passing sizeProvider so that the thumbnail size comes from the screen width. It then stores the
 * bitmap in a field and displays it. onRecycle clears the view and gives that stored bitmap to
 * Glide's bitmap pool. The bitmap field is the state the two methods share: each bind replaces it
 * and each recycle empties it.
 */
package app.ui.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.layouts.LayoutIds
import app.ui.binding3.PhotoViewBinding
import app.ui.row.PdfPageItem
import app.ui.row.RowItem
import com.bumptech.glide.Glide
import ui.viewholder.BindingViewHolder
import ui.viewholder.RowViewHolder
import util.DisplayUtils
import util.PdfThumbnails
import kotlin.LazyThreadSafetyMode

class PdfPageViewHolder private constructor(binding: PhotoViewBinding) : RowViewHolder(binding) {

    private var bitmap: Bitmap? = null

    /**
     * This lambda is built once per holder on first access, with no locking, and is then reused
     * for every render call.
     */
    private val sizeProvider: (Int, Int) -> Size by lazy(LazyThreadSafetyMode.NONE) {
        { width: Int, height: Int -> computeThumbnailSize(width, height) }
    }

    protected fun bindPage(binding: PhotoViewBinding, item: PdfPageItem, position: Int) {
        bitmap = PdfThumbnails.render(item.pdfRenderer,
            item.getPageIndex(), binding.photoView.context, sizeProvider)

        binding.photoView.setImageBitmap(bitmap)
        bindCommon(item, position)
    }

    override fun onRecycle() {
        val photoView = (binding as PhotoViewBinding).photoView
        // The view drops the bitmap before the bitmap goes into the pool, so a pooled bitmap that
        // is reused elsewhere is not still drawn by this view.
        photoView.setImageDrawable(null)
        Glide.get(photoView.context).bitmapPool.put(bitmap)
        bitmap = null
    }

    override fun bindData(binding: ViewDataBinding, item: Any, position: Int) {
        bindPage(binding as PhotoViewBinding, item as PdfPageItem, position)
    }

    override fun bindItem(binding: ViewDataBinding, item: RowItem, position: Int) {
        bindPage(binding as PhotoViewBinding, item as PdfPageItem, position)
    }

    // Two thirds of the screen width, height scaled to keep the page's aspect ratio
    private fun computeThumbnailSize(source: Int, h: Int): Size {
        val width = (DisplayUtils.screenWidth(itemView.context) / 1.5).toInt()
        // The multiplication runs before the integer division to keep precision. With a 1080
        // screen the width is 720, and a 600 by 800 page gives a height of 800*720/600 = 960.
        val height = (h * width / source)
        return Size(width, height)
    }

    companion object Factory : BindingViewHolder.Factory() {
        override val viewType: Int get() = layoutResId
        override val layoutResId: Int get() = LayoutIds.layoutId25
        override fun createViewHolder(parent: ViewGroup, context: Context): PdfPageViewHolder {
            val binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, parent, false) as PhotoViewBinding
            return PdfPageViewHolder(binding)
        }
    }
}
