/*
 * A TextAppearanceSpan whose equality and hash depend only on styleHash, and which draws without
 * color changes.
 */
package com.soldania.android.span

import android.text.TextPaint
import android.text.style.TextAppearanceSpan

class AppTextAppearanceSpan protected constructor() : TextAppearanceSpan(null, 0, 0, null, null) {

	private var styleHash = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other?.javaClass != javaClass) return false
		other as AppTextAppearanceSpan
		return styleHash == other.styleHash
	}

	override fun hashCode(): Int {
		return styleHash
	}

	/**
	 * Calling only updateMeasureState skips the text and link colors the base span would apply
	 * when drawing.
	 */
	override fun updateDrawState(ds: TextPaint) {
		updateMeasureState(ds)
	}
}
