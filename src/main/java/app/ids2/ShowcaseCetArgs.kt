package app.ids2

import android.os.Bundle

/**
 * Arguments of the user modal showcase (route "showcase/cet"): the modal type and flow, by their
 * enum names. The flow name may be null.
 */
data class ShowcaseCetArgs(
    val typeName: String,
    val flowName: String?,
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("typeName", typeName)
        result.putString("flowName", flowName)
        return result
    }
}
