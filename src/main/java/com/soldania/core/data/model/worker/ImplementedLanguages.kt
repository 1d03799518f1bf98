/*
 * Enumerates the four language codes FR, IT, EN and ES as constants.
 */
package com.soldania.core.data.model.worker

enum class ImplementedLanguages {
    FR,
    IT,
    EN,
    ES,
}
