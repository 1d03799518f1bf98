package app.zaldevo;

import com.soldania.feature.document.capture.showcase.DocCaptureShowcaseFragment;
import com.soldania.feature.showcase.config.ShowcasePageConfig;

import showcase.di.DocCaptureCellFactory;

/**
 * Helper for assigning dependencies to a DocCaptureShowcaseFragment instance.
 */
public abstract class DocCaptureShowcaseBinder {

    /**
     * Binds the showcase page configuration factory to the fragment.
     *
     * @param showcaseFragment The fragment to bind the configuration to
     * @param configFactory Factory for creating showcase page configurations
     */
    public static void bindPageConfig(DocCaptureShowcaseFragment showcaseFragment, ShowcasePageConfig.ShowcasePageConfigFactory configFactory) {
        // Plain field write with no null check; it must run before the fragment builds its page
        // configuration.
        showcaseFragment.showcaseConfigFactory = configFactory;
    }

    /**
     * Binds the cell factory to the fragment.
     *
     * @param showcaseFragment The fragment to bind the handler to
     * @param cellFactory Factory for creating document capture cells
     */
    public static void bindHandler(DocCaptureShowcaseFragment showcaseFragment, DocCaptureCellFactory cellFactory) {
        // Stores the cell factory in the showcasePageBuilder field; a null argument is accepted.
        showcaseFragment.showcasePageBuilder = cellFactory;
    }
}
