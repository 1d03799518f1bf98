package cv.certificate.ui;

import com.soldania.feature.workercv.certificate.dateinput.CertificateDateInputFragment;

/**
 * Component hook that injects the certificate dates' page (CertificateDateInputHiltBase casts the
 * component to it).
 */
public interface DateInputFragmentComponent {
    void injectCertificateDateInputFragment(CertificateDateInputFragment fragment);
}
