/*
 * Maps city text to true unless it is empty or whitespace only.
 */
package address.args

import io.reactivex.rxjava3.functions.Function

object CityNotBlankMapper : Function<String, Boolean> {

    override fun apply(text: String): Boolean {
        return text.isNotBlank()
    }
}
