/*
 * Hilt wiring for OnBoardingRedirectFragment on top of BaseFragment, following the same steps as
 * the address base. The FragmentComponentManager is created lazily under a lock, and injectOnce()
 * casts the generated component to OnBoardingRedirectListener and passes the fragment to its
 * onRedirect method. Both onAttach overloads wrap the context before that call and share one flag,
 * so it runs once per instance. getContext() and the cloned layout inflater return contexts
 * wrapped around the fragment so lookups go through its component.
 */
package com.soldania.feature.onboarding.redirect;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import app.onboarding4.OnBoardingRedirectListener;
import app.ui.fragment.BaseFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Hilt base of OnBoardingRedirectFragment, in the shape Hilt generates for an entry-point fragment
 * over BaseFragment: sets up its fragment component, wraps its context, injects it once when
 * attached (OnBoardingRedirectListener) and gives its view models Hilt's factory.
 */
public abstract class OnBoardingRedirectFragmentBase extends BaseFragment implements GeneratedComponentManager {
   /**
    * Guards creation of componentManager; the field is checked once without it and again inside
    * it.
    */
   private final Object componentLock = new Object();
   private ContextWrapper contextWrapper;
   private volatile FragmentComponentManager componentManager;
   /**
    * True when FragmentGetContextFix reports the fix disabled; then getContext() keeps returning
    * the wrapper after the host context is gone.
    */
   private boolean contextWrapperReady;
   private boolean injected = false;


   OnBoardingRedirectFragmentBase() {
   }


   private void ensureContextWrapper() {
      if(this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }


   public final FragmentComponentManager getComponentManager() {
      if(this.componentManager == null) {
         synchronized(this.componentLock) {
            if(this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return componentManager;
   }


   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }


   protected void injectOnce() {
      if(!this.injected) {
         // Marked before the call, so a second attach callback or a re-entrant call does not call
         // onRedirect again.
         this.injected = true;
         ((OnBoardingRedirectListener)this.generatedComponent())
                 .onRedirect((OnBoardingRedirectFragment)UnsafeCasts.unsafeCast(this));
      }
   }


   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }


   @Override
   public Context getContext() {
      Context context;
      // With no host context and the flag still false, for instance before the first attach, the
      // fragment reports no context instead of wrapping null.
      if(super.getContext() == null && !this.contextWrapperReady) {
         context = null;
      } else {
         this.ensureContextWrapper();
         context = (Context)contextWrapper;
      }

      return context;
   }


   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }


   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.injectOnce();
   }


   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      ContextWrapper wrapper = FragmentComponentManager.createContextWrapper(inflater, (Fragment)this);
      // The clone keeps the inflater's settings while its context becomes the wrapper, so views
      // inflated here resolve through the fragment component.
      return inflater.cloneInContext((Context)wrapper);
   }


   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      boolean sameActivity;
      if(wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity) {
         sameActivity = false;
      } else {
         sameActivity = true;
      }

      // Throws IllegalStateException when this instance already has a wrapper for a different
      // activity, which happens if the fragment is reattached after its activity was replaced.
      Preconditions.checkState(sameActivity,
              "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectOnce();
   }
}
