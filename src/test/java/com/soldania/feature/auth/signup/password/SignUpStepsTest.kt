/*
 * Fills in the three sign-up steps, names, then phone, then password with the terms switch on, and
 * checks that the stub server created and signed in the account. The e-mail is put in the
 * activity's shared form before sign-up opens, as the sign-in step would leave it. After each step
 * the test asserts the navigation destination, and at the end it reads the created user back from
 * the form.
 */
package com.soldania.feature.auth.signup.password

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import app.injection2.NetworkModule
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import com.soldania.R
import com.soldania.feature.auth.AuthActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class SignUpStepsTest {

    @Test
    fun identityPhoneAndPasswordStepsCreateTheAccountAtTheServer() {
        val activity = AppDriver.launch() as AuthActivity
        // The sign-in home's e-mail step leaves the address in the form before it opens sign-up.
        activity.authDataHolder.emailField.set("ada.new@example.com")
        AppDriver.tap(activity, activity.getString(R.string.auth_welcome_sign_up))
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        // Looked up again at each step, because the primary navigation fragment changes with the
        // destination and a kept view would belong to the previous step.
        fun screen() = host.childFragmentManager.primaryNavigationFragment!!.requireView()

        screen().findViewById<TextInputLayout>(R.id.signup_first_name_layout)!!.editText!!.setText("Ada")
        screen().findViewById<TextInputLayout>(R.id.signup_last_name_layout)!!.editText!!.setText("Lovelace")
        // click() waits long enough for navigation to settle, so the destination can be checked
        // right after it.
        click(screen(), activity.getString(R.string.signup_next))
        assertEquals(R.id.signUpPhoneFragment, host.navController.currentDestination?.id)

        screen().findViewById<TextInputLayout>(R.id.signup_phone_layout)!!.editText!!.setText("+33 6 12 34 56 78")
        click(screen(), activity.getString(R.string.signup_next))
        assertEquals(R.id.signUpPasswordFragment, host.navController.currentDestination?.id)

        screen().findViewById<TextInputLayout>(R.id.signup_password_layout)!!.editText!!.setText("correct-horse-1")
        // The terms switch is set directly, without a click.
        screen().findViewById<SwitchMaterial>(R.id.signup_password_terms_switch)!!.isChecked = true
        click(screen(), activity.getString(R.string.signup_password_cta))

        // The server created the account and signed it in: the form now holds its user.
        assertEquals("ada.new@example.com", activity.authDataHolder.user?.email)
        assertEquals("Lovelace", activity.authDataHolder.user?.lastname)
    }

    /**
     * Finds the first shown MaterialButton whose text equals the given text, depth first, and
     * clicks it; !! throws if none is shown. It then sleeps 100 ms and idles the main looper 20
     * times, about 2 seconds in all, so server calls and the navigation they trigger can finish.
     */
    private fun click(root: View, text: String) {
        fun find(view: View): MaterialButton? = (view as? MaterialButton)?.takeIf { it.text == text && it.isShown }
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(root)!!.performClick()
        repeat(20) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    companion object {
        private lateinit var server: ApiServer

        // The server URL is read when the app's network layer is built, before the test runs.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 picks a free port; url() gives the address the app must use.
            server = ApiServer.start(0)
            System.setProperty(NetworkModule.SERVER_URL_PROPERTY, server.url())
        }
    }
}
