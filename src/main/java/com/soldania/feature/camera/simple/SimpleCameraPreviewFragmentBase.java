/*
 * Base for the simple camera preview fragment that hooks it into Hilt injection. The component
 * comes from a lazily created FragmentComponentManager and is cast to SimpleCameraPreviewComponent
 * to inject the subclass. Each onAttach wraps the first host context once and injects. getContext
 * and the layout inflater then return wrappers bound to this fragment, and a later attach to
 * another activity fails the state check.
 */
package com.soldania.feature.camera.simple;

import simplecamera.SimpleCameraPreviewComponent;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import contextcheck.ContextChecks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class SimpleCameraPreviewFragmentBase extends Fragment implements GeneratedComponentManagerHolder {

	/**
	 * Built on the first attach and never replaced, so the state check in onAttach(Activity)
	 * compares every later attach with its activity.
	 */
	private ContextWrapper contextWrapper;

	private boolean disableGetContextFix;

	private volatile FragmentComponentManager componentManager;

	private final Object componentManagerLock = new Object();

	/**
	 * Guards injectFragment, which both onAttach overloads call, so fields are injected only once
	 * per instance.
	 */
	private boolean injected = false;

	SimpleCameraPreviewFragmentBase() {
		super();
	}

	private void initializeContext() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = ContextChecks.isHiltContext(super.getContext());
		}
	}

	/**
	 * The lock is taken only while the volatile field is still null, so the manager is created
	 * exactly once even under concurrent first calls.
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
			((SimpleCameraPreviewComponent) generatedComponent())
					.inject((SimpleCameraPreviewFragment) UnsafeCasts.unsafeCast(this));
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
		// When the fix is disabled, a detached fragment still gets the wrapper made at its first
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
		// The cloned inflater carries a wrapper tied to this fragment, so views it inflates see
		// that context instead of the raw host one.
		return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A wrapper left from an earlier attach must belong to the same activity; a retained
		// fragment moved to a new activity fails here.
		Preconditions.checkState(contextWrapper == null
						|| FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments"
						+ " should not be retained.");
		initializeContext();
		injectFragment();
	}
}
