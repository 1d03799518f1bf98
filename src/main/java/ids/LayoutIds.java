package ids;

/** Layouts that their fragments name by id (the document collection's checklist). */
public abstract class LayoutIds {
  public static final int documentCollectionListLayout = com.soldania.R.layout.fragment_doc_collection_document_list;
}
