/*
 * Rewrites an EditText's content as a grouped integer after each edit, using the integer
 * NumberFormat of the text's locale.
 */
package app.text2

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.text.NumberFormat
import java.text.ParseException

class IntegerFormattingWatcher(private val editText: EditText) : TextWatcher {
    private val numberFormat = NumberFormat.getIntegerInstance(editText.textLocale)

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Detached while rewriting, since setText would otherwise fire afterTextChanged again and
        // recurse.
        editText.removeTextChangedListener(this)

        try {
            // Text that fails to parse, such as an empty field, is left as typed; in an English
            // locale "1234567" becomes "1,234,567".
            val parsed = numberFormat.parse(s.toString())
            val formatted = numberFormat.format(parsed)
            editText.setText(formatted)
            // setText moves the caret, so it is placed back at the end.
            editText.setSelection(editText.text.length)
        } catch(e: NumberFormatException) {
        } catch(e: ParseException) {}

        editText.addTextChangedListener(this)
    }
}
