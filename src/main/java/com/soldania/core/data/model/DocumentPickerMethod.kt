/*
 * Picker sources with their tracker strings; fromFlags prefers camera over gallery and falls back
 * to FILE.
 */
package com.soldania.core.data.model

enum class DocumentPickerMethod(val trackerValue: String) {
	CAMERA("CAMERA"),
	GALLERY("LIBRARY"),
	FILE("FILE"),
	;

	companion object {
		fun fromFlags(camera: Boolean, gallery: Boolean) = when {
			camera -> CAMERA
			gallery -> GALLERY
			else -> FILE
		}
	}
}
