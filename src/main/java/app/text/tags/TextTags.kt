/*
 * Extension helpers turning a string id into a TextRange or a LanguageTag.
 */
package app.text.tags

import app.strings.StringLookup
import app.text.LanguageTag
import app.text.TextRange

fun StringLookup.toFieldKey(id: Int): TextRange {
    return TextRange.of(lookup(id), contains(id))
}

fun StringLookup.parseLanguageTag(id: Int): LanguageTag =
    LanguageTag.guessByFirstCharacter(getString(id))
