/*
 * Maps zipcode text to true unless it is empty or whitespace only.
 */
package address.args

import io.reactivex.rxjava3.functions.Function

object ZipcodeNotBlankMapper : Function<String, Boolean> {

    override fun apply(text: String): Boolean {
        return text.isNotBlank()
    }
}
