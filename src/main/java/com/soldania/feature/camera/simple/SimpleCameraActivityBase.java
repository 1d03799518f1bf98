/*
 * Base for the simple camera activity that hooks it into Hilt injection. A context-available
 * listener added in the constructor calls injectActivity, which casts the component from the
 * lazily built ActivityComponentManager to SimpleCameraComponent and injects once. onCreate then
 * picks up the saved-state handle holder and seeds it with creation extras, and onDestroy releases
 * it.
 */
package com.soldania.feature.camera.simple;

import simplecamera.SimpleCameraComponent;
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

public abstract class SimpleCameraActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {

	/**
	 * Null when the application holds no component manager, which is why onDestroy checks before
	 * clearing.
	 */
	private SavedStateHandleHolder savedStateHandleHolder;

	private volatile ActivityComponentManager componentManager;

	private final Object componentManagerLock = new Object();

	private boolean injected = false;

	SimpleCameraActivityBase() {
		super();
		registerContextListener();
	}

	private void registerContextListener() {
		// Added before onCreate runs, so the context-available event it waits for injects the
		// fields before code after super.onCreate uses them.
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				injectActivity();
			}
		});
	}

	private void initSavedStateHandle() {
		if (getApplication() instanceof GeneratedComponentManager) {
			savedStateHandleHolder =
					componentManager().getSavedStateHandleHolder();
			// Extras are set only while the holder reports itself invalid, taken from this
			// activity's default ViewModel creation extras.
			if (savedStateHandleHolder.isInvalid()) {
				savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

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
		// Flag is set first, so a second context-available event does not inject again.
		if (!injected) {
			injected = true;
			((SimpleCameraComponent) generatedComponent())
					.injectActivity((SimpleCameraActivity) UnsafeCasts.unsafeCast(this));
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
