/*
 * Describes one document to capture: its accepted document types, picker title, optional flag, and
 * optional showcase and camera settings. Parcelize generates the parcelling.
 */
package com.soldania.core.data.model.document

import android.os.Parcelable

import identity.Identifiable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DocCaptureConfig(

    override val id: String,
    val documentTypes: List<String>,
    val showcaseConfig: DocCaptureShowcaseConfig?,
    val cameraConfig: DocCaptureCameraConfig?,
    val pickerTitle: String,
    val optional: Boolean,
) : Parcelable, Identifiable
