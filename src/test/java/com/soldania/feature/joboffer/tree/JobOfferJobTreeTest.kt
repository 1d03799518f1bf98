/*
 * Drives the job tree picker the way a caller would. It registers a fragment result listener for
 * "autocomplete", then opens the tree with a deep link built by DeepLinkFactory and posted on the
 * dashboard's navigation stream. A category with several jobs leads to a detail page, and picking
 * a job there returns a JobOfferJobDetailTree. A category with one job returns its JobOfferJobTree
 * directly. In both cases the caller's flow data comes back and navigation ends on dashboard_root.
 * The private await never throws; it returns the last texts so the asserts report them.
 */
package com.soldania.feature.joboffer.tree

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkEntryPoint
import app.injection2.NetworkModule
import app.network2.UserApi
import com.soldania.R
import com.soldania.core.data.model.mission.job.JobOfferJobTree
import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.feature.autocomplete.AutocompleteFlowData
import com.soldania.feature.autocomplete.AutocompleteResult
import com.soldania.feature.dashboard.DashboardFragment
import com.soldania.feature.home.HomeActivity
import dagger.hilt.EntryPoints
import deeplink.DeepLinkFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppDriver
import stubs.server.ApiServer

/**
 * The tall screen lets all categories and jobs be laid out and read at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class JobOfferJobTreeTest {
    @Test
    fun treeShowsTheCategoriesAndThePickedJobGoesBackAsTheAutocompleteResult() {
        server.addWorker("tree@example.com", "secret-pass", "Noa", "Petit", "+33612345691")
        val network = EntryPoints.get(RuntimeEnvironment.getApplication(), NetworkEntryPoint::class.java)
        val user = network.apiServiceProvider().getService(UserApi::class.java)
            .login(LoginRequest("tree@example.com", "secret-pass")).blockingFirst()
        network.networkManager().updateUser(user)

        AppDriver.installProviders()
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // The caller of the tree listens for the "autocomplete" result, as the job alerts page does.
        val results = mutableListOf<AutocompleteResult>()
        // The activity is the lifecycle owner, so results arrive while it is started. The !! fails
        // the test if a result bundle lacks "result".
        host.childFragmentManager.setFragmentResultListener("autocomplete", activity) { _, bundle ->
            @Suppress("DEPRECATION")
            results += bundle.getParcelable<AutocompleteResult>("result")!!
        }
        // single() fails unless exactly one dashboard fragment sits in the host.
        val dashboard = host.childFragmentManager.fragments.filterIsInstance<DashboardFragment>().single()
        // The "field" entry set to "wishedJob" is what the result must carry back unchanged at
        // 537.
        val flowData = AutocompleteFlowData(Bundle().apply { putString("field", "wishedJob") })
        // The tree opens by the app's own link (DeepLinkFactory.buildAutocompleteFlow) with the caller's data.
        val openTree = { dashboard.navigationStream.postDeepLinkRequest(DeepLinkFactory().buildAutocompleteFlow(flowData)) }

        openTree()
        val categories = listOf("Job categories", "Hôtellerie-restauration", "Commerce", "Logistique", "Accueil", "Propreté")
        // await ends once every category shows or five seconds pass. The texts are returned either
        // way, and the assert below prints them on failure.
        val tree = await(activity) { it.containsAll(categories) }
        assertEquals(R.id.joboffer_drarolix, host.navController.currentDestination?.id)
        assertTrue(tree.toString(), tree.containsAll(categories))

        // A category of several jobs opens its detail page with them.
        AppDriver.tap(activity, "Logistique")
        val jobs = listOf("Préparateur de commandes", "Manutentionnaire", "Cariste", "Livreur / Livreuse")
        val detail = await(activity) { it.containsAll(jobs) }
        assertEquals(R.id.joboffer_drarolix_detail, host.navController.currentDestination?.id)
        assertTrue(detail.toString(), detail.containsAll(jobs))

        // The picked job goes back past the tree as the result, with the caller's data.
        AppDriver.tap(activity, "Cariste")
        // Both conditions are needed: the result must arrive and the tree and detail pages must be
        // gone.
        await(activity) { results.isNotEmpty() && host.navController.currentDestination?.id == R.id.dashboard_root }
        // A job picked from a detail page returns a JobOfferJobDetailTree payload.
        val job = results.single().payload as JobOfferJobDetailTree
        assertEquals("j-cariste" to "Cariste", job.id to job.title)
        // The flow data comes back as a Bundle with the same field the caller set.
        assertEquals("wishedJob", (results.single().flowData as Bundle).getString("field"))
        assertEquals(R.id.dashboard_root, host.navController.currentDestination?.id)

        // A category of one job is itself the pick: no detail page.
        openTree()
        // The destination id shows a fresh tree is on top, not text left from an earlier screen.
        await(activity) { host.navController.currentDestination?.id == R.id.joboffer_drarolix && "Accueil" in it }
        AppDriver.tap(activity, "Accueil")
        // size == 2 means the second pick was added after the first, not swapped in for it.
        await(activity) { results.size == 2 && host.navController.currentDestination?.id == R.id.dashboard_root }
        // Here the payload is the category itself, a JobOfferJobTree, not a job detail.
        assertEquals("c-accueil", (results.last().payload as JobOfferJobTree).id)
        assertEquals(R.id.dashboard_root, host.navController.currentDestination?.id)
    }

    /**
     * Unlike the other files' helpers, this one returns the last texts on timeout instead of
     * throwing. Callers must assert on them.
     */
    private fun await(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        var texts = AppDriver.visibleTexts(activity)
        val deadline = System.currentTimeMillis() + 5_000
        while (!done(texts) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            texts = AppDriver.visibleTexts(activity)
        }
        return texts
    }

    companion object {
        private lateinit var server: ApiServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
