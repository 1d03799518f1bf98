/*
 * Makes a contact-call dialog fragment injectable by Hilt, owning one lazily created component
 * manager and a wrapper around its host context. Attach callbacks build that wrapper and then
 * inject once. Injection uses the component from componentManager, cast to the contact-call
 * injector. getContext, the layout inflater and the view-model factory all route through the
 * wrapper or Hilt helpers.
 */
package com.soldania.feature.chatbot.contact.call;

import contactcall.ContactCallInjector;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider.Factory;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import contextcheck.ContextChecks;

/**
 * Extends DialogFragment, so the same injection and context handling also apply to dialogs.
 */
public abstract class ContactCallDialogFragmentBase extends DialogFragment implements GeneratedComponentManagerHolder {
	/**
	 * Volatile field for the double-checked creation in componentManager.
	 */
	private volatile FragmentComponentManager componentManager;
	private final Object componentManagerLock = new Object();

	private boolean injected = false;
	private ContextWrapper contextWrapper;
	/**
	 * Fixed at first wrap from ContextChecks.isHiltContext on the host context; it controls
	 * whether getContext may return the wrapper after detach.
	 */
	private boolean hasBaseContext;

	/**
	 * Package-private, so subclasses must live in this package.
	 */
	ContactCallDialogFragmentBase() {}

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
		// Once the manager is set, callers skip the lock entirely; before that, one caller creates
		// it while the others wait.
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
		// With no host context and hasBaseContext false, this returns null instead of creating a
		// wrapper around null.
		if (super.getContext() == null && !hasBaseContext) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}

	@NonNull
	@Override
	public Factory getDefaultViewModelProviderFactory() {
		// Hilt's factory falls back to the dialog's default factory.
		return DefaultViewModelFactories.getFragmentFactory(
			this,
			super.getDefaultViewModelProviderFactory());
	}

	@CallSuper
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		ensureContextWrapper();
		// Wrapping must precede inject so that the wrapper is built from this attach's context.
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
		// Allows the first attach and repeat attaches to the same activity; a different activity
		// throws IllegalStateException.
		Preconditions.checkState(
			contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments"
				+ " should not be retained.");
		ensureContextWrapper();
		inject();
	}

	protected void inject() {
		if (!injected) {
			// Set first so that a second attach callback skips injection.
			injected = true;
			((ContactCallInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).inject(
				((ContactCallDialogFragment) UnsafeCasts.unsafeCast(this)));
		}
	}
}
