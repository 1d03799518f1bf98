/*
 * Derives a FileData's id and MIME type from its url alone.
 */
package com.soldania.core.data.model

import android.webkit.MimeTypeMap

interface UrlFileData: FileData {
    val url: String

    override val mimeType: String
        get() {
            val extension = MimeTypeMap.getFileExtensionFromUrl(url)
            val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            // Unknown extensions give an empty string rather than null.
            return mime.orEmpty()
        }

    override val id: String
        get() = url
}
