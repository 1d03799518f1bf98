package tutorialevents

/** The tutorial modal was closed (back or its close icon). */
object TutorialDismissEvent

/** The modal's main CTA was tapped. */
object TutorialPrimaryActionEvent

/** The modal's secondary CTA was tapped. */
object TutorialSecondaryActionEvent

/** The modal is done and dismisses itself. */
object StepEvent

// The view model reads the three user actions under these names.
typealias StepOneEvent = TutorialDismissEvent
typealias StepTwoEvent = TutorialPrimaryActionEvent
typealias StepThreeEvent = TutorialSecondaryActionEvent
