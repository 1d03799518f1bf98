/*
 * Gives a withdraw-request fragment Hilt injection through a component manager it creates on first
 * use, plus a wrapped context shared by getContext and the layout inflater. Attaching builds the
 * wrapper from the host context, records whether FragmentGetContextFix is disabled for it, and
 * then injects exactly once. The injector is obtained by casting the component from
 * componentManager. View models come from Hilt's fragment factory, backed by the default one.
 */
package com.soldania.feature.cet.withdraw.request;

import cet.withdraw.CetWithdrawRequestInjectable;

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

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class CetWithdrawRequestFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
	/**
	 * Volatile so the lock-free read in componentManager never sees a half-built manager.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentManagerLock = new Object();

	private boolean injected = false;
	private ContextWrapper contextWrapper;
	/**
	 * True when FragmentGetContextFix reports the fix disabled for the host context at first wrap;
	 * getContext then keeps serving the wrapper after detach.
	 */
	private boolean hasBaseContext;

	CetWithdrawRequestFragmentBase() {}

	private void ensureContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			// Read in the same step as the wrapper is created, so both reflect the same host
			// context.
			hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	/**
	 * Lazily creates the manager; the lock is taken only while it is still null.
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

	/*
	 * ###################### Fragment methods ######################
	 */

	@CallSuper
	@Override
	public Context getContext() {
		// Example: with the fix enabled, hasBaseContext is false, so once the fragment loses its
		// host this returns null instead of the stale wrapper.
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
		// Runs after the wrapper exists; injected keeps it from repeating work already done
		// through the Activity overload.
		inject();
	}

	@NonNull
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// The cloned inflater carries a wrapper tied to this fragment, so inflated views resolve
		// through it.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@SuppressWarnings("deprecation")
	@CallSuper
	@Override
	public void onAttach(@NonNull Activity activity) {
		super.onAttach(activity);
		// Because contextWrapper persists, reattaching to a different activity throws
		// IllegalStateException.
		Preconditions.checkState(
			contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments"
				+ " should not be retained.");
		ensureContextWrapper();
		inject();
	}

	protected void inject() {
		if (!injected) {
			// Flipped before the injector runs, so later attaches never inject a second time.
			injected = true;
			((CetWithdrawRequestInjectable) ((GeneratedComponentManagerHolder) this).generatedComponent()).inject(
				((CetWithdrawRequestFragment) UnsafeCasts.unsafeCast(this)));
		}
	}
}
