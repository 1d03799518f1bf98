package headsup

import feedback.message.UserMessenger

/**
 * The app-wide stream of heads-up messages (notices and errors shown over the screen), under the
 * name most screens use.
 */
typealias HeadsUpStream = UserMessenger
