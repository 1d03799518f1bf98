/*
 * App-wide Hilt component type with no members of its own; AppInjector lets AppBaseApplication
 * inject SoldaniaApp, and the builder entry points let Hilt create activity-retained and service
 * components from it.
 */
package app.injection2;

import app.sms.SmsReceiverComponent;
import com.soldania.feature.glide.SoldaniaGlideModule;
import app.cell.ItemProvider;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Also exposes an OkHttp client provider for the Glide module and Hilt's fragment context fix
 * flag.
 */
public abstract class SingletonEntryPoints implements
    AppInjector,
    SmsReceiverComponent,
    SoldaniaGlideModule.OkHttpClientProvider,
    ItemProvider,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    GeneratedComponent {
}
