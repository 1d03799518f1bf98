package autolog;

import com.soldania.feature.auth.autolog.AutoLogFragment;

/**
 * Entry point that fills an AutoLogFragment's injected members.
 */
public interface AutoLogFragment_GeneratedInjector {
    void injectAutoLogFragment(AutoLogFragment fragment);
}
