package app.res.drawables;

public abstract class ThemeResources {
  /**
   * themeResB is one above themeResA, but both are non-final and may be reassigned independently.
   */
  public static int themeResA = 2131951627;

  public static int themeResB = 2131951628;

  // Looping Lottie animation of the loaders (raw resource).
  public static int loaderAnimation = com.soldania.R.raw.cellsb_loader;
}
