package signup.event

/** The phone step's "next" CTA click, sent by SignUpPhoneFragment and handled by SignUpViewModel. */
object NextClick
