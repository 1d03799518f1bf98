package app.auth.resetpassword

internal object IsZeroMapper : zr.k_2<Long, Boolean> {
    override fun apply(it: Long): Boolean {
        // Zero seconds left means the cooldown is over and a resend is allowed.
        return it == 0L
    }
}
