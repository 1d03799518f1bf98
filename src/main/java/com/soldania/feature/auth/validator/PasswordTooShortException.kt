/*
 * A ValidatorException subtype with no members, so it differs from other validation failures only
 * by its type.
 */
package com.soldania.feature.auth.validator

import com.soldania.core.functional.validator.ValidatorException

class PasswordTooShortException: ValidatorException()
