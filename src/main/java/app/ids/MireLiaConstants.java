package app.ids;

import com.soldania.R;

/**
 * Ids of the documents home's rows: each row carries its id as resId, and the screen's click
 * handler tells the rows apart by it.
 */
public abstract class MireLiaConstants {
  public static int degreeRowId = R.id.document_home_degree;

  public static int drivingLicenseRowId = R.id.document_home_driving_licence;

  public static int obveDorRowId = R.id.document_home_personal_documents;

  /** Icons of the IBAN document's rows (IbanPageBuilder). */
  public static int ibanIcon = R.drawable.ic_document_iban;

  public static int bicIcon = R.drawable.ic_document_bic;
}
