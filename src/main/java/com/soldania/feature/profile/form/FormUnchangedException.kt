/*
 * A ValidatorException subtype with no fields or arguments, told apart only by its type.
 */
package com.soldania.feature.profile.form

import com.soldania.core.functional.validator.ValidatorException

class FormUnchangedException : ValidatorException()
