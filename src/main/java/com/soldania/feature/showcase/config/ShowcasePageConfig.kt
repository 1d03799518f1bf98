package com.soldania.feature.showcase.config

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import app.extensions.AnimationResources
import app.ids2.StringIds
import app.ui.row.RowItem
import appearance.TextAppearance
import com.soldania.core.data.model.tech.Tracker
import com.soldania.core.navigation.NavigationEvent
import com.soldania.feature.showcase.ShowcaseFragment
import com.soldania.uikit.model.animation.AnimationRes
import showcase.di.DocCaptureCellFactory
import showcase.di.DocCaptureCellFactory.CellBuilder
import style.ShowcaseStyle

/**
 * Describes one showcase page, including its screen and view-model classes, texts, call-to-action
 * targets, trackers and cell content. It is parcelled by hand so it can travel through Bundles.
 */
data class ShowcasePageConfig(
    val fragmentClass: Class<*>? = null,
    val viewModelClass: Class<*>? = null,
    val isHiltViewModel: Boolean = false,
    @AttrRes val theme: Int? = null,
    val illustrationKey: String,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val termsRes: Int? = null,
    @StringRes val switchRes: Int? = null,
    @StringRes val ctaRes: Int? = null,
    val ctaTarget: NavigationEvent = NavigationEvent.DestinationList(emptyList()),
    @StringRes val ctaSecondaryRes: Int? = null,
    val ctaSecondaryTarget: NavigationEvent = NavigationEvent.DestinationList(emptyList()),
    @StringRes val contentDescriptionRes: Int? = null,
    val args: Bundle? = null,
    val trackers: Tracking? = null,
    val content: List<*> = listOf<Any?>()
) : Parcelable {
    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * Fields are written in the same order createFromParcel reads them back, so adding, removing
     * or reordering a field here means making the same change there, or every later read is
     * shifted.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(fragmentClass)
        dest.writeSerializable(viewModelClass)
        dest.writeInt(if (isHiltViewModel) 1 else 0)
        // Nullable ints are written as a 0/1 presence flag, followed by the value only when the
        // flag is 1. For example, theme = null writes [0] and theme = 5 writes [1, 5]. The reader
        // checks the flag before reading a second int.
        if (theme == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(theme)
        }
        dest.writeString(illustrationKey)
        dest.writeInt(titleRes)
        dest.writeInt(descriptionRes)
        if (termsRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(termsRes)
        }
        if (switchRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(switchRes)
        }
        if (ctaRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ctaRes)
        }
        // ctaTarget is non-null, so a Parcelable is always written here. That is why the reader
        // can apply !! to it.
        dest.writeParcelable(ctaTarget, flags)
        if (ctaSecondaryRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ctaSecondaryRes)
        }
        dest.writeParcelable(ctaSecondaryTarget, flags)
        if (contentDescriptionRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(contentDescriptionRes)
        }
        // The Bundle may be null. writeBundle and readBundle carry that null through.
        dest.writeBundle(args)
        // Tracking is written inline through its own writeToParcel rather than writeParcelable, so
        // no class name is stored. The reader must call Tracking.CREATOR directly after the
        // presence flag.
        if (trackers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            trackers.writeToParcel(dest, flags)
        }
        // The size prefix tells the reader how many values to read. Each element must be a type
        // Parcel.writeValue supports, or writing fails at runtime.
        dest.writeInt(content.size)
        content.forEach { dest.writeValue(it) }
    }

    data class Tracking(
        val display: Tracker? = null, val cta: Tracker? = null, val ctaSecondary: Tracker? = null,
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * Each tracker goes through writeParcelable, which handles null, so the three fields need
         * no presence flags. They are read back in the same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(display, flags)
            dest.writeParcelable(cta, flags)
            dest.writeParcelable(ctaSecondary, flags)
        }

        companion object CREATOR : Parcelable.Creator<Tracking> {
            override fun createFromParcel(parcel: Parcel) = Tracking(
                parcel.readParcelable(Tracking::class.java.classLoader),
                parcel.readParcelable(Tracking::class.java.classLoader),
                parcel.readParcelable(Tracking::class.java.classLoader),
            )

            override fun newArray(size: Int) = arrayOfNulls<Tracking?>(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShowcasePageConfig> {

        /**
         * Constructor arguments are positional and must follow the field order of writeToParcel
         * exactly.
         */
        override fun createFromParcel(parcel: Parcel) = ShowcasePageConfig(
            parcel.readSerializable() as Class<*>?,
            parcel.readSerializable() as Class<*>?,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readParcelable(ShowcasePageConfig::class.java.classLoader)!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readParcelable(ShowcasePageConfig::class.java.classLoader)!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readBundle(ShowcasePageConfig::class.java.classLoader),
            if (parcel.readInt() == 0) null else Tracking.CREATOR.createFromParcel(parcel),
            parcel.readInt().let { size ->
                ArrayList<Any?>(size).apply {
                    // Elements are read with this class's class loader, so any Parcelable or
                    // Serializable cells must be loadable from it.
                    repeat(size) { add(parcel.readValue(ShowcasePageConfig::class.java.classLoader)) }
                }
            },
        )

        override fun newArray(size: Int) = arrayOfNulls<ShowcasePageConfig?>(size)
    }

    /**
     * Builds ShowcasePageConfig instances, turning title and description resources into cells
     * through the injected DocCaptureCellFactory.
     */
    class ShowcasePageConfigBuilder(
        private val pageBuilder: DocCaptureCellFactory,
    ) {
        /**
         * Build a showcase page config for a non-animated page
         *
         * @param fragmentClass Fragment class to use
         * @param viewModelClass ViewModel class to use
         * @param isHiltViewModel Whether the ViewModel is a Hilt ViewModel
         * @param theme Theme to apply
         * @param illustrationKey Illustration key
         * @param termsRes Terms string resource
         * @param switchRes Switch string resource
         * @param ctaRes Cta string resource
         * @param ctaTarget Cta navigation target
         * @param ctaSecondaryRes Secondary cta string resource
         * @param ctaSecondaryTarget Secondary cta navigation target
         * @param contentDescriptionRes String resource for view accessibility
         * @param trackers Collection of trackers to use
         * @param args Args bundle to pass in fragment
         * @param content Cell content based on the factory page builder
         */
        fun build(
            fragmentClass: Class<*> = ShowcaseFragment::class.java,
            viewModelClass: Class<*>? = null,
            @AttrRes theme: Int? = null,
            isHiltViewModel: Boolean = false,
            illustrationKey: String = "",
            @StringRes termsRes: Int? = null,
            @StringRes switchRes: Int? = null,
            @StringRes ctaRes: Int? = null,
            ctaTarget: NavigationEvent = NavigationEvent.DestinationList(emptyList()),
            @StringRes ctaSecondaryRes: Int? = null,
            ctaSecondaryTarget: NavigationEvent = NavigationEvent.DestinationList(emptyList()),
            @StringRes contentDescriptionRes: Int? = null,
            trackers: Tracking? = null,
            args: Bundle? = null,
            content: List<*>,
        ) = ShowcasePageConfig(
            fragmentClass = fragmentClass,
            viewModelClass = viewModelClass,
            isHiltViewModel = isHiltViewModel,
            theme = theme,
            illustrationKey = illustrationKey,
            titleRes = 0,
            descriptionRes = 0,
            termsRes = termsRes,
            switchRes = switchRes,
            ctaRes = ctaRes,
            ctaTarget = ctaTarget,
            ctaSecondaryRes = ctaSecondaryRes,
            ctaSecondaryTarget = ctaSecondaryTarget,
            contentDescriptionRes = contentDescriptionRes,
            args = args,
            trackers = trackers,
            content = content
        )

        /**
         * Build a showcase page config for a non-animated page
         * The layout will be generated according to the title and description resource set
         *
         * @param fragmentClass Fragment class to use
         * @param viewModelClass ViewModel class to use
         * @param isHiltViewModel Whether the ViewModel is a Hilt ViewModel
         * @param theme Theme to apply
         * @param illustrationKey Illustration key
         * @param titleRes Title string resource
         * @param descriptionRes Description string resource
         * @param termsRes Terms string resource
         * @param switchRes Switch string resource
         * @param ctaRes Cta string resource
         * @param ctaSecondaryRes Secondary cta string resource
         * @param contentDescriptionRes String resource for view accessibility
         * @param trackers Collection of trackers to use
         * @param args Args bundle to pass in fragment
         * @param withIndicator Whether to add a page indicator
         */
        fun buildWithLayout(
            fragmentClass: Class<*> = ShowcaseFragment::class.java,
            viewModelClass: Class<*>? = null,
            isHiltViewModel: Boolean = false,
            @AttrRes theme: Int? = null,
            illustrationKey: String,
            @StringRes titleRes: Int,
            @StringRes descriptionRes: Int,
            @StringRes termsRes: Int? = null,
            @StringRes switchRes: Int? = null,
            @StringRes ctaRes: Int? = null,
            @StringRes ctaSecondaryRes: Int? = null,
            @StringRes contentDescriptionRes: Int? = null,
            args: Bundle? = null,
            ctaTarget: NavigationEvent = NavigationEvent.DestinationList(emptyList()),
            ctaSecondaryTarget: NavigationEvent = NavigationEvent.DestinationList(emptyList()),
            trackers: Tracking? = null,
            withIndicator: Boolean = false,
        ) = ShowcasePageConfig(
            fragmentClass = fragmentClass,
            viewModelClass = viewModelClass,
            isHiltViewModel = isHiltViewModel,
            theme = theme,
            illustrationKey = illustrationKey,
            titleRes = 0,
            descriptionRes = 0,
            termsRes = termsRes,
            switchRes = switchRes,
            ctaRes = ctaRes,
            ctaTarget = ctaTarget,
            ctaSecondaryRes = ctaSecondaryRes,
            ctaSecondaryTarget = ctaSecondaryTarget,
            contentDescriptionRes = contentDescriptionRes,
            args = args,
            trackers = trackers,
            content = pageBuilder.build {
                // The stored titleRes and descriptionRes stay 0. The title and description exist
                // only as cells in content.
                applyPageLayout(withIndicator, titleRes, descriptionRes, this)
            }
        )

        private fun applyPageLayout(
            withIndicator: Boolean,
            titleRes: Int,
            descriptionRes: Int,
            builder: CellBuilder,
        ) = builder.apply {
            // The indicator is added before the title cell, so it comes first in the content list.
            if (withIndicator) {
                createDefaultIndicator()
            }
            // The title cell receives the same withIndicator flag that decided whether the
            // indicator was added.
            addCell(titleCellFromResources(titleRes, descriptionRes, withIndicator))
        }

        /**
         * Build a showcase page for an animated page
         * The layout will be generated according to the title and description resource set
         * and the animation ressource
         *
         * @param theme Theme to apply
         * @param illustrationRes Animation resource to use
         * @param titleRes Title string resource
         * @param descriptionRes Description string resource
         * @param contentDescriptionRes String resource for view accessibility
         * @param trackers Collection of trackers to use
         */
        fun buildAnimated(
            @AttrRes theme: Int? = null,
            illustrationRes: AnimationRes = AnimationResources.validatedAnimation(),
            @StringRes titleRes: Int = strings.StringRes.defaultTitle,
            @StringRes descriptionRes: Int,
            @StringRes contentDescriptionRes: Int? = StringIds.stringSettings,
            trackers: Tracking? = null,
        ) = ShowcasePageConfig(
            fragmentClass = ShowcaseFragment::class.java,
            theme = theme,
            illustrationKey = "",
            titleRes = titleRes,
            descriptionRes = descriptionRes,
            contentDescriptionRes = contentDescriptionRes,
            trackers = trackers,
            content = pageBuilder.build {
                // Unlike buildWithLayout, this keeps the real titleRes and descriptionRes in the
                // config and also renders them as cells.
                applyAnimationPage(illustrationRes, titleRes, descriptionRes, this)
            }
        )

        private fun applyAnimationPage(
            res: AnimationRes,
            titleRes: Int,
            descriptionRes: Int,
            builder: CellBuilder,
        ) = builder.apply {
            // The animation cell is added before the title cell, and the title cell always
            // receives true.
            indicatorCell(res)
            addCell(titleCellFromResources(titleRes, descriptionRes, true))
        }

        /**
         * Build a showcase page with custom content
         * The layout should be constructed by the caller
         *
         * @param theme Theme to apply
         * @param contentDescriptionRes String resources for view accessibility
         * @param trackers Collection of trackers to use
         * @param content Cell content based on the factory page builder
         */
        fun buildWithContent(
            @AttrRes theme: Int? = null,
            @StringRes contentDescriptionRes: Int? = StringIds.stringSettings,
            trackers: Tracking? = null,
            content: List<*>,
        ) = ShowcasePageConfig(
            fragmentClass = ShowcaseFragment::class.java,
            theme = theme,
            illustrationKey = "",
            titleRes = 0,
            descriptionRes = 0,
            contentDescriptionRes = contentDescriptionRes,
            trackers = trackers,
            content = content
        )

        /**
         * Build a showcase page for a dialog from the page builder's cells
         * A non-empty title is shown in a title cell above them
         *
         * @param style Style whose theme the dialog takes
         * @param title Title text
         * @param contentDescription String resource for view accessibility
         * @param page Cell content based on the factory page builder
         */
        fun build(
            style: ShowcaseStyle,
            title: String,
            @StringRes contentDescription: Int? = null,
            page: List<RowItem>,
        ) = buildWithContent(
            theme = style.theme,
            contentDescriptionRes = contentDescription,
            content = withText(title, null, page),
        )

        /**
         * Build a showcase page config with a title resource from the page builder's cells
         *
         * @param textAppearance Appearance whose theme the page takes
         * @param itemViewType Illustration key
         * @param titleRes Title string resource
         * @param data Cell content based on the factory page builder
         */
        fun buildConfig(
            textAppearance: TextAppearance,
            itemViewType: String,
            @StringRes titleRes: Int,
            data: List<RowItem>,
        ) = ShowcasePageConfig(
            fragmentClass = ShowcaseFragment::class.java,
            theme = textAppearance.style,
            illustrationKey = itemViewType,
            titleRes = titleRes,
            descriptionRes = 0,
            content = data,
        )

        /**
         * Build a showcase page in a theme variation from the page builder's cells
         * A non-empty description is shown in a cell above them
         *
         * @param variation Theme to apply
         * @param description Description text
         * @param page Cell content based on the factory page builder
         */
        fun create(
            variation: Int,
            description: String,
            page: List<RowItem>,
        ) = buildWithContent(
            theme = variation,
            content = withText("", description, page),
        )

        // The page's cells, after a title cell when there is a text to show.
        private fun withText(title: String, description: String?, page: List<RowItem>): List<RowItem> =
            if (title.isEmpty() && description.isNullOrEmpty()) {
                page
            } else {
                pageBuilder.build { addCell(titleCell(title, description)) } + page
            }
    }
}
