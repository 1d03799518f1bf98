/*
 * Autocomplete screen whose only behaviour here is the "certificateDocumentType" configuration
 * key.
 */
package com.soldania.feature.workercv.certificate.doctype

class CertificateDocumentTypeAutocompleteFragment : CertificateDocumentTypeAutocompleteHiltBase() {
    override val configKey: String
        get() = "certificateDocumentType"
}
