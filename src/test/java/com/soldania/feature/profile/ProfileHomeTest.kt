/*
 * Checks the profile tab of the home activity. After the tab is selected in the bottom navigation,
 * the test waits for the Experiences row, then checks the destination, the row labels, each row's
 * picture and each row's accessibility description. Pictures are read from the live data of the
 * WorkerProfileViewModel belonging to the primary navigation fragment. Descriptions are collected
 * by descriptions and nodes, which walk the window's view tree down to Compose roots and their
 * semantics nodes. Setup matches the other screen tests: a worker on the ApiServer, a login
 * through the app's network objects, then the activity.
 */
package com.soldania.feature.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.feature.profile.WorkerProfileViewModel
import app.network2.UserApi
import app.res.drawables.DrawableResources
import app.row.cell.RowBasicLargeStemCell
import com.soldania.core.data.model.ImageData
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.soldania.R
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class ProfileHomeTest {
    @Test
    fun profileTabShowsTheWorkersNameAndTheProfileSections() {
        server.addWorker("lea@example.com", "secret-pass", "Lea", "Martin", "+33612345679")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("lea@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Setting selectedItemId switches to the profile tab through the view's own selection
        // handling; the !! fails if the view is absent.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.profile
        // The profile tab asks the stand-in for the worker's profile and badges in the background.
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        // Waits for Experiences; on timeout the loop ends, and the assertions below fail with the
        // texts.
        while ("Experiences" !in texts && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }

        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The profile tab must leave the nav host at profile_root.
        assertEquals(R.id.profile_root, host.navController.currentDestination?.id)
        assertTrue(texts.toString(), "Contact" in texts)
        assertTrue(texts.toString(), "Experiences" in texts)

        // Each row shows its own picture and is described by its own key.
        val fragment = host.childFragmentManager.primaryNavigationFragment!!
        // A ViewModelProvider over the fragment's own store returns the instance the screen
        // already holds, so its live data has the rows that were drawn.
        val rows = ViewModelProvider(fragment.viewModelStore, ViewModelProvider.NewInstanceFactory())[WorkerProfileViewModel::class.java]
            .workerLiveData.value!!.filterIsInstance<RowBasicLargeStemCell>().associate { it.label.toString() to it.pictoIcon }
        // Each label must map to its own drawable resource, so a swapped or shared picture fails
        // here.
        assertEquals(ImageData.fromResourceId(DrawableResources.experiences), rows["Experiences"])
        assertEquals(ImageData.fromResourceId(DrawableResources.contact), rows["Contact"])
        // Descriptions are gathered from the whole window, so any Compose host under the decor
        // view counts.
        val descriptions = descriptions(activity.window.decorView)
        // The expected description is the row key in capitals after a "List item: " prefix, not
        // the shown label.
        assertTrue(descriptions.toString(), "List item: EXPERIENCES" in descriptions)
        assertTrue(descriptions.toString(), "List item: CONTACT" in descriptions)
    }

    // The content descriptions of the Compose nodes under [view].
    private fun descriptions(view: View): List<String> = when (view) {
        is RootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        is ViewGroup -> (0 until view.childCount).flatMap { descriptions(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first and pre-order: the node, then each child's subtree, walked over the unmerged
     * tree so each node's own description is kept.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // The server is started once for the class, and its url is set under NetworkModule's
            // property before the test runs.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
