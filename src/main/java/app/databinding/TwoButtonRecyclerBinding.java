/*
 * Base binding for a screen with a toolbar, a RecyclerView and two MaterialButtons, exposed as
 * final fields set once in the constructor. It also holds a MissionCheckListCertificateViewModel
 * that only subclasses can read, because no getter is declared here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.mission.inject.MissionCheckListCertificateViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class TwoButtonRecyclerBinding extends ViewDataBinding {

    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final RecyclerView recyclerView;
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected MissionCheckListCertificateViewModel viewModel;
    protected TwoButtonRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,MaterialButton primaryButton,MaterialButton secondaryButton,RecyclerView recyclerView,androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Subclasses decide how storing the model triggers rebinding. This base class only declares
     * the protected field it is stored in.
     */
    public abstract void setViewModel(app.mission.inject.MissionCheckListCertificateViewModel viewModel);
}
