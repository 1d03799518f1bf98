package app.obvedor;

import com.soldania.feature.document.personal.PersonalDocumentFragment;

/**
 * Component hook that injects the personal documents screen.
 */
public interface PersonalDocumentComponent {
    void injectPersonalDocumentFragment(PersonalDocumentFragment fragment);
}
