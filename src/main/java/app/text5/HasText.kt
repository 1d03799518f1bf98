package app.text5

/** Whether this text holds more than whitespace ([TextUtils2.hasText]), for Kotlin callers. */
fun CharSequence?.hasText(): Boolean = TextUtils2.hasText(this)
