/*
 * Autocomplete screen that differs from its base only by supplying the configuration key
 * "certificateDegreeType".
 */
package com.soldania.feature.workercv.certificate.degreetype

import com.soldania.feature.autocomplete.AutocompleteFragment

class CertificateDegreeTypeAutocompleteFragment : AutocompleteFragment() {
    override val configKey: String
        get() = "certificateDegreeType"
}
