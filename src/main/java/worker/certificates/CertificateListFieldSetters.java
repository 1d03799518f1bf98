package worker.certificates;

import app.jalvevex.events.EventRelay;
import app.melnenor.MireLiaResultListener;
import app.jalvinex.helper.ValueProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.workercv.certificate.list.CertificateListFragment;

/**
 * Setters for CertificateListFragment. The parameter named viewModelFactory is a
 * MireLiaResultListener and is stored in mireLiaResultListener; tracker goes to eventRelay.
 */
public abstract class CertificateListFieldSetters {

    public static void setRepository(
            CertificateListFragment instance, ValueProvider repository) {
        instance.valueProvider = repository;
    }

    public static void setTracker(CertificateListFragment instance, EventRelay tracker) {
        instance.eventRelay = tracker;
    }

    public static void setViewModelFactory(
            CertificateListFragment instance, MireLiaResultListener viewModelFactory) {
        instance.mireLiaResultListener = viewModelFactory;
    }

    public static void setNavigation(
            CertificateListFragment instance, NavigationStream navigation) {
        instance.navigationStream = navigation;
    }
}
