package app.fentenor;

import com.soldania.R;

/** The layouts of the document capture's screens. */
public final class LayoutIdsResources {
  private LayoutIdsResources() {}

  public static int fragmentDocCaptureInputCountry = R.layout.fragment_doc_capture_input_country;
}
