/*
 * Base fragment that lazily builds a FragmentComponentManager, wraps the host context through it,
 * and injects the fragment through HiltFragmentInjector when it attaches. Both onAttach overloads
 * build the context wrapper before calling injectIfNeeded, so the wrapper already exists when
 * injection runs, and injectedFlag stops inject from being called more than once per instance.
 * getContext hands out the wrapper rather than the raw context.
 */
package app.injection;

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
import contextcheck.ContextChecks;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManagerHolder {
	private final Object componentLock = new Object();
	private boolean injectedFlag = false;
	private volatile FragmentComponentManager componentManager;

	HiltFragment() {}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	/**
	 * Double-checked locking on the volatile field and componentLock means concurrent first
	 * callers still create only one manager.
	 */
	public final FragmentComponentManager componentManager() {
		if (componentManager == null) {
			synchronized (componentLock) {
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

	protected void injectIfNeeded() {
		if (!injectedFlag) {
			injectedFlag = true;
			((HiltFragmentInjector) generatedComponent()).inject(((PdfPreviewFragment) UnsafeCasts.unsafeCast(this)));
		}
	}

	@Override
	public Context getContext() {
		// Before attach there is no base context and injected is still false, so this returns null
		// instead of wrapping nothing; after detach, injected keeps its last value from
		// ContextChecks.isHiltContext, so a fragment that passed that check goes on returning its
		// earlier wrapper.
		if (super.getContext() == null && !injected) {
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	private void initContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
			injected = ContextChecks.isHiltContext(super.getContext());
		}
	}

	private ContextWrapper contextWrapper;

	private boolean injected;

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(this, /* superFactory= */ super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
		injectIfNeeded();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The inflater is cloned against a component-aware wrapper, so views inflated for this
		// fragment get that wrapped context.
		return inflater.cloneInContext(
				FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A wrapper left from an earlier attach must resolve to this same activity; otherwise
		// checkState throws, which rejects reattaching to a different activity.
		Preconditions.checkState(
				contextWrapper == null
						|| FragmentComponentManager.findActivity(contextWrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be"
						+ " retained.");
		initContextWrapper();
		injectIfNeeded();
	}
}
