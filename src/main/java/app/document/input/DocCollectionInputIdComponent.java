/*
 * Interface with one inject method taking a DocCollectionInputIdFragment; implementers decide what
 * gets set.
 */
package app.document.input;

import com.soldania.feature.document.collection.input.id.DocCollectionInputIdFragment;

/**
 * Injects the dependencies of DocCollectionInputIdFragment.
 */
public interface DocCollectionInputIdComponent {

    void inject(DocCollectionInputIdFragment fragment);
}
