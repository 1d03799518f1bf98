/*
 * Injection entry point that fills a link preview fragment's fields; HiltFragment calls it at most
 * once per fragment.
 */
package sydatix;

public interface FragmentInjector {
    void injectFragment(InstructionLinkPreviewFragment aFragment);
}
