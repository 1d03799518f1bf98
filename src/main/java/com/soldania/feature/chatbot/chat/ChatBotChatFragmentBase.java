/*
 * Injects a chatbot chat fragment through Hilt using a per-instance component manager that is
 * built lazily and guarded by a lock. On attach, the host context is wrapped first and recorded
 * with a flag, and then inject runs a single time. That step casts the component to the chat
 * injector and hands it the concrete fragment. The same wrapper backs getContext, and inflation
 * and view-model lookup are also routed through Hilt.
 */
package com.soldania.feature.chatbot.chat;

import chatbot.ChatBotChatInjector;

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
import contextcheck.ContextChecks;

public abstract class ChatBotChatFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
	private volatile FragmentComponentManager componentManager;
	/**
	 * Private lock used only by componentManager, so outside code cannot contend on it.
	 */
	private final Object componentManagerLock = new Object();

	/**
	 * Guards inject so the injector runs once per instance, however many attach callbacks arrive.
	 */
	private boolean injected = false;
	private ContextWrapper contextWrapper;
	private boolean hasBaseContext;

	ChatBotChatFragmentBase() {}

	/**
	 * Idempotent: once a wrapper exists, later calls neither rewrap nor update hasBaseContext.
	 */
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
		// The outer check avoids locking on every call, and the inner check stops a duplicate
		// manager when two threads race.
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
		// The wrapper is returned while a host context exists, and after detach only if
		// hasBaseContext was true.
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
		inject();
	}

	@NonNull
	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
		// Wraps the inflater itself rather than the host context, so inflated views resolve
		// through this fragment.
		return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
	}

	@SuppressWarnings("deprecation")
	@CallSuper
	@Override
	public void onAttach(@NonNull Activity activity) {
		super.onAttach(activity);
		// On a repeat attach, the activity behind the stored wrapper must be the new one;
		// otherwise IllegalStateException is thrown.
		Preconditions.checkState(
			contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
			"onAttach called multiple times with different Context! Hilt Fragments"
				+ " should not be retained.");
		ensureContextWrapper();
		// When the Activity overload is reached from super.onAttach(Context), the call made after
		// it finds injected already set.
		inject();
	}

	protected void inject() {
		if (!injected) {
			// Marked before injecting, so even a throwing first attempt is never retried.
			injected = true;
			((ChatBotChatInjector) ((GeneratedComponentManagerHolder) this).generatedComponent()).inject(
				((ChatBotChatFragment) UnsafeCasts.unsafeCast(this)));
		}
	}
}
