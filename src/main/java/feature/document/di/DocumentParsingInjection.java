package feature.document.di;

import Zq.a_2;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.document.docparsing.DocumentParsingShowcaseFragment;

public abstract class DocumentParsingInjection {
  /**
   * @param documentShowcaseFragment インジェクションの適用先となる Fragment
   */
  public static void injectAdapter(
      DocumentParsingShowcaseFragment documentShowcaseFragment,
      a_2 documentParsingAdapter) {
    // Stored in the fragment's adapterFactory field, replacing any earlier value. There is no null
    // check.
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
    // Overwrites any earlier navigator. There is no null check.
    documentShowcaseFragment.navigationStream = documentNavigator;
  }
}
