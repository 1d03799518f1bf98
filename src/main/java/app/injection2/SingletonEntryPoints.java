package app.injection2;

import app.sms.SmsReceiverComponent;
import com.soldania.feature.glide.SoldaniaGlideModule;
import app.cell.ItemProvider;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Application-wide entry points. They include the app member injector, the Glide OkHttp client
 * provider, and the builders for retained and service components.
 */
public abstract class SingletonEntryPoints implements
    AppInjector,
    SmsReceiverComponent,
    SoldaniaGlideModule.OkHttpClientProvider,
    ItemProvider,
    dr.a_2.a_3,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    fr.a_2 {
}
