/*
 * Connects a subscribe fragment to Hilt by owning a lazily created component manager, wrapping its
 * host context and injecting itself once per instance. Both onAttach overloads first build the
 * context wrapper from the fresh host context and then call inject. inject fetches the component
 * through componentManager and passes in the concrete fragment. getContext returns that wrapper,
 * and inflation and view-model creation are routed through Hilt helpers.
 */
package com.soldania.feature.cet.subscription.request;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider.Factory;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import usermodal.UserModalInjector;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import contextcheck.ContextChecks;

public abstract class CetSubscribeFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
	/**
	 * Read without locking in componentManager, so it must stay volatile.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentManagerLock = new Object();

	private boolean injected = false;
	private ContextWrapper contextWrapper;
	/**
	 * Captured once together with the wrapper; it decides whether getContext still answers after
	 * the host context is gone.
	 */
	private boolean hasBaseContext;

	CetSubscribeFragmentBase() {}

	private void ensureContextWrapper() {
		// Built only once, so contexts seen at later attaches are not rewrapped.
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			hasBaseContext = ContextChecks.isHiltContext(super.getContext());
		}
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	public final FragmentComponentManager componentManager() {
		// The second null check inside the lock keeps a racing caller from creating a second
		// manager.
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
	 * Invoked at most once per instance, under componentManagerLock.
	 */
	protected FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	/*
	 * ###################### Fragment methods ######################
	 */

	@CallSuper
	@Override
	public Context getContext() {
		// Returns null only when there is no host context and the check in ensureContextWrapper
		// was false; otherwise it returns the stored wrapper.
		if (super.getContext() == null && !hasBaseContext) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}

	@NonNull
	@Override
	public Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(
			this,
			super.getDefaultViewModelProviderFactory());
	}

	@CallSuper
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		// A second call in the same attach does nothing, because injected is already true.
		inject();
	}

	@NonNull
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@SuppressWarnings("deprecation")
	@CallSuper
	@Override
	public void onAttach(@NonNull Activity activity) {
		super.onAttach(activity);
		// Passes on first attach, when contextWrapper is still null; later attaches must reach the
		// same activity.
		Preconditions.checkState(
			contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments"
				+ " should not be retained.");
		ensureContextWrapper();
		inject();
	}

	protected void inject() {
		if (!injected) {
			injected = true;
			((UserModalInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).inject(
				((CetSubscribeFragment) UnsafeCasts.unsafeCast(this)));
		}
	}
}
