/*
 * Shows a titled upload progress dialog with an empty custom body. No cancel flags are set, so the
 * dialog's defaults decide how it can be dismissed.
 */
package com.soldania.android.dialog.base

import androidx.appcompat.app.AppCompatActivity
import com.soldania.android.dialog.AppMaterialDialog
import com.afollestad.materialdialogs.customview.customView
import i18n.StringRes
import com.afollestad.materialdialogs.MaterialDialog as DialogHost
import app.ids2.LayoutIds

class UploadProgressDialog : AppMaterialDialog() {

    override fun DialogHost.configure(activity: AppCompatActivity) {

        title(StringRes.uploadProgressTitle)
        customView(LayoutIds.layoutViewEmpty)
    }

}
