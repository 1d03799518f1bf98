/*
 * Runs the document picking flow, taking the user's choice of camera, file or gallery through
 * listener callbacks and asking the view model to start picking. Activity results and permission
 * results are forwarded to an event relay. When the view model publishes a result, it goes back to
 * the caller as an OK result under the "result" extra, and the activity finishes. A cancelled
 * activity result or a dismissal without a choice finishes the activity without a result. The
 * pickStarted flag tells these two kinds of dismissal apart.
 */
package com.soldania.feature.documentpicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.soldania.android.dialog.base.PickDocumentMethodDialog
import com.soldania.core.data.model.DocumentPickerMethod
import com.soldania.core.data.model.document.PickDocumentResult
import com.lokalise.sdk.LokaliseContextWrapper
import dagger.hilt.android.AndroidEntryPoint
import app.jalvevex.events.EventRelay
import events.sendActivityResult
import events.sendPermissionResult
import feedback.message.UserMessenger
import app.navigation3.NavigationLifecycleOwner
import dialog.TimesheetDialog
import app.documentpicker.di.DocumentPickerViewModel
import javax.inject.Inject

@AndroidEntryPoint
internal class PickDocumentActivity : PickDocumentActivityBase(),
    PickDocumentMethodDialog.PickMethodListener,
    TimesheetDialog.TimesheetDialogListener {

    @Inject
    lateinit var navigator: NavigationLifecycleOwner

    @Inject
    lateinit var appConfig: UserMessenger

    @Inject
    lateinit var appEventStream: EventRelay

    private val viewModel: DocumentPickerViewModel by viewModels()

    /**
     * Set by each of the three method callbacks before picking starts, and read on dialog
     * dismissal to decide whether to finish.
     */
    private var pickStarted = false

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(LokaliseContextWrapper.wrap(context))
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        appEventStream.sendActivityResult(requestCode, resultCode, data)
        // Every result is forwarded first. A cancelled result then closes the activity without
        // calling setResult.
        if (resultCode == RESULT_CANCELED) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        // Passing null rather than savedInstanceState means the base onCreate restores no saved
        // state.
        super.onCreate(null)
        lifecycle.addObserver(navigator)
        // A value published by the view model ends the activity with that value as its result.
        viewModel.result.observe(this) { result -> returnResult(result) }
        viewModel.dismiss()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        appEventStream.sendPermissionResult(requestCode, permissions, grantResults)
    }

    companion object {

        private fun PickDocumentActivity.returnResult(result: PickDocumentResult) {
            val data = Intent().putExtra("result", result)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    /* Implementation of PickDocumentMethodDialog.PickMethodListener */
    override fun onSecondMethod() {
        pickStarted = true
        viewModel.startPicking(DocumentPickerMethod.FILE)
    }

    override fun onFirstMethod() {
        pickStarted = true
        viewModel.startPicking(DocumentPickerMethod.CAMERA)
    }

    override fun onThirdMethod() {
        pickStarted = true
        viewModel.startPicking(DocumentPickerMethod.GALLERY)
    }

    /**
     * For example, tapping the second method sets pickStarted and starts FILE picking, so a later
     * dismissal keeps the activity open. Dismissing without tapping any method finishes it.
     */
    override fun onDialogDismissed(dialog: TimesheetDialog) {
        if (!pickStarted) {
            finish() // the dialog was dismissed without choosing a method
        }
    }
}
