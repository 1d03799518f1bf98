/*
 * Base for the assisted camera activity that ties it into Hilt injection. The constructor
 * registers a context-available listener, so injectActivity runs once, through the lazily built
 * ActivityComponentManager, when AndroidX dispatches that event during onCreate. After
 * super.onCreate, the saved-state handle holder is fetched and given creation extras, and
 * onDestroy clears it.
 */
package com.soldania.feature.camera.assisted;

import app.quavanex.AssistedCameraActivityInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class AssistedCameraActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {

	private SavedStateHandleHolder savedStateHandleHolder;

	private volatile ActivityComponentManager componentManager;

	private final Object componentManagerLock = new Object();

	private boolean injected = false;

	AssistedCameraActivityBase() {
		super();
		registerContextListener();
	}

	private void registerContextListener() {
		// Registered in the constructor so it is in place before onCreate dispatches the
		// context-available event; fields are therefore injected before subclass code that runs
		// after super.onCreate.
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				injectActivity();
			}
		});
	}

	private void initSavedStateHandle() {
		// Only an application that holds a component manager supplies the holder; otherwise the
		// field stays null and onDestroy skips clearing it.
		if (getApplication() instanceof GeneratedComponentManager) {
			savedStateHandleHolder = componentManager()
					.getSavedStateHandleHolder();
			// An invalid holder has no extras yet, so it is filled from this activity's default
			// ViewModel creation extras.
			if (savedStateHandleHolder.isInvalid()) {
				savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	/**
	 * Volatile field plus lock: the manager is built once even if threads race on first access.
	 */
	public final ActivityComponentManager componentManager() {
		if (componentManager == null) {
			synchronized (componentManagerLock) {
				if (componentManager == null) {
					componentManager = createComponentManager();
				}
			}
		}
		return componentManager;
	}

	protected ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	protected void injectActivity() {
		if (!injected) {
			injected = true;
			((AssistedCameraActivityInjector) generatedComponent()).injectActivity((AssistedCameraActivity) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories
				.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSavedStateHandle();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (savedStateHandleHolder != null) {
			savedStateHandleHolder.clear();
		}
	}
}
