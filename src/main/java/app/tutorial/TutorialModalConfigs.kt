/*
 * Maps each TutorialModalType to the title, coin and CTA configs that TutorialCellFactory turns
 * into cells. All three extension functions are exhaustive whens over the enum, so adding a modal
 * type forces an entry in each of them. Title and CTA configs always exist, while the coin config
 * can be null. Text is given as string resource ids that the factory resolves later; icons are
 * wrapped in ImageData here.
 */
package app.tutorial

import app.res.drawables.DrawableResources
import app.res.strings.StringRes
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.worker.TutorialModalType

/**
 * Only CURRENT_XP and WORKER_ENGAGEMENT_SHIFT_STEP_3 set secondaryRes, so only they produce a
 * two-button CTA cell. The other types keep the default null and get a single button.
 */
fun TutorialModalType.ctaConfig(): TutorialCtaConfig =
    when (this) {
        TutorialModalType.RECENT_XP -> TutorialCtaConfig(
            ctaRes = StringRes.recentXpCta,
        )
        TutorialModalType.CURRENT_XP -> TutorialCtaConfig(
            ctaRes = StringRes.currentXpCta,
            secondaryRes = StringRes.currentXpSecondaryCta,
        )
        TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_1 -> TutorialCtaConfig(
            ctaRes = StringRes.shiftStep1Cta,
        )
        TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_2 -> TutorialCtaConfig(
            ctaRes = StringRes.shiftStep2Cta,
        )
        TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_3 -> TutorialCtaConfig(
            ctaRes = StringRes.shiftStep3Cta,
            secondaryRes = StringRes.shiftStep3SecondaryCta,
        )
    }

/**
 * Returns null for CURRENT_XP, so callers must handle a modal with no coin row.
 */
fun TutorialModalType.coinConfig(): TutorialCoinConfig? =
    when (this) {
        TutorialModalType.RECENT_XP -> TutorialCoinConfig(
            leftConfig = TutorialCoinConfig.CoinConfig.LabelConfig(
                label = StringRes.recentXpLeftLabel,
                sublabel = StringRes.recentXpLeftSublabel,
            ),
            rightConfig = TutorialCoinConfig.CoinConfig.LabelConfig(
                label = StringRes.recentXpRightLabel,
                sublabel = StringRes.recentXpRightSublabel,
            ),
        )
        TutorialModalType.CURRENT_XP -> null
        // Step 1 pairs a label on the left with an icon on the right, while steps 2 and 3 use
        // icons on both sides. All three shift steps share shiftRightIcon on the right.
        TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_1 -> TutorialCoinConfig(
            leftConfig = TutorialCoinConfig.CoinConfig.LabelConfig(
                label = StringRes.shiftStep1LeftLabel,
                sublabel = StringRes.shiftStep1LeftSublabel,
            ),
            rightConfig = TutorialCoinConfig.CoinConfig.IconConfig(
                icon = ImageData.fromResourceId(DrawableResources.shiftRightIcon),
                sublabel = StringRes.shiftStep1RightSublabel,
            ),
        )
        TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_2 -> TutorialCoinConfig(
            leftConfig = TutorialCoinConfig.CoinConfig.IconConfig(
                icon = ImageData.fromResourceId(DrawableResources.shiftStep2LeftIcon),
                sublabel = StringRes.shiftStep2LeftSublabel,
            ),
            rightConfig = TutorialCoinConfig.CoinConfig.IconConfig(
                icon = ImageData.fromResourceId(DrawableResources.shiftRightIcon),
                sublabel = StringRes.shiftStep2RightSublabel,
            ),
        )
        TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_3 -> TutorialCoinConfig(
            leftConfig = TutorialCoinConfig.CoinConfig.IconConfig(
                icon = ImageData.fromResourceId(DrawableResources.shiftStep3LeftIcon),
                sublabel = StringRes.shiftStep3LeftSublabel,
            ),
            rightConfig = TutorialCoinConfig.CoinConfig.IconConfig(
                icon = ImageData.fromResourceId(DrawableResources.shiftRightIcon),
                sublabel = StringRes.shiftStep3RightSublabel,
            ),
        )
    }

/**
 * Only CURRENT_XP sets a description and turns off title centering. Every other type passes just a
 * title and keeps the defaults of TutorialTitleConfig.
 */
fun TutorialModalType.titleConfig(): TutorialTitleConfig =
    when (this) {
        TutorialModalType.RECENT_XP -> TutorialTitleConfig(
            titleRes = StringRes.recentXpTitle,
        )
        TutorialModalType.CURRENT_XP -> TutorialTitleConfig(
            titleRes = StringRes.currentXpTitle,
            descriptionRes = StringRes.currentXpDescription,
            hasTitleCentered = false,
        )
        TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_1 -> TutorialTitleConfig(
            titleRes = StringRes.shiftStep1Title,
        )
        TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_2 -> TutorialTitleConfig(
            titleRes = StringRes.shiftStep2Title,
        )
        TutorialModalType.WORKER_ENGAGEMENT_SHIFT_STEP_3 -> TutorialTitleConfig(
            titleRes = StringRes.shiftStep3Title,
        )
    }
