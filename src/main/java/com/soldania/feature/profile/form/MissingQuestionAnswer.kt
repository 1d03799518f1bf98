/*
 * Declares a ValidatorException subtype that adds no fields or behaviour of its own.
 */
package com.soldania.feature.profile.form

import com.soldania.core.functional.validator.ValidatorException

class MissingQuestionAnswer : ValidatorException()
