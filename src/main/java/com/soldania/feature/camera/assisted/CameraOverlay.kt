package com.soldania.feature.camera.assisted

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.soldania.core.data.model.document.DocCaptureCameraConfig.OverlayType

/**
 * The assisted camera's frame over the camera view: the picture is dimmed around the shape that
 * the document or the face should fill (an oval for a face, a card held landscape or portrait).
 * Without a type nothing is drawn.
 */
class CameraOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var overlayType: OverlayType? = null
        set(value) {
            field = value
            invalidate()
        }

    private val dim = Paint().apply { color = 0x99000000.toInt() }

    private val cutOut = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }

    override fun onDraw(canvas: Canvas) {
        val type = overlayType ?: return
        // The frame is 80% of the width, centred; an ID card's sides are 85.6 by 54 mm.
        val frameWidth = width * 0.8f
        val frameHeight = when (type) {
            OverlayType.OVAL -> frameWidth * 4 / 3
            OverlayType.LANDSCAPE -> frameWidth * 54 / 85.6f
            OverlayType.PORTRAIT -> frameWidth * 85.6f / 54
        }
        val frame = RectF((width - frameWidth) / 2, (height - frameHeight) / 2, (width + frameWidth) / 2, (height + frameHeight) / 2)
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), dim)
        if (type == OverlayType.OVAL) canvas.drawOval(frame, cutOut) else canvas.drawRoundRect(frame, 24f, 24f, cutOut)
        canvas.restoreToCount(layer)
    }
}
