/*
 * Empty ValidatorException subtype; callers tell this validation failure apart by type.
 */
package com.soldania.feature.chatbot.contact.phone.util

import com.soldania.core.functional.validator.ValidatorException

class FormUnchangedException : ValidatorException() {}
