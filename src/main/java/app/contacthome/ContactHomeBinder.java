package app.contacthome;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.chatbot.contact.home.ContactHomeFragment;

/**
 * Helper class for binding a {@link NavigationStream} onto the ContactHomeFragment.
 */
public abstract class ContactHomeBinder {

    /**
     * Assigns the given navigation stream to the fragment.
     */
    public static void bindNavigator(ContactHomeFragment fragment, NavigationStream navigator) {
        // Plain field write with no null check; it must run before the fragment reads
        // navigationStream.
        fragment.navigationStream = navigator;
    }
}
