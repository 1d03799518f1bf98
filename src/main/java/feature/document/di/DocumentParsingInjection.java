/*
 * Assigns dependencies into the showcase fragment's fields: a dagger Lazy becomes adapterFactory
 * and a navigation stream becomes navigationStream. Both are direct writes, so they must run
 * before the fragment reads those fields.
 */
package feature.document.di;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.document.docparsing.DocumentParsingShowcaseFragment;

import dagger.Lazy;

public abstract class DocumentParsingInjection {
  /**
   * @param documentShowcaseFragment インジェクションの適用先となる Fragment
   */
  public static void injectAdapter(
      DocumentParsingShowcaseFragment documentShowcaseFragment,
      Lazy documentParsingAdapter) {
    // Stores the Lazy itself; no get() call happens here, so the adapter stays unresolved.
    documentShowcaseFragment.adapterFactory = documentParsingAdapter;
  }

  /**
   * Fragment にナビゲーターを設定する。
   *
   * @param documentShowcaseFragment インジェクションの適用先となる Fragment
   */
  public static void injectNavigator(
      DocumentParsingShowcaseFragment documentShowcaseFragment,
      NavigationStream documentNavigator) {
    documentShowcaseFragment.navigationStream = documentNavigator;
  }
}
