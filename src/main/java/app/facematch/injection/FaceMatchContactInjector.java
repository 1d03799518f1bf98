/*
 * Declares one method that takes a FaceMatchContactFragment to inject into.
 */
package app.facematch.injection;

import com.soldania.feature.facematch.contact.FaceMatchContactFragment;

public interface FaceMatchContactInjector {
    void injectFaceMatchContactFragment(FaceMatchContactFragment fragment);
}
