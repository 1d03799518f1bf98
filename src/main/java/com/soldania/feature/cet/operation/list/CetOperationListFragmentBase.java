/*
 * Hooks an operation-list fragment into Hilt injection by keeping one component manager per
 * instance, wrapping the host context, and injecting the fragment once when it attaches. On
 * attach, the context wrapper is built from the host context, and then inject pulls the component
 * from componentManager, which creates it lazily under a lock. getContext and onGetLayoutInflater
 * hand out wrapped contexts. View models are created through Hilt's fragment factory, with the
 * default factory as fallback.
 */
package com.soldania.feature.cet.operation.list;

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

import app.cet.operation.CetOperationListInjector;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import contextcheck.ContextChecks;

public abstract class CetOperationListFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
	/**
	 * Volatile so that the unlocked null check in componentManager sees a fully built manager.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentManagerLock = new Object();

	private boolean injected = false;
	private ContextWrapper contextWrapper;
	/**
	 * Set only when the wrapper is first built, so it reflects the host context seen at that
	 * moment.
	 */
	private boolean hasBaseContext;

	/**
	 * Package-private, so only classes in this package can extend it.
	 */
	CetOperationListFragmentBase() {}

	private void ensureContextWrapper() {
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
		// Double-checked locking: after the first call the lock is skipped, and two racing callers
		// still get a single manager.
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

	/*
	 * ###################### Fragment methods ######################
	 */

	@CallSuper
	@Override
	public Context getContext() {
		// Example: after detach super.getContext() is null; if hasBaseContext is false this
		// returns null, and if it is true the wrapper kept from the earlier attach is returned.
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
		// A no-op when the Activity overload already injected during super.onAttach, thanks to the
		// injected flag.
		inject();
	}

	@NonNull
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Views inflated through the clone see a context wrapper bound to this fragment.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@SuppressWarnings("deprecation")
	@CallSuper
	@Override
	public void onAttach(@NonNull Activity activity) {
		super.onAttach(activity);
		// contextWrapper is never cleared, so a later attach to a different activity throws
		// IllegalStateException here.
		Preconditions.checkState(
			contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments"
				+ " should not be retained.");
		ensureContextWrapper();
		inject();
	}

	protected void inject() {
		if (!injected) {
			// Set before injecting, so no later attach injects again, even if this call throws.
			injected = true;
			((CetOperationListInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).inject(
				((CetOperationListFragment) UnsafeCasts.unsafeCast(this)));
		}
	}
}
