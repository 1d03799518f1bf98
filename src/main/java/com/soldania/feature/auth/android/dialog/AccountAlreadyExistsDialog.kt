/*
 * Builds a showcase dialog telling the user that an account already exists for an email, choosing
 * the message, style and single call to action from the AuthRouter route. getShowcaseConfig
 * returns null for routes it does not cover; otherwise its page holds an animation indicator, the
 * title and one CTA. Taps on CTA rows are tracked and then passed to a Listener found on the host
 * activity or one of its fragments. showDialog fills in the description after the dialog exists
 * and records the route.
 */
package com.soldania.feature.auth.android.dialog

import androidx.appcompat.app.AppCompatActivity
import auth.AuthStrings
import authcore.AuthStyleIds
import app.auth.inject.ViewIds
import com.soldania.android.dialog.AppSuccessDialog
import com.soldania.core.data.model.auth.AuthRouter
import com.soldania.feature.analytics.feature.AuthTracker
import com.soldania.feature.showcase.config.ShowcasePageConfig
import app.extensions.AnimationResources
import app.showcase4.ShowcaseDialogFragment
import fragments.FragmentUtils.allFragments
import resources.StringRes
import app.ui.row.CtaCell
import app.ui.row.RowItem
import showcasestyles.StyleIds
import text.TextSource

class AccountAlreadyExistsDialog(
    private val pageBuilder: OnboardingPageBuilder,
    private val textSource: TextSource,
    private val authTracker: AuthTracker,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val route: AuthRouter,
) : AppSuccessDialog() {

    interface Factory {
        fun create(route: AuthRouter): AccountAlreadyExistsDialog
    }

    interface Listener {
        fun connectFacebook()
        fun connectGoogle()
        fun typePassword()
        fun requestHelp()
    }

    override fun getShowcaseConfig(): ShowcasePageConfig? {
        // Google and Apple messages take two arguments, the email and the provider name, while
        // Facebook, sign-in and other-social take the email only; any other route returns null, so
        // no page is built.
        val title = when (route.route) {
            AuthRouter.Route.SIGN_IN_SOCIAL_FB -> textSource.getFormattedString(
                StringRes.accountExistsFacebook,
                route.email,
            )

            AuthRouter.Route.SIGN_IN_SOCIAL_GOOGLE -> textSource.getFormattedString(
                StringRes.accountExistsGoogle,
                route.email,
                textSource.getString(StringRes.providerGoogle),
            )

            AuthRouter.Route.SIGN_IN_SOCIAL_APPLE -> textSource.getFormattedString(
                StringRes.accountExistsApple,
                route.email,
                textSource.getString(StringRes.providerApple),
            )

            AuthRouter.Route.SIGN_IN -> textSource.getFormattedString(
                StringRes.accountExistsSignIn,
                route.email,
            )

            AuthRouter.Route.SIGN_IN_SOCIAL_OTHER -> textSource.getFormattedString(
                StringRes.accountExistsSocialOther,
                route.email,
            )

            else -> return null
        }
        // Only the Google route gets its own style variant; every other covered route uses the
        // default.
        val style = when (route.route) {
            AuthRouter.Route.SIGN_IN_SOCIAL_GOOGLE -> AuthStyleIds.googleVariant
            else -> StyleIds.defaultVariant
        }
        // The description is left empty here because showDialog sets it once the dialog has been
        // created.
        return configFactory.create(
            variation = style,
            description = "",
            page = pageBuilder.build {
                indicatorCell(
                    AnimationResources.validatedAnimation(),
                )
                addTitle(title)
                // Routes without their own branch, such as SIGN_IN_SOCIAL_APPLE and
                // SIGN_IN_SOCIAL_OTHER, get the secondary CTA.
                when (route.route) {
                    AuthRouter.Route.SIGN_IN_SOCIAL_FB -> addContinueCta()
                    AuthRouter.Route.SIGN_IN_SOCIAL_GOOGLE -> addRetryCta()
                    AuthRouter.Route.SIGN_IN -> addPrimaryCta()
                    else -> addSecondaryCta()
                }
            },
        )
    }

    override fun onItemTapped(item: RowItem) {
        // The listener is the host activity or, failing that, the first fragment implementing it
        val listener = activity?.let { host ->
            host as? Listener
                ?: allFragments(host.supportFragmentManager).firstOrNull { it is Listener } as Listener?
        } ?: return
        // Items that are not a CtaCell yield a null resId and fall through to the no-op branch;
        // for each matched CTA, the tap is tracked before the listener is called.
        return when ((item as? CtaCell)?.resId) {
            ViewIds.connectGoogleCta -> {
                authTracker.trackErrorCtaClick(AuthTracker.AuthErrorCtaType.CONNECT_GOOGLE)
                listener.connectGoogle()
            }

            ViewIds.connectFacebookCta -> {
                authTracker.trackErrorCtaClick(AuthTracker.AuthErrorCtaType.CONNECT_FACEBOOK)
                listener.connectFacebook()
            }

            ViewIds.requestHelpCta -> {
                authTracker.trackErrorCtaClick(AuthTracker.AuthErrorCtaType.REQUEST_HELP)
                listener.requestHelp()
            }

            ViewIds.typePasswordCta -> {
                authTracker.trackErrorCtaClick(AuthTracker.AuthErrorCtaType.TYPE_PASSWORD)
                listener.typePassword()
            }

            else -> {
                //no-op
            }
        }
    }

    override fun showDialog(
        activity: AppCompatActivity,
        dialog: ShowcaseDialogFragment,
    ) {
        super.showDialog(activity, dialog)
        // If the fragment has no Dialog yet, the description is skipped, but the route is still
        // tracked below.
        dialog.dialog?.let {
            setDescription(it, activity.getString(AuthStrings.accountExistsDescription, route.route.route))
        }
        authTracker.trackRouteNavigation(route.route)
    }
}
