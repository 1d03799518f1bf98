/*
 * Binds a search screen to a JobTitleViewModel in both directions: the model's query
 * ObservableField fills the EditText, and edits in the EditText are written back into that field.
 * Changes are recorded as bits in dirtyFlags by setViewModel, invalidateAll and the field
 * observer. executeBindings consumes those bits after requestRebind schedules it. The constructor
 * must call invalidateAll so that the first pass also installs the text watcher that carries edits
 * back.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.layouts.BR;
import app.jalvevex.nav.CellDefaults;
import app.quatavio.JobTitleViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SearchBinding extends SearchBindingBase  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps the toolbar and result list ids to slots 2 and 3 of the bindings array; the root and
     * input slots are not located by id.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(CellDefaults.toolbar, 2);
        VIEWS_WITH_IDS.put(CellDefaults.resultList, 3);
    }

    // views
    private final FrameLayout rootLayout;

    // dirty flag
    private long dirtyFlags = -1L;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        // Allocates a four-slot array: 0 root, 1 input, 2 toolbar, 3 result list, matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the query ObservableField observed in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        this.searchInput.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits collapse into 0x4, which is inside
                // every mask executeBindings tests; the next pass therefore refreshes the text and
                // reinstalls the watcher.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false to report that it was not consumed; a value of the
        // wrong type here throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((JobTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(JobTitleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass read queryInput again and move the slot 0 registration to
            // the new model's field.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchText((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchText(ObservableField SearchText, int fieldId) {
        // Only whole-object notifications (BR._all) mark the text dirty; any other field id
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits and triggers another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String searchInputSearchTextValue = null;
        androidx.databinding.ObservableField SearchText = null;
        JobTitleViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read vm.queryInput
                    SearchText = viewModel.getQueryInput();
                }
                // Called even with null, so slot 0 stops observing the previous model's field once
                // the model or its field is gone.
                updateRegistration(0, SearchText);


                if (SearchText != null) {
                    // read vm.queryInput.get()
                    searchInputSearchTextValue = (java.lang.String) SearchText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText skips text equal to the current content, so writing
            // the user's own edit back does not reset the input.
            TextViewBindingAdapter.setText(this.searchInput, searchInputSearchTextValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on a full invalidation, because the listener is a single field that
            // never changes.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchInputandroidTextAttrChanged);
        }
    }
    /**
     * Each edit travels EditText to queryInput.set, which fires onChangeSearchText, sets 0x1 and
     * leads to a pass that sets the same text back.
     */
    private InverseBindingListener searchInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back to vm.queryInput
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(searchInput);
            // viewModel
            JobTitleViewModel viewModel = SearchBinding.this.viewModel;

            // With no model or no query field, the edit stays in the view only.
            if (viewModel != null) {
                // read vm.queryInput
                androidx.databinding.ObservableField viewModelSearchText = viewModel.getQueryInput();
                if (viewModelSearchText != null) {
                    viewModelSearchText.set(callbackArg0);
                }
            }
            }
        };
}
