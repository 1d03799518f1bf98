package clicks

import app.clicks.ReturnEvent

/** The system back press, posted by a screen that handles it in its view model. */
object BackPressed : ReturnEvent
