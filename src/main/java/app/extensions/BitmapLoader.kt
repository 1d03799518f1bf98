package app.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.Image

/**
 * Bitmap loading with automatic sampling
 */
object BitmapLoader {
  
  /**
   * Load bitmap from file with automatic sampling and memory optimization
   * @param pathName Path to the image file
   * @param reqWidth Target width
   * @param reqHeight Target height
   * @param rgb565 Use RGB_565 config (half memory, no alpha)
   */
  fun decodeFile(
    pathName: String,
    reqWidth: Int,
    reqHeight: Int,
    rgb565: Boolean = true
  ): Bitmap? {
    val options = BitmapFactory.Options().apply {
      inPreferredConfig = if (rgb565) Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_8888
      // This first decode only fills outWidth and outHeight, so the sample size is computed from
      // real dimensions before the full decode.
      inJustDecodeBounds = true
      BitmapFactory.decodeFile(pathName, this)

      inSampleSize = calculateInSampleSize(reqWidth, reqHeight)
      inJustDecodeBounds = false
    }

    return BitmapFactory.decodeFile(pathName, options)
  }

  /**
   * Load bitmap from an image with automatic sampling and memory optimization
   * @param image image object to convert
   * @param reqWidth Target width
   * @param reqHeight Target height
   * @param closeImage close the image
   * @param rgb565 Use RGB_565 config (half memory, no alpha)
   */
  fun decodeImage(
    image: Image,
    reqWidth: Int,
    reqHeight: Int,
    closeImage: Boolean = true,
    rgb565: Boolean = true
  ): Bitmap? {
    val buffer = image.planes[0].buffer

    // extract byte data
    val bytes = if (buffer.hasArray()) buffer.array()
    else {
      // A buffer already read to its end is flipped so the copy covers the bytes written into it.
      buffer.run { if (remaining() == 0) flip() }
      ByteArray(buffer.remaining()).apply { buffer.get(this) }
    }

    val options = BitmapFactory.Options().apply {
      inPreferredConfig = if (rgb565) Bitmap.Config.RGB_565 else Bitmap.Config.ARGB_8888
      // Dimensions come from the Image instead of a bounds pass, because calculateInSampleSize
      // reads outWidth and outHeight.
      outWidth = image.width
      outHeight = image.height
      inSampleSize = calculateInSampleSize(reqWidth, reqHeight)
    }

    return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options).apply {
      // The image is closed only after decoding, since bytes may be the buffer's own backing
      // array.
      if (closeImage) image.close()
    }
  }
}
