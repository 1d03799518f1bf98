/*
 * Another field-less ValidatorException subtype, distinguished from others only by its type.
 */
package com.soldania.feature.helpcenter.contact.phone.util

import com.soldania.core.functional.validator.ValidatorException

internal class MissingQuestionAnswer : ValidatorException()
