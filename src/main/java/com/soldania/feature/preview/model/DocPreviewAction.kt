/*
 * Models the actions a document preview can emit as a closed set of Parcelable variants, so an
 * action can travel through a Bundle or saved state. Every variant carries an optional navigation
 * event, and some add the data their handler needs, such as delete dialog settings or capture
 * configuration.
 */
package com.soldania.feature.preview.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.navigation.NavigationEvent
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

sealed interface DocPreviewAction : Parcelable {
    /**
     * Null means no navigation is attached; Edit, Email, Help and Upload must pass it explicitly,
     * while the others default it to null.
     */
    val navEvent: NavigationEvent?

    @Parcelize
    data class Edit(override val navEvent: NavigationEvent?) : DocPreviewAction

    @Parcelize
    data class Email(override val navEvent: NavigationEvent?) : DocPreviewAction

    @Parcelize
    data class Download(override val navEvent: NavigationEvent? = null) : DocPreviewAction

    @Parcelize
    data class Help(override val navEvent: NavigationEvent?) : DocPreviewAction

    @Parcelize
    data class PlayTutorial(override val navEvent: NavigationEvent? = null) : DocPreviewAction

    /**
     * Parcelize writes each element with Parcel's generic value writer, so elements must be types
     * Parcel can handle at runtime.
     */
    @Parcelize
    data class Info(
        override val navEvent: NavigationEvent? = null,
        val cellList: List<@RawValue Any?>
    ) : DocPreviewAction

    @Parcelize
    data class Share(override val navEvent: NavigationEvent? = null) : DocPreviewAction

    /**
     * payload is an optional extra Parcelable that travels with the dialog config.
     */
    @Parcelize
    data class Delete(
        override val navEvent: NavigationEvent? = null,
        val dialogConfig: DocPreviewActionDeleteDialogConfig,
        val payload: Parcelable? = null
    ) : DocPreviewAction

    @Parcelize
    data class Upload(override val navEvent: NavigationEvent?) : DocPreviewAction

    @Parcelize
    data class DocCaptureAction(
        override val navEvent: NavigationEvent? = null,
        val actionNameRes: Int,
        val actionIconRes: Int,
        val config: DocCaptureActionConfig
    ) : DocPreviewAction {

        @Parcelize
        data class DocCaptureActionConfig(
            val documentType: String,
            val closeEvent: DocCapture.CloseEvent?,
            val formExtras: Bundle
        ) : Parcelable
    }
}
