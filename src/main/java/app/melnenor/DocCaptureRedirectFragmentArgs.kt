/*
 * Packs a nullable documentType into a Bundle under "documentType", storing null as null.
 */
package app.melnenor

import android.os.Bundle

data class DocCaptureRedirectFragmentArgs(
    val documentType: String?
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("documentType", this.documentType)
        return result
    }

    companion object {
    }
}
