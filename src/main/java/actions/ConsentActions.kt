package actions

/** The sign-up consent screen's button: the worker accepts the consents. */
object ActionItemClicked

/** A row of the sign-up consent screen's list (not its title): the worker chooses the cookies. */
object SectionItemClicked
