/*
 * Moshi adapter for values returned by calls marked with @CloudFunction. Reading parses a
 * CloudFunctionResult wrapper through a delegate and unwraps its result, and writing wraps the
 * value the same way. The nested factory builds it only when that annotation is present. Parse
 * failures are logged before being rethrown, with their leading Moshi-internal frames removed
 * first, while the network exceptions checked in fromJson are rethrown without logging.
 */
package renrelix

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.core.network.model.result.CloudFunctionResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import timber.log.Timber
import com.squareup.moshi.internal.Util as EventModel
import java.io.InterruptedIOException
import java.lang.reflect.Type
import java.net.ProtocolException
import java.net.SocketException

/**
 * A [JsonAdapter] that reads and writes objects that come from a cloud function call.
 */
class CloudFunctionAdapter private constructor(private val delegate: JsonAdapter<CloudFunctionResult<Any?>>) : JsonAdapter<Any?>() {

    /**
     * Drops only the leading run of frames whose class name contains EventModel's name; once any
     * other frame is seen, every later frame is kept. For example, [Util.a, Util.b, Foo.c, Util.d]
     * becomes [Foo.c, Util.d]. Any failure here is swallowed so the original exception still
     * propagates.
     */
    private fun trimStackTrace(e1: JsonDataException) {
        try {
            val ignoredClasses = listOf(EventModel::class.java.name)
            val otherTrace = ArrayList<StackTraceElement>()
            var hasWeSeenIt = false
            for (el in e1.stackTrace) {
                if (!hasWeSeenIt) {
                    var ignored = false
                    for (clazz in ignoredClasses) {
                        if (el.className.contains(clazz)) {
                            ignored = true
                            break
                        }
                    }
                    if (ignored) continue
                    hasWeSeenIt = true
                    otherTrace.add(el)
                } else {
                    otherTrace.add(el)
                }
            }
            e1.stackTrace = otherTrace.toTypedArray()
        } catch (e11: Throwable) {  // on purpose
        }
    }

    override fun fromJson(reader: JsonReader): Any? {
        // Don't send network errors to the logs
        try {
            return delegate.fromJson(reader)?.result
        } catch (e1: Exception) {
            if (e1 is InterruptedIOException || e1 is ProtocolException || e1 is SocketException) {
                throw e1
            }

            // Drop the leading ignored frames from parse errors before logging
            if (e1 is JsonDataException) {
                trimStackTrace(e1)
            }
            Timber.e(e1)
            throw e1
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) {
            writer.nullValue()
        } else {
            delegate.toJson(writer, CloudFunctionResult(value))
        }
    }

    class CloudFunctionAdapterFactory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            // Types.nextAnnotations returns null unless @CloudFunction is among the annotations,
            // so unannotated requests fall through to other factories.
            val annotation = Types.nextAnnotations(annotations, CloudFunction::class.java)
            if (annotation == null) {
                return null
            }

            val parameterizedType = Types.newParameterizedType(CloudFunctionResult::class.java, type)
            // The delegate is requested without annotations, so this factory does not match it
            // again.
            val delegate = moshi.adapter<CloudFunctionResult<Any?>>(parameterizedType)
            return CloudFunctionAdapter(delegate)
        }
    }
}
