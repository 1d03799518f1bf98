/*
 * A ValidatorException subtype with no members, so handlers can tell this case apart only by its
 * type.
 */
package com.soldania.feature.auth.validator

import com.soldania.core.functional.validator.ValidatorException

class PasswordEmptyException: ValidatorException()
