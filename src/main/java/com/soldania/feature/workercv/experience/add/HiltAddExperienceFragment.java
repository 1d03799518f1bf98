/*
 * Wires a Fragment into Dagger Hilt injection. One FragmentComponentManager, built on first use,
 * supplies the component, which is cast to AddExperienceFragment_GeneratedInjector to inject this
 * fragment on attach. The host context is wrapped once, and getContext and the layout inflater
 * both hand out wrappers tied to the fragment. Each onAttach overload builds the wrapper before
 * injecting, and the injected flag keeps injection to one run per instance.
 */
package com.soldania.feature.workercv.experience.add;

import experienceinjection.AddExperienceFragment_GeneratedInjector;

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

public abstract class HiltAddExperienceFragment extends Fragment
        implements GeneratedComponentManagerHolder {

	private ContextWrapper contextWrapper;
	private boolean disableGetContextFix;

	private volatile FragmentComponentManager componentManager;

	private final Object componentManagerLock = new Object();

	private boolean injected = false;

	/**
	 * Package-private, so only classes in this package can extend it.
	 */
	HiltAddExperienceFragment() {}

	/**
	 * Returns at once when contextWrapper is already set, so the wrapper and the flag keep what
	 * the first base context gave them.
	 */
	private void initializeComponentContext() {
		if (contextWrapper == null) {
			contextWrapper =
					FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
			disableGetContextFix = contextcheck.ContextChecks.isHiltContext(super.getContext());
		}
	}

	public final FragmentComponentManager componentManager() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				// The second check under the lock lets only one thread run createComponentManager,
				// and the volatile field makes the finished manager visible to the others.
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void inject() {
		if (!injected) {
			// Set before injecting, so a later onAttach on the same instance skips the injector.
			injected = true;
			((AddExperienceFragment_GeneratedInjector) generatedComponent())
					.injectAddExperienceFragment((AddExperienceFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public Context getContext() {
		// When disableGetContextFix is false, a detached fragment returns null, as a plain
		// Fragment does.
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
		return inflater.cloneInContext(
				FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// A wrapper from an earlier attach must belong to this activity, so re-attaching to a
		// different activity fails this check.
		Preconditions.checkState(
				wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! "
						+ "Hilt Fragments should not be retained.");
		initializeComponentContext();
		inject();
	}
}
