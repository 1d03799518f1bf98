package app.showcase.deeplink

import com.soldania.R

/** The destinations of a security training's instruction showcase (SecurityTrainingDeepLinkHandler). */
object MissionDeepLinkNavigator {
    /** The instruction's PDF or link page, which the showcase's CTA opens. */
    val trainingDestination = R.id.instruction_preview

    /** The showcase itself, popped as the instruction opens. */
    val popUpDestination = R.id.instruction_disclaimer
}
