package app.zaldevo;

import com.soldania.feature.document.capture.showcase.DocCaptureShowcaseFragment;

/**
 * Component interface for injecting dependencies into DocCaptureShowcaseFragment.
 */
public interface DocCaptureShowcaseInjector {

    /**
     * Injects dependencies into the DocCaptureShowcaseFragment instance.
     *
     * @param showcaseFragment The fragment instance to inject dependencies into
     */
    void inject(DocCaptureShowcaseFragment showcaseFragment);
}
