package workercvres;

/**
 * The worker CV module's themes that its screens wrap their context in by these names.
 */
public abstract class WorkerCvStyles {
  // The worker CV's languages list (LanguageListFragment).
  public static int languageList = com.soldania.R.style.WorkerCvLanguageListTheme;
}
