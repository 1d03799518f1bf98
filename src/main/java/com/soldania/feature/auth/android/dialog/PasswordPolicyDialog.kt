/*
 * Shows an error-animated dialog whose only text is the given password-policy message, with a
 * fixed content description, no CTA and no handlers or tracking of its own.
 */
package com.soldania.feature.auth.android.dialog

import auth.AuthStrings
import com.soldania.android.dialog.AppSuccessDialog
import com.soldania.feature.showcase.config.ShowcasePageConfig
import app.extensions.AnimationResources
import style.ShowcaseStyle

class PasswordPolicyDialog(
    private val pageBuilder: ErrorPageBuilder,
    private val configFactory: ShowcasePageConfig.ShowcasePageConfigBuilder,
    private val errorMessage: String
) : AppSuccessDialog() {

    override fun getShowcaseConfig(): ShowcasePageConfig? {
        return with(configFactory) {
            build(
                style = ShowcaseStyle.DIALOG,
                title = "",
                contentDescription = AuthStrings.passwordPolicyDescription,
                page = pageBuilder.build {
                    indicatorCell(
                        AnimationResources.errorAnimation()
                    )
                    // errorMessage is passed as given, so any wording or localisation must happen
                    // before the factory is called.
                    addErrorTitle(
                        errorMessage = errorMessage
                    )
                }
            )
        }
    }

    /**
     * A fun interface, so a lambda from a message to a dialog can supply it.
     */
    fun interface PasswordPolicyFactory {
        fun create(errorMessage: String): PasswordPolicyDialog
    }
}
