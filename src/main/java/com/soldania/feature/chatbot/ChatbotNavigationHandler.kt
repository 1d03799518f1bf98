/*
 * Decides where a chatbot destination leads, reading the app features once and posting exactly one
 * request on the navigation stream. A configured direct support wins: it opens the contact sheet
 * when isEdfSupported is on, otherwise the help list. Without it, the bypass flag sends the user
 * to contact home with the back stack trimmed, and everything else falls back to the help list.
 */
package com.soldania.feature.chatbot

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.navOptions
import com.soldania.core.data.model.system.AppFeatures
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import app.navigation5.NavigationHandler
import app.ids2.ViewIds
import app.features.AppFeaturesProvider

class ChatbotNavigationHandler(
    private val navigationStream: NavigationStream,
    private val appFeatures: AppFeaturesProvider,
    private val deepLinkFactory: DeepLinkFactory,
    private val directSupportDialogFactory: ChatContactDirectSupportDialog.ChatContactDirectSupportDialogFactory
) : NavigationHandler {

    override fun onNavigate(activity: AppCompatActivity, event: NavigationEvent) {
        // Only ChatbotDestination events may be routed here; any other type fails this cast with
        // ClassCastException.
        navigate(activity, event as NavigationEvent.ChatbotDestination)
    }

    fun navigate(activity: AppCompatActivity, event: NavigationEvent.ChatbotDestination) {
        // The local shadows the provider field, so from here on appFeatures means the features
        // object.
        val appFeatures = appFeatures.appFeatures

        val directSupport = appFeatures.directSupport
        if (directSupport != null) {
            if (appFeatures.abFeatures.isEdfSupported) {
                val dialog = directSupportDialogFactory.create(directSupport)
                navigationStream.postEvent(NavigationEvent.dialog(dialog))
            } else {
                navigationStream.postDeepLinkRequest(deepLinkFactory.buildHelpList())
            }
            return
        }

        val enabledFeatures = appFeatures.enabledFeatures
        if (enabledFeatures.isByPassChatBot) {
            val request = deepLinkFactory.buildContactHome(true).withNavigatorOptions(
                options = navOptions {
                    // inclusive = true removes popUpToDestination itself as well as everything
                    // above it before contact home opens.
                    popUpTo(ViewIds.popUpToDestination) {
                        inclusive = true
                    }
                }
            )
            navigationStream.postDeepLinkRequest(request)
            return
        }

        navigationStream.postDeepLinkRequest(deepLinkFactory.buildHelpList())
    }
}
