/*
 * A parcelable, identifiable file whose PDF and image flags come from mimeType text, e.g.
 * "application/pdf" is a PDF.
 */
package com.soldania.core.data.model

import android.os.Parcelable
import identity.Identifiable

interface FileData : Parcelable, Identifiable {
    val mimeType: String

    val isPdf: Boolean
        get() = mimeType.endsWith("pdf")

    val isImage: Boolean
        get() = mimeType.contains("image")
}
