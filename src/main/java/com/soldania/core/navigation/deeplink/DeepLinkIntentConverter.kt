/*
 * Turns a DeepLink into a launchable Intent. It parses the link's url, adds activity flags for the
 * newTask, clearTask, clearTop and noAnimation Config settings, and copies the extras. format only
 * delegates to buildIntent.
 */
package com.soldania.core.navigation.deeplink

import android.content.Intent
import format.LoggedMapper

class DeepLinkIntentConverter : LoggedMapper<DeepLink, Intent> {

    private fun buildIntent(link: DeepLink): Intent {
        // Intent.parseUri throws URISyntaxException when url cannot be parsed.
        return Intent.parseUri(link.url, 0).apply {

            val config = link.config

            if (config.newTask) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            if (config.clearTask) {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            if (config.clearTop) {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            if (config.noAnimation) {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }

            // Extras are added after parsing, so the link's extras overwrite any extra with the
            // same key that parsing the url produced.
            link.extras?.let { putExtras(it) }
        }
    }

    override fun format(t: DeepLink): Intent {
        return buildIntent(t)
    }
}
