package onboarding

import androidx.appcompat.app.AppCompatActivity
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import app.preferences.ConsentPreferences
import activity.checks.ActivityCheck

/**
 * This class serves a DeepLink to the main activity.
 * The DeepLink argument indicates to the main activity it should display a popup to
 * acknowledge the success of the onboarding workflow. It is served only once.
 */
class DeepLinkStartupHandler(
	private val commonDevicePreferences : ConsentPreferences,
	private val navigationStream : NavigationStream,
	private val deepLinkFactory : DeepLinkFactory
) : ActivityCheck
{
	override fun isAllowed(activity : AppCompatActivity) : Boolean
	{
		// With the flag off, no deep link is posted and the check reports false.
		if (!commonDevicePreferences.canSeeOnboardingSuccessDialog) {
			return false
		}

		val builder = deepLinkFactory.createOnboardingSuccessDeepLink()
		navigationStream.postDeepLinkRequest(builder)

		// Cleared only after posting, so it is served once, and an exception while posting leaves
		// the flag set for the next call.
		commonDevicePreferences.canSeeOnboardingSuccessDialog = false
		return true
	}
}
