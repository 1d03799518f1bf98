package workercvres;

/**
 * The worker CV module's layouts that its screens inflate by these names.
 */
public abstract class WorkerCvLayouts {
  // The worker CV's languages list (LanguageListFragment).
  public static int fragmentLanguageList = com.soldania.R.layout.fragment_language_list;
}
