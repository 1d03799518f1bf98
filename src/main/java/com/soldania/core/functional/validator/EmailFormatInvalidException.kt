/*
 * Validator error type for an email address whose format is invalid.
 */
package com.soldania.core.functional.validator

class EmailFormatInvalidException : ValidatorException()
