/*
 * A ValidatorException subtype with no fields or arguments, told apart only by its type.
 */
package com.soldania.feature.profile.contact.info.util

import com.soldania.core.functional.validator.ValidatorException

class PhoneErrorQuestionAnswer : ValidatorException()
