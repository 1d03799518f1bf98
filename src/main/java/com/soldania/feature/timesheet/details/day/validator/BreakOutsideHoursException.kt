/*
 * Marker validation error: a ValidatorException subclass with no fields, identified only by its
 * type.
 */
package com.soldania.feature.timesheet.details.day.validator

import com.soldania.core.functional.validator.ValidatorException

class BreakOutsideHoursException : ValidatorException()
