/*
 * Base for an autocomplete fragment that wires it into Hilt dependency injection. A lazily built
 * FragmentComponentManager supplies the component, and injectFragment casts it to
 * AutocompleteFragmentInjector to fill in the subclass's fields. On attach, the host context is
 * wrapped once and the fragment is injected. Later getContext calls and the layout inflater hand
 * out wrappers tied to this fragment, and attaching to a different activity fails the state check.
 */
package com.soldania.feature.autocomplete;

import app.autocomplete.AutocompleteFragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class AutocompleteFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

	/**
	 * Made from the first attached context and kept for the fragment's life; onAttach(Activity)
	 * checks later attaches against its activity.
	 */
	private ContextWrapper contextWrapper;

	private boolean disableGetContextFix;

	private volatile FragmentComponentManager componentManager;

	private final Object componentManagerLock = new Object();

	/**
	 * Set before injecting, so the calls from both onAttach overloads inject only once per
	 * instance.
	 */
	private boolean injected = false;

	AutocompleteFragmentBase() {
		super();
	}

	private void initializeContext() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	/**
	 * Double-checked locking on the volatile field: the lock is taken only while the manager is
	 * still null, so racing callers all get the same instance.
	 */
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

	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	protected void injectFragment() {
		if (!injected) {
			injected = true;
			((AutocompleteFragmentInjector) generatedComponent()).inject((AutocompleteFragment) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	// Once detached, returns null unless the getContext fix is disabled.
	@Override
	public Context getContext() {
		if (super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		// After a detach with the fix disabled, this still returns the wrapper built at the first
		// attach.
		initializeContext();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories
				.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override

	public void onAttach(Context context) {
		super.onAttach(context);
		initializeContext();
		injectFragment();
	}

	@Override

	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated through this inflater get a context wrapper tied to this fragment rather
		// than the bare host context.
		return localInflater.cloneInContext(
				FragmentComponentManager.createContextWrapper(localInflater, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Preconditions.checkState(
				contextWrapper == null
						|| FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");
		initializeContext();
		injectFragment();
	}
}
