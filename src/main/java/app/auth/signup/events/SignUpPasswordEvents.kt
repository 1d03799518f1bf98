package app.auth.signup.events

/** The password step's CTA: runs the pre-create check, then the sign-up (SignUpPasswordFragment -> SignUpViewModel). */
object VerifyEvent

/** The password step's link to the legal terms. */
object LegalEvent

/** The password step's link to the support page. */
object SupportEvent

/** The de-duplication dialog's "sign up anyway": submits without the pre-create check. */
object RetryEvent

/** The de-duplication dialog's "log in": back to the sign-in. */
object DialogEvent

/** The de-duplication dialog dismissed: closes the sign-up. */
object CloseEvent
