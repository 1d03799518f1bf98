/*
 * Adds one NavigationHandler to a map keyed by the ChatbotDestination class, so events of that
 * type reach a ChatbotNavigationHandler. The handler receives a factory function instead of a
 * ready-made dialog, so each help request can build its own direct-support dialog.
 */
package com.soldania.feature.chatbot;

import app.cell3.StemCellFactory;
import app.features.AppFeaturesProvider;
import app.navigation5.NavigationHandler;
import com.soldania.core.navigation.NavigationEvent;
import com.soldania.core.navigation.NavigationStream;
import com.soldania.core.navigation.deeplink.DeepLinkFactory;
import com.soldania.feature.analytics.feature.ContactTracker;
import com.soldania.feature.showcase.config.ShowcasePageConfig;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * On the activity component: the handler of help requests ({@link NavigationEvent#chatbot()}),
 * which opens the direct-support sheet, the contact home or the chat.
 */
@Module
public abstract class ChatbotNavigationModule {
  /**
   * The constructor is private because the only provider is static.
   */
  private ChatbotNavigationModule() {}

  @Provides
  @IntoMap
  @ClassKey(NavigationEvent.ChatbotDestination.class)
  static NavigationHandler chatbotHandler(
      NavigationStream navigationStream,
      AppFeaturesProvider appFeatures,
      DeepLinkFactory deepLinkFactory,
      StemCellFactory.Dependencies cellBuilderDependencies,
      ShowcasePageConfig.ShowcasePageConfigBuilder configFactory,
      ContactTracker tracker) {
    // Each call to the lambda creates a new dialog and a new page builder, while navigationStream,
    // configFactory and tracker are shared with the handler.
    return new ChatbotNavigationHandler(navigationStream, appFeatures, deepLinkFactory,
        directSupport -> new ChatContactDirectSupportDialog(directSupport,
            new ChatContactPageBuilder(cellBuilderDependencies), configFactory, navigationStream, tracker));
  }
}
