/*
 * Resolves MIME types and file extensions for URI strings, asking the content resolver for content
 * URIs and otherwise mapping by file extension.
 */
package app.extensions

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap

object MimeTypeResolver {

    fun getMimeType(context: Context, uri: String): String? {
        return if (uri.startsWith("content://")) {
            val contentUri = Uri.parse(uri)
            context.contentResolver.getType(contentUri)
        } else {
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri)
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
    }

    /**
     * Falls back to the URI's own extension when the MIME type is null or has no mapped extension,
     * so the result may be empty.
     */
    fun getExtension(mimeType: String?, uri: String): String {
        return mimeType?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
                ?: MimeTypeMap.getFileExtensionFromUrl(uri)
    }
}
