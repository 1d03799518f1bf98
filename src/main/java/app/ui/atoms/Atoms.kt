/*
 * Groups the styling configuration for every kind of UI atom into one immutable value. Each
 * property starts from its type's shared default instance. Callers override single entries by
 * name, either in the constructor or through copy, and the rest keep their defaults.
 */
package app.ui.atoms

data class Atoms(
    val title: TextAtomConfig = TextAtomConfig.default,
    val titleDescription: TextAtomConfig = TextAtomConfig.default,
    val label: TextAtomConfig = TextAtomConfig.default,
    val sublabel: TextAtomConfig = TextAtomConfig.default,
    val status: TextAtomConfig = TextAtomConfig.default,
    val caption: TextAtomConfig = TextAtomConfig.default,
    val chip: ChipAtomConfig = ChipAtomConfig.default,
    val tag: ChipAtomConfig = ChipAtomConfig.default,
    val cta: TextAtomConfig = TextAtomConfig.default,
    val secondaryCta: TextAtomConfig = TextAtomConfig.default,
    val picto: IconAtomConfig = IconAtomConfig.default,
    val action: IconAtomConfig = IconAtomConfig.default,
    val pagerIndicator: PagerIndicatorAtomConfig = PagerIndicatorAtomConfig.default,
    val chatBubble: ChatBubbleAtomConfig = ChatBubbleAtomConfig.default,
    val ratingStar: RatingStarAtomConfig = RatingStarAtomConfig.default,
    val segmentedControl: SegmentedControlAtomConfig = SegmentedControlAtomConfig.default,
)
