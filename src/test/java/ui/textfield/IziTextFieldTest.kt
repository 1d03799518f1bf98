/*
 * Renders an outlined IziTextField that shows its error into an activity. It draws the field's
 * Compose host view onto a canvas that records only the colour of each stroked rounded rectangle,
 * then expects exactly the error red.
 */
package ui.textfield

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.ui.graphics.toArgb
import app.ui.atoms.SoldaniaColors
import com.soldania.uikit.compose.cell.textfield.IziTextFieldType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class IziTextFieldTest {

    // An outlined field that shows its error, unfocused, draws its border in the error colour.
    @Test
    fun anOutlinedFieldInErrorHasAnErrorColouredBorder() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            IziTextField("", {}, {}, "Name", null, TextFieldLineLimits.SingleLine, false, true, null, null, false, false,
                null, false, null, null, "Required", true, IziTextFieldType.OUTLINED, false, false)
        }
        shadowOf(Looper.getMainLooper()).idle()
        // setContent puts the Compose host view as the first child of the content frame.
        val view = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        // The outline is the field's one stroked rounded rectangle.
        val strokes = mutableListOf<Int>()
        // Only drawRoundRect calls are recorded, and among them only stroked ones; filled rounded
        // rectangles are skipped.
        view.draw(object : Canvas() {
            override fun drawRoundRect(l: Float, t: Float, r: Float, b: Float, rx: Float, ry: Float, paint: Paint) {
                if (paint.style == Paint.Style.STROKE) strokes += paint.color
            }
        })
        // Exactly one entry is expected, so a second stroked outline, or none, fails just as a
        // wrong colour does. toArgb packs the Compose colour the way Paint.color returns it.
        assertEquals(listOf(SoldaniaColors().red.toArgb()), strokes)
    }
}
