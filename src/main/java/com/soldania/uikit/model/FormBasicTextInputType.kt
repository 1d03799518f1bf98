/*
 * Pairs each form input kind with an Android InputType bit mask and a string resource used as its
 * content description.
 */
package com.soldania.uikit.model

import android.text.InputType
import androidx.annotation.StringRes
import com.soldania.uikit.R

enum class FormBasicTextInputType(val flag: Int, @StringRes val contentDescription: Int) {
    /**
     * Each mask ORs a TYPE_CLASS value with optional variation or flag bits.
     */
    DEFAULT_TEXT(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT, R.string.text_input_type_text),
    PASSWORD(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, R.string.text_input_type_password),
    EMAIL(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, R.string.text_input_type_email),
    /**
     * Phone uses the phone class alone, with no extra variation or flag bits.
     */
    PHONE(InputType.TYPE_CLASS_PHONE, R.string.text_input_type_phone),
    /**
     * Combines autocorrect, multi-line and sentence-capitalization flags on the text class.
     */
    MULTILINE(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_AUTO_CORRECT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, R.string.text_input_type_multiline),
}
