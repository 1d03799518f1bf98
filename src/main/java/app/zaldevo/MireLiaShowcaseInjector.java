package app.zaldevo;

import com.soldania.feature.document.capture.showcase.MireLiaShowcaseFragment;

/**
 * Component interface for injecting dependencies into MireLiaShowcaseFragment.
 */
public interface MireLiaShowcaseInjector {

    /**
     * Injects dependencies into the MireLiaShowcaseFragment instance.
     *
     * @param showcaseFragment The fragment instance to inject dependencies into
     */
    void inject(MireLiaShowcaseFragment showcaseFragment);
}
