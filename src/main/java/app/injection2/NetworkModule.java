package app.injection2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Singleton;

import app.boot.Bootable;
import app.jalvevex.events.EventRelay;
import app.network.ApiServiceProvider;
import app.network.ClassNameRegistry;
import app.network.NetworkManager;
import app.network.RetryOnErrorPredicate;
import app.network.ServerCredentials;
import app.network.adapter.DataInfoParser;
import app.network.adapter.RxCallAdapter;
import app.network.interceptor.ClientInfoInterceptor;
import app.network.interceptor.PathRewriteInterceptor;
import app.network.interceptor.WafCookieInterceptor;
import app.network3.RetryingObservableDecorator;
import app.network3.Transformer;
import app.preferences.AppPreferences;
import app.preferences.AppSettings;
import app.retrofit.rx.ObservableCallAdapter;
import app.waf.HeadersInterceptor;
import app.waf.WafFeature;
import com.soldania.core.network.NetworkConfig;
import com.squareup.moshi.Moshi;
import okhttp3.OkHttpClient;
import renrelix.CloudFunctionAdapter;
import renrelix.DataEventAdapter;
import renrelix.DateAdapter;
import renrelix.ObjectAdapter;
import renrelix.PointerAdapter;
import renrelix.PointerAdapter2;
import renrelix.SubclassAdapterFactory;
import rx.extensions.ErrorHandler;
import app.maintenance.MaintenanceErrorHandler;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.preference.CommonAppPreferences;
import datasource.SystemDataSource;
import errors.NotOnboardedErrorHandler;
import errors.SessionExpiredErrorHandler;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.multibindings.IntoSet;
import dagger.multibindings.Multibinds;

/**
 * The network layer: the server credentials read from the one server-URL setting, the network
 * manager holding them and the session, the OkHttp client with the app's interceptors, Moshi, the
 * call adapters and the Retrofit service provider the repositories take their APIs from.
 */
@Module
public abstract class NetworkModule {

  /** The system property that points the app at another API server (the start runner, tests). */
  public static final String SERVER_URL_PROPERTY = "soldania.serverUrl";

  /**
   * The one server-URL setting: the system property when set, else the string resource.
   */
  @Provides
  @Named("serverUrl")
  static String serverUrl(@ApplicationContext Context context) {
    return System.getProperty(SERVER_URL_PROPERTY, context.getString(com.soldania.R.string.di_server_url));
  }

  /** The credentials the app starts with; NetworkManager keeps the current ones. */
  @Provides
  @Singleton
  static ServerCredentials serverCredentials(
      @ApplicationContext Context context, @Named("serverUrl") String serverUrl) {
    return new ServerCredentials(
        context.getString(com.soldania.R.string.di_server_app_id), "", serverUrl, "", false);
  }

  @Provides
  @Singleton
  static AppPreferences appPreferences(SharedPreferences preferences) {
    return new AppPreferences(preferences);
  }

  @Provides
  @Singleton
  static AppSettings appSettings(SharedPreferences preferences) {
    return new AppSettings(preferences);
  }

  @Provides
  @Singleton
  static NetworkManager networkManager(
      @ApplicationContext Context context,
      ServerCredentials serverCredentials,
      Provider<ApiServiceProvider> serviceProvider,
      AppPreferences preferences) {
    return new NetworkManager(context, serverCredentials, serviceProvider::get, preferences);
  }

  @Provides
  static NetworkConfig networkConfig(NetworkManager networkManager) {
    return networkManager.getNetworkConfig();
  }

  @Provides
  @Singleton
  static ClassNameRegistry classNameRegistry() {
    return new ClassNameRegistry();
  }

  /**
   * Cloud-function results are read from their "result" wrapper; backend objects by their
   * registered class names; dates and pointers in their backend forms.
   */
  @Provides
  @Singleton
  static Moshi moshi(ClassNameRegistry classNameRegistry) {
    return new Moshi.Builder()
        .add(new CloudFunctionAdapter.CloudFunctionAdapterFactory())
        .add(new DataEventAdapter.DataEventAdapterFactory())
        .add(new ObjectAdapter.ObjectAdapterFactory(classNameRegistry))
        .add(new SubclassAdapterFactory(classNameRegistry))
        .add(new DateAdapter.DateAdapterFactory())
        .add(new PointerAdapter2.PointerAdapterFactory())
        .add(new PointerAdapter.PointerAdapterFactory(classNameRegistry))
        // Calls answered with nothing of use (Observable<Unit>): Moshi has no adapter for kotlin.Unit.
        .add(kotlin.Unit.class, new com.squareup.moshi.JsonAdapter<kotlin.Unit>() {
          @Override
          public kotlin.Unit fromJson(com.squareup.moshi.JsonReader reader) throws java.io.IOException {
            reader.skipValue();
            return kotlin.Unit.INSTANCE;
          }

          @Override
          public void toJson(com.squareup.moshi.JsonWriter writer, kotlin.Unit value) throws java.io.IOException {
            writer.beginObject().endObject();
          }
        })
        .build();
  }

  @Provides
  @Singleton
  static HeadersInterceptor headersInterceptor(
      EventRelay appEventStream, AppSettings appSettings) {
    // The locale is the device's until the app's locale helper is in the build; Play services'
    // version is not known here.
    return new HeadersInterceptor(
        java.util.Locale::getDefault, appEventStream, appSettings, () -> 0L);
  }

  /** A new builder per call, carrying the app's interceptors. */
  @Provides
  static OkHttpClient.Builder okHttpClientBuilder(
      @ApplicationContext Context context,
      NetworkManager networkManager,
      HeadersInterceptor headersInterceptor) {
    return new OkHttpClient.Builder()
        .addInterceptor(headersInterceptor)
        .addInterceptor(new ClientInfoInterceptor(context))
        .addInterceptor(new WafCookieInterceptor(networkManager))
        .addInterceptor(new PathRewriteInterceptor(networkManager))
        .addInterceptor(new analytics.tracking.AnalyticsInterceptor());
  }

  @Provides
  @Singleton
  static OkHttpClient okHttpClient(OkHttpClient.Builder builder) {
    return builder.build();
  }

  @Multibinds
  abstract Set<ErrorHandler> errorHandlers();

  /** An unauthorized answer (an expired session) signs the user out, telling why. */
  @Provides
  @IntoSet
  static ErrorHandler sessionExpiredErrorHandler(
      DeepLinkFactory deepLinkFactory, NavigationStream navigationStream) {
    return new SessionExpiredErrorHandler(deepLinkFactory, navigationStream);
  }

  /** Server code 3000 (worker not onboarded) restarts onboarding. */
  @Provides
  @IntoSet
  static ErrorHandler notOnboardedErrorHandler(DeepLinkFactory deepLinkFactory,
      NavigationStream navigationStream, CommonAppPreferences commonAppPreferences) {
    return new NotOnboardedErrorHandler(deepLinkFactory, navigationStream, commonAppPreferences);
  }

  /** A server down (503, cut stream) opens the outage page when the status page reports maintenance. */
  @Provides
  @IntoSet
  static ErrorHandler maintenanceErrorHandler(DeepLinkFactory deepLinkFactory,
      NavigationStream navigationStream, SystemDataSource systemDataSource) {
    return new MaintenanceErrorHandler(deepLinkFactory, navigationStream, systemDataSource);
  }

  @Provides
  static RetryOnErrorPredicate retryOnErrorPredicate() {
    return new RetryOnErrorPredicate();
  }

  @Binds
  abstract Transformer transformer(RetryingObservableDecorator decorator);

  @Provides
  @Singleton
  static ApiServiceProvider apiServiceProvider(
      Provider<NetworkManager> networkManager,
      Provider<Moshi> moshi,
      Provider<OkHttpClient.Builder> okHttpClientBuilder,
      Provider<RetryingObservableDecorator> decorator) {
    return new ApiServiceProvider(
        () -> networkManager.get().getServerCredentials(),
        moshi::get,
        okHttpClientBuilder::get,
        () -> new ObservableCallAdapter.ObservableCallAdapterFactory(decorator.get()),
        () -> new RxCallAdapter.RxCallAdapterFactory(new DataInfoParser(moshi::get)));
  }

  /** Fetches the WAF token at boot and on every refresh. */
  @Provides
  @IntoSet
  static Bootable wafFeature(NetworkManager networkManager, EventRelay appEventStream) {
    return new WafFeature(networkManager, appEventStream);
  }
}
