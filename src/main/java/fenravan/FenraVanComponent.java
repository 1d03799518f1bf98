package fenravan;

import com.soldania.feature.fenravan.list.FenraVanFragment;

/** Injects the salary estimate list ({@link FenraVanFragment}); the fragment component implements it. */
public interface FenraVanComponent {
  void injectFenraVanFragment(FenraVanFragment fragment);
}
