package com.soldania.feature.auth.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.talrara.TalraRaViewModel;

/**
 * Data binding of fragment_auth_joboffer: the language flag and name, the job offers list and the
 * location settings button, bound to the job-offer browse view model.
 */
public abstract class FragmentAuthJobofferBinding extends ViewDataBinding {
    public final ImageView imageView;

    public final TextView labelView;

    public final RecyclerView recyclerView;

    public final MaterialButton actionButton;

    protected TalraRaViewModel model;

    protected FragmentAuthJobofferBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView, TextView labelView, RecyclerView recyclerView, MaterialButton actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.labelView = labelView;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }

    public abstract void setModel(TalraRaViewModel model);

    public TalraRaViewModel getModel() {
        return model;
    }
}
