/*
 * Checks ServerErrorConverter.apply on errors. An HttpException whose JSON body has a code and an
 * error text becomes a ServerException with that code, the text as message, "code N: text" as
 * localized message and the HttpException as cause. A body that is not such JSON, or an error that
 * is not an HttpException, comes back as the same instance.
 */
package app.network3

import com.soldania.core.network.model.exception.ServerException
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException
import javax.inject.Provider

class ServerErrorConverterTest {

    /**
     * The converter gets a default Moshi through a Provider.
     */
    private val converter = ServerErrorConverter(Provider { Moshi.Builder().build() })

    /**
     * Every error here has status 400 and a JSON media type; only the body text varies.
     */
    private fun httpError(body: String) =
        HttpException(Response.error<Any>(400, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun serverErrorBodyBecomesServerExceptionWithItsCode() {
        val error = httpError("""{"code":101,"error":"Object not found"}""")

        val converted = converter.apply(error)

        assertTrue(converted is ServerException)
        converted as ServerException
        assertEquals(101, converted.code)
        assertEquals("Object not found", converted.message)
        assertEquals("code 101: Object not found", converted.localizedMessage)
        assertSame(error, converted.cause)
    }

    @Test
    fun bodyThatIsNotAServerErrorKeepsTheHttpException() {
        val error = httpError("<html>Bad gateway</html>")

        // assertSame shows the very same exception object comes back, not a wrapper.
        assertSame(error, converter.apply(error))
    }

    @Test
    fun otherErrorsPassThrough() {
        val error = IOException("offline")

        assertSame(error, converter.apply(error))
    }
}
