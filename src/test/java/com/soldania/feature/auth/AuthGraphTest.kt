/*
 * Inflates R.xml.auth_graph with a NavigatorProvider that holds the graph navigator and two
 * inflate-only navigators named "fragment" and "dialog". The tests check the graph's start
 * destination and which nodes match the auth deep links. The last test resolves the auth URL
 * through the package manager to check that the manifest sends it to AuthActivity.
 */
package com.soldania.feature.auth

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.navigation.NavDestination
import androidx.navigation.NavInflater
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.NavGraphNavigator
import androidx.test.core.app.ApplicationProvider
import com.soldania.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The auth routes that DeepLinkFactory builds reach AuthActivity (manifest) and the right screen of
 * its graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthGraphTest {

    /** Stands in for the fragment navigator: the graph is only inflated, never navigated. */
    @Navigator.Name("fragment")
    private class InflateOnlyNavigator : Navigator<NavDestination>() {
        /**
         * A plain NavDestination still reads its id and deep links from the XML, which is all
         * these tests inspect.
         */
        override fun createDestination() = NavDestination(this)
    }

    private val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun graph() = NavInflater(
        context,
        NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(InflateOnlyNavigator())
            addNavigator("dialog", InflateOnlyNavigator())
        },
    ).inflate(R.xml.auth_graph)

    @Test
    fun welcomePageIsTheStartAndTheAuthRoute() {
        val graph = graph()
        assertEquals(R.id.welcomePageFragment, graph.startDestinationId)
        // The bare auth URL must match the start screen itself.
        assertTrue(graph.findNode(R.id.welcomePageFragment)!!.hasDeepLink(Uri.parse("sampleapp://www.sampleapp.example/auth")))
    }

    @Test
    fun signInAndVerificationRoutesReachTheirScreens() {
        val graph = graph()
        assertTrue(
            graph.findNode(R.id.signInPasswordFragment)!!
                .hasDeepLink(Uri.parse("sampleapp://www.sampleapp.example/auth/signin/email?email=a%40b.c&tokenExpired=true")),
        )
        assertTrue(
            graph.findNode(R.id.inApplicationWebViewFragment)!!
                .hasDeepLink(Uri.parse("sampleapp://www.sampleapp.example/auth/verification/phone")),
        )
    }

    @Test
    fun authRouteIntentResolvesToAuthActivity() {
        // The intent DeepLinkIntentConverter makes: Intent.parseUri on the link's url.
        val intent = Intent.parseUri("sampleapp://www.sampleapp.example/auth", 0)
        // MATCH_DEFAULT_ONLY only accepts activities whose intent filter includes the DEFAULT
        // category.
        val info = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // If nothing resolves, info is null and the assertion compares null against the class
        // name.
        assertEquals("com.soldania.feature.auth.AuthActivity", info?.activityInfo?.name)
    }
}
