package app.absence.events

/*
 * The medical absence showcase's taps, as its view model (app.absence.AbsenceShowcaseViewModel)
 * tells them apart; the fragment posts them as actions.PrimaryRowClicked and the like.
 */

/** The page's text CTA: opens the help page. */
interface UiEvent

/** The footer's primary CTA: starts the capture of the proof. */
interface ProofEvent

/** The footer's secondary CTA: back to the worker's home. */
interface ActionEvent
