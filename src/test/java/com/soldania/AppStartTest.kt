package com.soldania

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.soldania.feature.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startBuildsTheComponentAndBootsTheAppsBootables() {
        // Robolectric has created SoldaniaApp: its component injected the booter, which boots the
        // bootables on a background scheduler; the logging one plants a tree.
        val app = RuntimeEnvironment.getApplication() as SoldaniaApp
        val deadline = System.currentTimeMillis() + 5_000
        while (Timber.treeCount == 0 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(app.booter.toString(), Timber.treeCount > 0)
    }

    @Test
    fun launcherLeadsANewUserOnToTheAuthActivity() {
        // The manifest's launcher activity (the splash) sends a user who never signed in to sign-in.
        val app = RuntimeEnvironment.getApplication()
        AppDriver.installProviders()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val first = Class.forName(app.packageManager.resolveActivity(launcher, 0)!!.activityInfo.name)
        val splash = Robolectric.buildActivity(first.asSubclass(Activity::class.java), launcher).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(splash).nextStartedActivity
        assertEquals(next?.dataString, AuthActivity::class.java.name, next?.let { app.packageManager.resolveActivity(it, 0) }?.activityInfo?.name)
    }
}
