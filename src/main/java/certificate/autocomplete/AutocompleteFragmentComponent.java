package certificate.autocomplete;

import com.soldania.feature.workercv.certificate.doctype.CertificateDocumentTypeAutocompleteFragment;

/**
 * Component hook that injects the certificate type search (CertificateDocumentTypeAutocompleteHiltBase
 * casts the component to it).
 */
public interface AutocompleteFragmentComponent {
    void injectCertificateDocumentTypeAutocompleteFragment(CertificateDocumentTypeAutocompleteFragment fragment);
}
