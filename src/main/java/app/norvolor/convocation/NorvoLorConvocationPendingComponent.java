package app.norvolor.convocation;

import com.soldania.feature.norvolor.convocation.pending.NorvoLorConvocationPendingFragment;

/**
 * Injects the dependencies of NorvoLorConvocationPendingFragment.
 */
public interface NorvoLorConvocationPendingComponent {

    /**
     * Fills the fragment's injected fields. Call it before those fields are read.
     */
    void inject(NorvoLorConvocationPendingFragment fragment);
}
