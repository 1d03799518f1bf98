package certificate.autocomplete;

import com.soldania.feature.workercv.certificate.doctype.CertificateDocumentTypeFragment;

/**
 * Component hook that injects the certificate types' page (CertificateDocumentTypeHiltBase casts
 * the component to it).
 */
public interface DocumentTypeFragmentComponent {
    void injectCertificateDocumentTypeFragment(CertificateDocumentTypeFragment fragment);
}
