/*
 * Static setters, each writing its argument straight into a fragment field with no null check.
 * injectNavigator sets navigationStream. injectTracker stores an AppFeaturesProvider in
 * stateOverlayOrchestrator.
 */
package app.document.input;

import app.features.AppFeaturesProvider;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.document.collection.input.id.DocCollectionInputIdFragment;

/**
 * Sets the injected fields of DocCollectionInputIdFragment.
 */
public abstract class DocCollectionInputIdInjector {

    public static void injectNavigator(DocCollectionInputIdFragment fragment, NavigationStream navigator) {
        fragment.navigationStream = navigator;
    }

    public static void injectTracker(DocCollectionInputIdFragment fragment, AppFeaturesProvider stateOverlayOrchestrator) {
        fragment.stateOverlayOrchestrator = stateOverlayOrchestrator;
    }
}
