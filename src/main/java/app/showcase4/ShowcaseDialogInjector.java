package app.showcase4;

/**
 * Field injection entry point for {@code ShowcaseDialogFragment}.
 */
public interface ShowcaseDialogInjector {

    void injectShowcaseDialogFragment(ShowcaseDialogFragment fragment);
}
