/*
 * Declares the single entry point that injects a face-match fragment.
 */
package app.facematch;

import com.soldania.feature.facematch.FaceMatchFragment;

public interface FaceMatchInjector {

  void injectFaceMatchFragment(FaceMatchFragment fragmentArg);
}
