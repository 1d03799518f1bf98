/*
 * Checks that PickDocumentMethodDialog routes each clicked menu item id to one listener method of
 * the activity it was shown on, without putting the sheet on screen.
 */
package com.soldania.android.dialog.base

import androidx.appcompat.app.AppCompatActivity
import app.ids2.ViewIds
import com.soldania.core.data.model.system.EnabledFeatures
import hilt.fragment.MenuSheet
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PickDocumentMethodDialogTest {

    class Host : AppCompatActivity(), PickDocumentMethodDialog.PickMethodListener {
        /**
         * Holds the callbacks in the order they arrive, so the assertion checks both the mapping
         * and the order.
         */
        val picked = mutableListOf<String>()

        override fun onFirstMethod() {
            picked += "first"
        }

        override fun onSecondMethod() {
            picked += "second"
        }

        override fun onThirdMethod() {
            picked += "third"
        }
    }

    // The sheet itself is not put on screen: the test drives the item clicks it would report.
    private class UnshownDialog : PickDocumentMethodDialog(Provider { EnabledFeatures() }) {
        override fun showDialog(activity: AppCompatActivity, dialog: MenuSheet) = Unit
    }

    @Test
    fun eachPickedItemReachesItsMethodOnTheHost() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val dialog = UnshownDialog()
        // show is still called so the dialog gets hold of the host; the overridden showDialog then
        // draws nothing.
        dialog.show(host)

        dialog.onItemClick(ViewIds.viewHint)
        dialog.onItemClick(ViewIds.viewInput)
        dialog.onItemClick(ViewIds.viewRoot)
        // viewLink maps to none of the three methods, so it adds nothing to the list.
        dialog.onItemClick(ViewIds.viewLink)

        // The order follows the clicks: viewHint gives third, viewInput gives first, viewRoot
        // gives second.
        assertEquals(listOf("third", "first", "second"), host.picked)
    }
}
