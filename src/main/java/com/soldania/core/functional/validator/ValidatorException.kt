/*
 * Open base exception that the specific validator errors extend, so callers can catch all of them
 * together.
 */
package com.soldania.core.functional.validator

open class ValidatorException : Exception()
