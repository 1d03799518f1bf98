package app.extended;

import com.soldania.feature.document.collection.input.profile.info.DocCollectionInputProfileInfoFragment;

/**
 * Injects the dependencies of DocCollectionInputProfileInfoFragment (the collection's profile info).
 */
public interface ProfileInfoComponent {

    /**
     * Fills the fragment's injected fields. Call it before those fields are read.
     */
    void inject(DocCollectionInputProfileInfoFragment fragment);
}
