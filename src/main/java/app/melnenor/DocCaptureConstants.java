package app.melnenor;

public abstract class DocCaptureConstants {
    /**
     * Same value as DocCaptureTags.logTag, but the two fields are independent and can drift.
     */
    public static String logTag = "Of.g";

    /** Where a capture launched from the collection's type picker closes to (the picker, inclusive). */
    public static int CLOSE_RES_ID = com.soldania.R.id.docCollectionDocumentTypeAutocompleteFragment;
}
