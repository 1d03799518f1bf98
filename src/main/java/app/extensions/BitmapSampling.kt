/*
 * Picks a power-of-two sample size from the bounds already read into outWidth and outHeight.
 */
package app.extensions

import android.graphics.BitmapFactory

fun BitmapFactory.Options.calculateInSampleSize(reqWidth : Int, reqHeight : Int) : Int {
  var inSampleSize = 1
  val height = outHeight
  val width  = outWidth

  // Example: 4000x3000 toward 1000x1000 gives 4000/2 = 2000 > 1300, then 4000/4 = 1000 and 3000/4
  // = 750 both fit, so the result is 4.
  while (width / inSampleSize > reqWidth * 1.3f || height / inSampleSize > reqHeight * 1.3f) inSampleSize *= 2

  return inSampleSize
}
