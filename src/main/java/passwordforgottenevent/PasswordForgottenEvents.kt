package passwordforgottenevent

import app.auth.resetpassword.event.ResendEvent

/** The forgotten-password form's CTA: send the reset e-mail. */
object ResetClick : ResendEvent

/** The sent-confirmation dialog's resend CTA: send the reset e-mail again. */
object ResendClick : ResendEvent
