package adservices

import android.content.Context
import android.util.Log

object AdServicesInvoker {
    /**
     * Invokes [manager] with [context], or returns `null` if the adservices classes it needs
     * cannot be found.
     */
    fun invokeIfAvailable(context: Context, tag: String, manager: (context: Context) -> Any?): Any? {
        // Only NoClassDefFoundError is caught, so any other exception thrown by manager reaches
        // the caller.
        try {
            return manager(context)
        } catch (e: NoClassDefFoundError) {
            val tagAttributes =
                AdServicesVersion.version().toString()
            Log.d(tag, "Unable to find adservices code, check manifest for uses-library tag, versionS=$tagAttributes")
            // A null here cannot be told apart from manager itself returning null.
            return null
        }
    }

}
