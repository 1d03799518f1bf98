/*
 * Static setters that write a given adapter provider or navigation stream straight into a location
 * confirmation fragment's fields. Each call overwrites whatever that field held before.
 */
package app.joboffer2;

import app.jalvinex.helper.ValueProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.joboffer.location.JobOfferLocationConfirmationFragment;

public abstract class JobOfferLocationBindings {
    public static void setAdapterProvider(JobOfferLocationConfirmationFragment fragment, ValueProvider value) {
        fragment.adapterProvider = value;
    }

    public static void setNavigationStream(JobOfferLocationConfirmationFragment fragment, NavigationStream value) {
        fragment.navigationStream= value;
    }
}
