package validation

import io.reactivex.rxjava3.functions.Function3

/**
 * Helpers that turn a form field's state into whether its error stays hidden.
 */
object FieldValidators {

    /**
     * Combines (valid, blank, focused) into true when no error is to be shown: a valid field, an
     * empty one or one still being typed in shows none.
     */
    fun validityCombiner(): Function3<Boolean, Boolean, Boolean, Boolean> =
        Function3 { valid, blank, focused -> valid || blank || focused }
}
