/*
 * Static setters that write a value provider, an event relay, a capture-result listener and a
 * navigation stream into fields of a CertificateListFragment, for an injector; none checks for
 * null.
 */
package worker.certificates;

import app.jalvevex.events.EventRelay;
import app.melnenor.DocCaptureResultListener;
import app.jalvinex.helper.ValueProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.workercv.certificate.list.CertificateListFragment;

public abstract class CertificateListFieldSetters {

    /**
     * The provider lands in valueProvider.
     */
    public static void setRepository(
            CertificateListFragment instance, ValueProvider repository) {
        instance.valueProvider = repository;
    }

    /**
     * The relay lands in eventRelay.
     */
    public static void setTracker(CertificateListFragment instance, EventRelay tracker) {
        instance.eventRelay = tracker;
    }

    /**
     * The listener lands in docCaptureResultListener.
     */
    public static void setViewModelFactory(
            CertificateListFragment instance, DocCaptureResultListener viewModelFactory) {
        instance.docCaptureResultListener = viewModelFactory;
    }

    public static void setNavigation(
            CertificateListFragment instance, NavigationStream navigation) {
        instance.navigationStream = navigation;
    }
}
