/*
 * Explains why a permission is needed and offers a way to the app's system settings page. The
 * positive button, wired to onCancelClicked, records a retry click and posts a navigation action
 * for this package's settings screen to the navigation stream instead of starting it directly. The
 * negative button, wired to onSettingsClicked, dismisses the dialog.
 */
package com.soldania.android.dialog.base

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialAlertDialog
import com.soldania.android.dialog.BaseAppDialog
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.action.Action
import com.soldania.feature.analytics.feature.CoreCommonTracker
import fragments.FragmentUtils
import i18n.StringRes

class PermissionRationaleDialog constructor(
    private val text: CharSequence?,
    private val context: Context,
    private val navigationStream: NavigationStream,
    private val coreCommonTracker: CoreCommonTracker,
) : AppMaterialAlertDialog() {

    interface PermissionRationaleFactory {

        /**
         * A null text, which is the default, makes the dialog show a default message taken from
         * string resources.
         */
        fun create(text: CharSequence? = null): PermissionRationaleDialog

    }

    override fun AlertDialogBuilder.configure(activity: AppCompatActivity) {
        val uiText = this@PermissionRationaleDialog.text ?: activity.getString(StringRes.permissionRationaleDefaultMessage)
        setTitle(StringRes.permissionRationaleTitle)
        setMessage(uiText)
        setPositiveButton(StringRes.permissionRationaleSettings, ::onCancelClicked)
        setNegativeButton(StringRes.permissionRationaleDismiss, ::onSettingsClicked)
    }

    private fun onCancelClicked(dialog: DialogInterface, which: Int): Unit = openAppSettings()

    private fun onSettingsClicked(dialog: DialogInterface, which: Int) {
        val activity = BaseAppDialog.activityOf(this)
        if (activity != null) {
            // Walks the fragments of the host activity without acting on any of them
            for (fragment in FragmentUtils.allFragments(activity.supportFragmentManager)) {
            }
        }
        dismiss()
    }

    private fun openAppSettings() {
        coreCommonTracker.trackRetryClick()
        val action = Action.build { buildSettingsAction() }
        navigationStream.postEvent(NavigationEvent.action(action))
    }

    /**
     * The application details screen needs the package as a URI, so a package named
     * com.example.app becomes package:com.example.app. The name comes from the injected context,
     * not from the activity.
     */
    private fun Action.Builder.buildSettingsAction() {
        intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", context.packageName, null)
    }

}
