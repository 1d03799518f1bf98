package resources

/** The ids of the help center message form's rows (their [listitem.ListItem.id]). */
object IdRes {
    const val message = "message"
    const val addDocument = "addDocument"
    const val submit = "submit"
}
