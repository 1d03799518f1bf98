package contactend

import chat.domain.ContactMethodPort

/** The contact screens' name for the use case that ends a help request ([chat.ContactMethodUseCase]). */
typealias ContactEndUseCase = ContactMethodPort
