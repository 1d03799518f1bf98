package app.facematch.injection

import android.os.Bundle

/**
 * Argument of the face match contact page (route "facematch/contact"): the id of the face match
 * page the comment is sent from.
 */
data class FaceMatchContactFragmentArgs(
    val faceMatchId: String,
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("faceMatchId", faceMatchId)
        return result
    }
}
