/*
 * Static setters that fill AuthActivity's dependency fields one at a time, each a plain assignment
 * with no null check. AuthActivity lives in another package, so every field written here must stay
 * public, and renaming one breaks the matching setter. The setters do not depend on each other, so
 * they can run in any order. Nothing here ensures that all seven run before the activity reads its
 * fields.
 */
package app.auth.inject;

import com.soldania.feature.auth.AuthActivity;

import activity.checks.ActivityCheck;

import app.keyboard.KeyboardVisibilityObserver;

import app.jalvevex.events.EventRelay;

import app.listener.FragmentSwipeListener;

import app.navigation3.NavigationLifecycleOwner;

import feedback.message.UserMessenger;

public abstract class AuthActivityInjector {
   public static void injectAppEventStream(AuthActivity activity, EventRelay appEventStream) {
      activity.appEventStream = appEventStream;
   }


   public static void injectAuthDataHolder(AuthActivity activity, ProfileViewModel authDataHolder) {
      activity.authDataHolder = authDataHolder;
   }


   public static void injectFragmentDelegateCellEventListener(AuthActivity activity, FragmentSwipeListener listener) {
      activity.fragmentDelegateCellEventListener = listener;
   }


   public static void injectDeepLinkHandler(AuthActivity activity, UserMessenger deepLinkHandler) {
      activity.deepLinkHandler = deepLinkHandler;
   }


   public static void injectKeyboardObserver(AuthActivity activity, KeyboardVisibilityObserver keyboardObserver) {
      activity.keyboardObserver = keyboardObserver;
   }


   public static void injectNavigationPolicy(AuthActivity activity, ActivityCheck navigationPolicy) {
      activity.navigationPolicy = navigationPolicy;
   }


   public static void injectNavigator(AuthActivity activity, NavigationLifecycleOwner navigator) {
      activity.navigator = navigator;
   }
}
