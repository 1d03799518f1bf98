/*
 * Static setters that assign an AutocompleteNavigator and a NavigationStream directly to
 * JobOfferListFragment fields, replacing any earlier value.
 */
package app.joboffer;

import app.autocomplete.AutocompleteNavigator;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.joboffer.list.JobOfferListFragment;

public abstract class JobOfferListBinder {

    /**
     * Writes the fragment's autocompleteHelper field as given.
     */
    public static void setAdapter(JobOfferListFragment fragment, AutocompleteNavigator autocompleteHelper) {
        fragment.autocompleteHelper = autocompleteHelper;
    }

    public static void setNavigator(JobOfferListFragment fragment, NavigationStream navigator) {
        fragment.navigationStream = navigator;
    }
}
