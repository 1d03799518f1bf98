/*
 * Gives a Fragment Hilt injection. The first call to componentManager builds one
 * FragmentComponentManager, and its component, cast to JobTitleMembersInjector, injects the
 * fragment as a JobTitleFragment on attach. The base context is wrapped a single time, and
 * getContext and onGetLayoutInflater both expose wrappers so that inflated views see the
 * component. Each onAttach overload wraps the context before injecting, and the injected flag
 * stops repeat injection.
 */
package com.soldania.feature.workercv.quatavio;

import app.quatavio.JobTitleMembersInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltJobTitleFragment extends Fragment
        implements GeneratedComponentManagerHolder {

	private ContextWrapper contextWrapper;
	private boolean disableGetContextFix;

	/**
	 * Volatile, so a thread that reads a non-null manager also sees it fully built.
	 */
	private volatile FragmentComponentManager componentManager;

	private final Object componentManagerLock = new Object();

	private boolean injected = false;

	HiltJobTitleFragment() {}

	private void initializeComponentContext() {
		if (contextWrapper == null) {
			contextWrapper =
					FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
			// Records ContextChecks.isHiltContext for the base context. getContext consults this
			// only when the fragment has no base context.
			disableGetContextFix = contextcheck.ContextChecks.isHiltContext(super.getContext());
		}
	}

	public final FragmentComponentManager componentManager() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	/**
	 * Called at most once per instance, under componentManagerLock. An override can supply a
	 * different manager.
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void inject() {
		if (!injected) {
			injected = true;
			((JobTitleMembersInjector) generatedComponent())
					.inject((JobTitleFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public Context getContext() {
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		initializeComponentContext();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(
				/*fragment=*/ this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Wraps the inflater itself and clones the inflater around that wrapper, so views inflated
		// here see the fragment's component context.
		return inflater.cloneInContext(
				FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		Preconditions.checkState(
				wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		// Reached after the activity check, so an existing wrapper is kept rather than rebuilt.
		initializeComponentContext();
		inject();
	}
}
