package app.ids;

import com.soldania.R;

/**
 * Ids of the documents home's rows: each row carries its id as resId, and the screen's click
 * handler tells the rows apart by it.
 */
public abstract class DocCaptureConstants {
  public static int degreeRowId = R.id.document_home_degree;

  public static int drivingLicenseRowId = R.id.document_home_driving_licence;

  public static int personalDocumentRowId = R.id.document_home_personal_documents;

  /** Items of a validated document's open-or-update menu (OpenOrUpdateDocumentDialog). */
  public static int OPEN_ITEM_ID = R.id.document_menu_open;

  public static int UPDATE_ITEM_ID = R.id.document_menu_update;

  /** Icons of the IBAN document's rows (IbanPageBuilder). */
  public static int ibanIcon = R.drawable.ic_document_iban;

  public static int bicIcon = R.drawable.ic_document_bic;

  /** Rows of the IBAN input (IbanFormStemFactory), told apart by InputIbanFragment. */
  public static int ibanInfoField = R.id.iban_input_iban;

  public static int ibanBicField = R.id.iban_input_bic;

  public static int ibanNameField = R.id.iban_input_owner;

  public static int ibanStickyCta = R.id.iban_input_save;

  public static int cameraButton = R.id.iban_input_camera;

  /** Views of the ID card's number and dates (ProfileFormBinding, layout fragment_doc_collection_input_id). */
  public static int toolbar = R.id.toolbar;

  public static int scrollView = R.id.scrollView;

  public static int startGuideline = R.id.startGuideline;

  public static int endGuideline = R.id.endGuideline;

  public static int documentNumberLayout = R.id.documentNumberLayout;

  public static int issueDateLayout = R.id.issueDateLayout;

  public static int expirationDateLayout = R.id.expirationDateLayout;

  /** Views of the collection's profile info (ExtendedFormBinding, layout fragment_doc_collection_input_profile_info). */
  public static int firstNameLayout = R.id.firstNameLayout;

  public static int lastNameLayout = R.id.lastNameLayout;

  public static int emailLayout = R.id.emailLayout;

  public static int phoneLayout = R.id.phoneLayout;

  public static int addressLayout = R.id.addressLayout;

  public static int noteLayout = R.id.noteLayout;

  public static int errorCameraButton = R.id.iban_input_error_camera;
}
