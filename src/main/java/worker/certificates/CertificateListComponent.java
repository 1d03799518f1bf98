/*
 * Declares the one injection method that fills a CertificateListFragment's dependency fields.
 */
package worker.certificates;

import com.soldania.feature.workercv.certificate.list.CertificateListFragment;

public interface CertificateListComponent {

    public void inject(CertificateListFragment fragment);
}
