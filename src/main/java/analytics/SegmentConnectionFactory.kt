package analytics

import android.content.Context
import app.injection2.NetworkModule
import com.segment.analytics.ConnectionFactory
import java.net.HttpURLConnection
import java.net.URL

/**
 * Segment's connections (its project settings and its event uploads) at the app's server-URL setting,
 * under `segment/` (the API stand-in serves them here), so that nothing is sent off this machine.
 */
class SegmentConnectionFactory(private val context: Context) : ConnectionFactory() {
    override fun openConnection(url: String): HttpURLConnection {
        val server = System.getProperty(NetworkModule.SERVER_URL_PROPERTY, context.getString(com.soldania.R.string.di_server_url))
        return super.openConnection(server.trimEnd('/') + "/segment" + URL(url).path)
    }
}
