package graphics

import android.graphics.Matrix

/** A matrix that rotates an image clockwise by [degrees] (a capture's rotation to upright). */
fun createRotationMatrix(degrees: Int): Matrix = Matrix().apply { postRotate(degrees.toFloat()) }
