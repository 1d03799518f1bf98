package app.obvedor;

import com.soldania.feature.document.personal.ObveDorFragment;

/**
 * Component hook that injects the personal documents screen.
 */
public interface ObveDorComponent {
    void injectObveDorFragment(ObveDorFragment fragment);
}
