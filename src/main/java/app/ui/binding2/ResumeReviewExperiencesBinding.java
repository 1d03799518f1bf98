/*
 * Maps the layout's views by id into the ButtonBarBinding fields and then does no binding work: no
 * LiveData is observed, executeBindings is empty and the view model is only stored.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.soldania.R;

import app.cv.review.CvReviewViewModel;
import app.layouts.BR;

/**
 * The binding of fragment_resume_review_experiences (the CV review's experiences: toolbar, list
 * and its two buttons). The layout binds no expression; its views are found by id.
 */
public class ResumeReviewExperiencesBinding extends ButtonBarBinding {

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Each value is an index into the array mapBindings returns; index 0 holds the root view,
        // which the constructor reads without an id entry.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.cv_experiences_add, 1);
        VIEWS_WITH_IDS.put(R.id.cv_experiences_save, 2);
        VIEWS_WITH_IDS.put(R.id.startGuideline, 3);
        VIEWS_WITH_IDS.put(R.id.endGuideline, 4);
        VIEWS_WITH_IDS.put(R.id.cv_experiences_list, 5);
        VIEWS_WITH_IDS.put(R.id.toolbar, 6);
    }

    public ResumeReviewExperiencesBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots cover the root plus the six ids; null means the layout has no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private ResumeReviewExperiencesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed; the casts follow indices 1 to 6, so they
        // must match the id table above.
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (MaterialButton) bindings[2],
            (Guideline) bindings[3], (Guideline) bindings[4], (RecyclerView) bindings[5], (Toolbar) bindings[6]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The rebind it requests only runs the empty executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CvReviewViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CvReviewViewModel viewModel) {
        // Stored only: no property change is notified and no rebind is requested.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
