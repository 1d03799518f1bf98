package eventstream

/**
 * App event asking the missions home to reload; the home counts the ones posted while it is
 * hidden and reloads once when shown again.
 */
object MissionRefreshEvent
