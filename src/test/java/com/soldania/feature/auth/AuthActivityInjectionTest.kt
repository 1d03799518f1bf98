package com.soldania.feature.auth

import app.auth.inject.CookiePolicyViewModel
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthActivityInjectionTest {

    private fun injectedActivity(): AuthActivity =
        Robolectric.buildActivity(AuthActivity::class.java).get().also { it.injectIfNeeded() }

    @Test
    fun theAppComponentInjectsTheAuthActivity() {
        val activity = injectedActivity()

        assertNotNull(activity.navigator)
        assertNotNull(activity.appEventStream)
        assertNotNull(activity.fragmentDelegateCellEventListener)
        assertNotNull(activity.keyboardObserver)
        assertNotNull(activity.authDataHolder)
        // The start check of the auth activity is the cookie policy.
        assertTrue(activity.navigationPolicy is CookiePolicyViewModel)
        // One message stream for the app: a second activity shows the same messages.
        assertSame(activity.deepLinkHandler, injectedActivity().deepLinkHandler)
    }
}
