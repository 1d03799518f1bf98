/*
 * Merges the activity-scoped injector interfaces of many screens with Hilt's ActivityComponent
 * into a single abstract component type. It declares no members, so every method comes from the
 * listed interfaces and must be supplied by a concrete subclass. The view model entry points give
 * Hilt access to view model factories for activities, and the fragment and view component builder
 * entry points let Hilt build child fragment and view components from an activity component.
 */
package app.injection2;

import app.auth.inject.AuthActivityInjectable;
import app.deeplink.DeepLinkInjectable;
import app.quavanex.AssistedCameraActivityInjector;
import app.documentpicker.di.PickDocumentMembersInjector;
import app.showcase4.SuccessDialogActivityComponent;
import app.splash.SplashInjector;
import app.maintenance.OutageActivityMembersInjector;
import app.startup.StartupInjectable;
import onboarding.OnBoardingInjector;
import home.HomeComponent;
import camera.SimpleCameraComponent;
import signout.SignOutActivityComponent;
import legacy.LegacyActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ActivityComponent;

/**
 * Listing order has no effect in Java; two listed interfaces declaring the same method with
 * clashing return types would fail to compile.
 */
public abstract class ActivityEntryPoints implements
    AuthActivityInjectable,
    AssistedCameraActivityInjector,
    SimpleCameraComponent,
    DeepLinkInjectable,
    PickDocumentMembersInjector,
    HomeComponent,
    OnBoardingInjector,
    StartupInjectable,
    SignOutActivityComponent,
    SplashInjector,
    OutageActivityMembersInjector,
    SuccessDialogActivityComponent,
    LegacyActivityInjector,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint,
    GeneratedComponent {
}
