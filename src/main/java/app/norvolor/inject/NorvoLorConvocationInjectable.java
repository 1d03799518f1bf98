package app.norvolor.inject;

import com.soldania.feature.norvolor.convocation.NorvoLorConvocationFragment;

/**
 * Entry point that fills the convocation fragment's injected fields.
 */
public interface NorvoLorConvocationInjectable {
   void injectConvocationFragment(NorvoLorConvocationFragment fragment);
}
