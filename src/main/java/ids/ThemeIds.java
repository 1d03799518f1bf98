package ids;

/** Themes of the dialogs that name one (the document preview's delete confirmation). */
public abstract class ThemeIds {
  public static final int dialogTheme =
      com.google.android.material.R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog;

  /** The document collection's checklist (DocCollectionDocumentListFragment). */
  public static final int docCollectionTheme = com.soldania.R.style.ThemeOverlay_DocCollection;

  /** The certificate types' page (CertificateDocumentTypeFragment). */
  public static final int screenTheme = com.soldania.R.style.Theme_Soldania;
  /** The incomplete certificate (CertificateIncompleteFragment). */
  public static final int theme = com.soldania.R.style.ThemeOverlay_Certificate;
}
