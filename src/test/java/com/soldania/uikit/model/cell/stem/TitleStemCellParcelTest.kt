/*
 * Checks that a TitleStemCell survives being written to a Parcel and read back through its
 * CREATOR. It also pins how the cell's isClickable default and its id are derived.
 */
package com.soldania.uikit.model.cell.stem

import android.app.Application
import android.os.Parcel
import com.soldania.uikit.model.cell.TitleLeadingIconConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric runs with a plain Application in place of the app's own application class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TitleStemCellParcelTest {

    private fun roundTrip(cell: TitleStemCell): TitleStemCell {
        val parcel = Parcel.obtain()
        try {
            cell.writeToParcel(parcel, 0)
            // Reading has to start where writing began. Without rewinding to 0, the CREATOR would
            // start reading at the end of the written data.
            parcel.setDataPosition(0)
            return TitleStemCell.CREATOR.createFromParcel(parcel)
        } finally {
            // The parcel goes back to the pool even when reading throws.
            parcel.recycle()
        }
    }

    @Test
    fun everyFieldComesBackInPlace() {
        val cell = TitleStemCell(
            title = "Title",
            description = "Description",
            status = "Status",
            isCentered = true,
            leadingIconConfig = TitleLeadingIconConfig(leadingIconRes = 5, isBreadCrumbs = true),
            isFullWidth = false,
            addLeadingStartPadding = false,
            resId = 7,
        )
        // assertEquals compares through the cell's equals, so every field that equals covers must
        // come back unchanged.
        assertEquals(cell, roundTrip(cell))
    }

    @Test
    fun absentOptionalsStayAbsentAndAnOverriddenClickableIsKept() {
        val restored = roundTrip(TitleStemCell(title = "Only a title", isClickable = true))
        assertNull(restored.description)
        assertNull(restored.leadingIconConfig)
        assertNull(restored.actionIcon)
        // The explicit true survives the round trip, while a cell given only a title defaults to
        // not clickable.
        assertEquals(true, restored.isClickable)
        assertFalse(TitleStemCell(title = "No icon").isClickable)
    }

    @Test
    fun idComesFromTheResourceIdWhenSetElseFromTheTitle() {
        // Cells with the same resId get the same id even though their titles differ. Without a
        // resId, a differing status does not change the id.
        assertEquals(TitleStemCell(title = "a", resId = 3).id, TitleStemCell(title = "b", resId = 3).id)
        assertEquals(TitleStemCell(title = "same").id, TitleStemCell(title = "same", status = "x").id)
    }
}
