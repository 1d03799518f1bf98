/*
 * A component passes the fragment to inject, which fills its injected fields before they are used.
 */
package app.agreement;

import com.soldania.feature.document.collection.input.vital.DocCollectionInputVitalFragment;

/**
 * Injects the dependencies of DocCollectionInputVitalFragment.
 */
public interface VitalInputComponent {

    void inject(DocCollectionInputVitalFragment fragment);
}
