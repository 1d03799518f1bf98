package session

import app.jalvevex.events.EventRelay

/**
 * The screen event relay under the name some fragments use (they post with dispatch).
 */
typealias DiverSessionManager = EventRelay
