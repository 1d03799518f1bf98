/*
 * Checks BaseAppDialog's lifecycle with a dialog that counts creations and dismissals and records
 * the hook order, shown over an activity that records every closed dialog it is told about. The
 * tests cover four cases: a dismiss before show skips exactly one show, the hooks run in create,
 * created, show, shown order, dismiss and cancel report to the activity, and a repeated dismiss
 * does nothing more.
 */
package com.soldania.android.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import dialog.TimesheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseAppDialogTest {

    /**
     * As the TimesheetDialogListener, the activity appends each close notification to closed, in
     * the order received.
     */
    class ListeningActivity : AppCompatActivity(), TimesheetDialog.TimesheetDialogListener {
        val closed = mutableListOf<TimesheetDialog>()

        override fun onDialogClosed(dialog: TimesheetDialog) {
            closed += dialog
        }
    }

    private class CountingDialog : BaseAppDialog<DialogInterface>() {
        var created = 0
        var dismissed = 0
        val steps = mutableListOf<String>()

        // Held here because the base class keeps only a weak reference to the created dialog.
        private var current: DialogInterface? = null

        /**
         * Each call returns a new DialogInterface whose dismiss only counts, so dismissed shows
         * how often the base class closed a created dialog.
         */
        override fun createDialog(activity: AppCompatActivity): DialogInterface {
            created++
            steps += "create"
            return object : DialogInterface {
                override fun cancel() = Unit
                override fun dismiss() {
                    dismissed++
                }
            }.also { current = it }
        }

        override fun onDialogCreated(activity: AppCompatActivity, dialog: DialogInterface) {
            steps += "created"
        }

        override fun showDialog(activity: AppCompatActivity, dialog: DialogInterface) {
            steps += "show"
        }

        override fun onDialogShown(activity: AppCompatActivity, dialog: DialogInterface) {
            steps += "shown"
        }
    }

    /**
     * setup takes the activity through create, start and resume, so each dialog is shown over a
     * running activity.
     */
    private fun activity() = Robolectric.buildActivity(ListeningActivity::class.java).setup().get()

    @Test
    fun dismissBeforeShowSkipsOnlyTheNextShow() {
        val dialog = CountingDialog()
        dialog.dismiss()
        dialog.show(activity())
        // The earlier dismiss marks the next show to be skipped, so nothing is created. The mark
        // is then used up, and the second show creates the dialog.
        assertEquals(0, dialog.created)
        dialog.show(activity())
        assertEquals(1, dialog.created)
    }

    @Test
    fun hooksRunAroundShowDialogInOrder() {
        val dialog = CountingDialog()
        dialog.show(activity())
        assertEquals(listOf("create", "created", "show", "shown"), dialog.steps)
    }

    @Test
    fun dismissOfAShownDialogClosesItAndTellsTheActivity() {
        val activity = activity()
        val dialog = CountingDialog()
        dialog.show(activity)
        dialog.dismiss()
        assertEquals(1, dialog.dismissed)
        assertEquals(1, activity.closed.size)
        assertSame(dialog, activity.closed[0])
        // References are dropped once the listener is told, so a second dismiss finds no dialog.
        dialog.dismiss()
        assertEquals(1, dialog.dismissed)
    }

    @Test
    fun aSecondDismissOfAClosedDialogDoesNotSkipItsNextShow() {
        val dialog = CountingDialog()
        dialog.show(activity())
        dialog.dismiss()
        // This second dismiss finds no dialog, yet unlike a dismiss before any show it leaves no
        // skip mark, so the next show creates a second dialog.
        dialog.dismiss()
        dialog.show(activity())
        assertEquals(2, dialog.created)
    }

    @Test
    fun cancelOfAShownDialogTellsTheActivity() {
        val activity = activity()
        val dialog = CountingDialog()
        dialog.show(activity)
        dialog.cancel()
        // Cancel reports the close just as dismiss does, passing the same dialog instance to the
        // activity.
        assertEquals(listOf<TimesheetDialog>(dialog), activity.closed)
    }
}
