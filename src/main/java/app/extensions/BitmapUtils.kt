/*
 * Transforms a bitmap by a matrix and returns the receiver unchanged when the matrix is null.
 */
package app.extensions

import android.graphics.Bitmap
import android.graphics.Matrix

fun Bitmap.applyMatrix(matrix : Matrix?, recycle : Boolean = true) : Bitmap =
  if (matrix == null) this
  else Bitmap.createBitmap(this, 0, 0, width, height, matrix, true).apply {
    // createBitmap may return the source itself, so only a distinct source is recycled.
    if (recycle && this != this@applyMatrix) this@applyMatrix.recycle()
  }
