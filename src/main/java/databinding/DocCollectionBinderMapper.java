/*
 * Maps two layout ids to their bindings: the document list layout to
 * DocCollectionDocumentListBinding and the error showcase layout to
 * FragmentDocCollectionErrorShowcaseBinding. Each is created only after the view's root tag
 * matches that layout's tag. getLayoutId runs the same pairing backwards, and any other id or tag
 * gives null or 0.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldania.R;
import com.soldania.feature.document.databinding.FragmentDocCollectionErrorShowcaseBinding;

/**
 * The document collection's checklist and capture error layouts (fragment_doc_collection_document_list,
 * fragment_doc_collection_error_showcase) to their bindings, checked against the root tag the layout carries.
 */
public final class DocCollectionBinderMapper extends DataBinderMapper {
    private static final String TAG = "layout/fragment_doc_collection_document_list_0";
    private static final String ERROR_TAG = "layout/fragment_doc_collection_error_showcase_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The error layout has no separate null-tag check, so a view without a tag fails equals
        // and throws IllegalArgumentException with a message ending in "Received: null". The list
        // layout throws RuntimeException in that case instead.
        if (layoutId == R.layout.fragment_doc_collection_error_showcase) {
            if (!ERROR_TAG.equals(view.getTag())) {
                throw new IllegalArgumentException("The tag for fragment_doc_collection_error_showcase is invalid. Received: " + view.getTag());
            }
            return new FragmentDocCollectionErrorShowcaseBinding(component, view);
        }
        // Any layout other than these two gives null, meaning this mapper does not bind it.
        if (layoutId != R.layout.fragment_doc_collection_document_list) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!TAG.equals(tag)) {
            throw new IllegalArgumentException("The tag for fragment_doc_collection_document_list is invalid. Received: " + tag);
        }
        return new DocCollectionDocumentListBinding(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The error tag is checked first, and a tag matching neither constant returns 0.
        if (ERROR_TAG.equals(tag)) {
            return R.layout.fragment_doc_collection_error_showcase;
        }
        return TAG.equals(tag) ? R.layout.fragment_doc_collection_document_list : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
