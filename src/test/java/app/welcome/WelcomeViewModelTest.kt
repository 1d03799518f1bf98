package app.welcome

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.injection2.NetworkModule
import app.ui.row.CtaCell
import app.ui.row.TitleCell
import app.ui.row.WelcomeCell
import com.soldania.R
import com.soldania.feature.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer
import java.io.File
import java.util.Locale
import java.util.Optional

/** The welcome page as the auth activity's component builds it, with the API stand-in serving the animation. */
@RunWith(RobolectricTestRunner::class)
class WelcomeViewModelTest {

    private fun <T> LiveData<T>.awaitValue(until: (T) -> Boolean): T {
        observeForever { }
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.takeIf(until)?.let { return it }
            Thread.sleep(20)
        }
        error("no matching value; last: $value")
    }

    @Test
    fun theWelcomePageShowsTheAppsTextsAndTheServedAnimation() {
        // The auth activity's component makes the view model (its start fragment, the welcome page, is
        // not in the build yet, so a plain created activity holds it and its saved state).
        val activity = Robolectric.buildActivity(AuthActivity::class.java).get()
        val holder = Robolectric.buildActivity(ComponentActivity::class.java).create().get()
        val viewModel = ViewModelProvider.create(
            holder.viewModelStore, activity.defaultViewModelProviderFactory, holder.defaultViewModelCreationExtras,
        )[WelcomeViewModel::class]

        // The page: its sign-up CTA, first without the animation, then with the downloaded file.
        val welcome = viewModel.pagesLiveData
            .awaitValue { pages -> (pages.single() as WelcomeCell).resPath.isNotEmpty() }
            .single() as WelcomeCell
        assertEquals(activity.getString(R.string.auth_welcome_sign_up), welcome.ctaText)
        val file = File(Uri.parse(welcome.resPath).path!!)
        assertTrue(file.name, file.name.startsWith("welcome_en_"))
        assertTrue(file.readText().contains("\"layers\""))

        // The toolbar: the language row (the resolved locale, named in itself) and the log-in CTA.
        val language = viewModel.localeLiveData.awaitValue(Optional<*>::isPresent).get() as TitleCell
        assertEquals(Locale.US.getDisplayLanguage(Locale.US), language.title)
        val login = viewModel.ctaLiveData.awaitValue(Optional<*>::isPresent).get() as CtaCell
        assertEquals(activity.getString(R.string.auth_log_in_ds), login.cta)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, ApiServer.start(0).url())
        }
    }
}
