package app.referral

/** Automation tags of the referral page's code cell. */
object ReferralTestTags {
    const val CODE = "referral_code"
    const val COPY_BUTTON = "referral_copy_button"
}
