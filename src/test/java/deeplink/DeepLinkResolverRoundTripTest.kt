/*
 * Checks DeepLinkResolver against DeepLinkFactory by building a link and reopening it as an
 * outside https link. That link is resolved, and the result's scheme, host, path and query
 * parameters are compared with the built link. The resolver gets a SystemTracker that appends each
 * status to tracked. It also gets a Provider that builds AppFeatures from the current features
 * field each time it is asked, so a test can turn a feature off before resolving. Before each test
 * an activity with a matching view intent filter is registered.
 */
package deeplink

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.deeplink.DeepLinkResolver
import com.soldania.core.data.model.system.AppFeatures
import com.soldania.core.data.model.system.EnabledFeatures
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.feature.analytics.feature.SystemTracker
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import javax.inject.Provider

/**
 * A link the factory builds, opened from outside as https://www.jobsapp.example/..., must resolve
 * to the same route with the same need for sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkResolverRoundTripTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()
    private val factory = DeepLinkFactory()
    /**
     * The last entry is the status reported for the most recent resolve.
     */
    private val tracked = mutableListOf<SystemTracker.DeeplinkStatus>()
    /**
     * Replaced within a test to turn features off. The Provider reads it when called, not when the
     * resolver is built.
     */
    private var features = EnabledFeatures()

    private val resolver = DeepLinkResolver(
        context,
        object : SystemTracker {
            override fun trackDeeplinkOpened(link: String, status: SystemTracker.DeeplinkStatus) {
                tracked += status
            }
        },
        factory,
        Provider { AppFeatures(enabledFeatures = features) },
    )

    @Before
    fun registerRouteActivity() {
        // Stands for the manifest entry that opens jobsapp://www.jobsapp.example/... links.
        val component = ComponentName(context.packageName, "test.RouteActivity")
        val packageManager = shadowOf(context.packageManager)
        // The shadow package manager needs both the activity and its filter, which covers
        // ACTION_VIEW with the default category, the app's scheme and the given host with no port.
        packageManager.addActivityIfNotPresent(component)
        packageManager.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("jobsapp")
            addDataAuthority("www.jobsapp.example", null)
        })
    }

    /**
     * Only the scheme and authority change, while the path and query stay as built. For example, a
     * built link with path /x and query y=1 opens as the https link with path /x and query y=1.
     */
    private fun openedFromOutside(link: DeepLink.Builder): Uri =
        Uri.parse(link.buildUrl()).buildUpon().scheme("https").authority("www.jobsapp.example").build()

    private fun assertRoundTrip(link: DeepLink.Builder) {
        val resolved = Uri.parse(resolver.resolve(openedFromOutside(link)).also {
            // The built URL serves as the message, so a failure names which link needed sign-in
            // differently.
            assertEquals(link.buildUrl(), link.isAuthRequired, it.isAuthRequired)
        }.buildUrl())
        val built = Uri.parse(link.buildUrl())

        assertEquals("jobsapp", resolved.scheme)
        assertEquals("www.jobsapp.example", resolved.host)
        assertEquals(built.path, resolved.path)
        // Only the built link's parameters are compared, so extra parameters on the resolved link
        // do not fail the check.
        for (name in built.queryParameterNames) {
            assertEquals(name, built.getQueryParameter(name), resolved.getQueryParameter(name))
        }
        assertEquals(SystemTracker.DeeplinkStatus.SUCCESS, tracked.last())
    }

    @Test
    fun signInLinksResolveToTheSameRouteWithoutSignIn() {
        assertRoundTrip(factory.buildCvReviewList())
        assertRoundTrip(factory.buildLoginHome())
        // The address holds a '+', so the comparison covers a character that query encoding can
        // alter.
        assertRoundTrip(factory.buildExitLink("a+b@mail.example", true))
    }

    @Test
    fun otherLinksResolveToTheSameRouteBehindSignIn() {
        assertRoundTrip(factory.buildMenuHome())
        assertRoundTrip(factory.buildOutageLink("p-42"))
        assertRoundTrip(factory.buildContactConfirmationShowcase(true))
    }

    @Test
    fun aJobsHostLinkKeepsItsWholeQueryInTheLinkParameter() {
        val opened = "https://jobs.jobsapp.example/offers/42?utm_source=mail&utm_medium=sms"

        // This link's host differs from the one openedFromOutside uses.
        val resolved = Uri.parse(resolver.resolve(Uri.parse(opened)).buildUrl())

        assertEquals("/jobs", resolved.path)
        assertEquals(opened, resolved.getQueryParameter("link"))
        // The opened URL comes back unchanged as the only parameter, "link", on the /jobs route,
        // and its utm parameters are not split out.
        assertEquals(setOf("link"), resolved.queryParameterNames)
    }

    @Test
    fun aLinkOfADisabledFeatureFallsBackToTheFeed() {
        // Turning off the "contract" feature makes the contracts link below unavailable.
        features = EnabledFeatures(mapOf("contract" to false))

        val resolved = resolver.resolve(openedFromOutside(factory.buildContracts()))

        // The resolver answers with the feed link and reports FAILURE rather than SUCCESS.
        assertEquals(factory.newFeedDeepLink().buildUrl(), resolved.buildUrl())
        assertEquals(SystemTracker.DeeplinkStatus.FAILURE, tracked.last())
    }
}
