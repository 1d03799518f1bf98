/*
 * Row item showing a severity, title and text, with optional icons and call-to-action labels,
 * parcelled by hand. text, icon and iconTint are private constructor values, reached only through
 * the getter overrides. isClickable defaults to true when either cta or secondaryCta is non-blank;
 * for example, cta "" with secondaryCta "Retry" gives true. CREATOR passes values to the
 * constructor positionally, in the order writeToParcel wrote them, so moving a parameter or a
 * write shifts every later read.
 */
package com.soldania.uikit.model.cell.stem

import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import app.ui.row.DsBlocCell
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.Severity
import identity.Identifiable
import identity.IdDelegates
import identity.fromPayload as payload

/**
 * item displaying a title and a text, with possible clickable call to action
 */
data class BlocInfoStemCell(
    override val severity: Severity = Severity.DEFAULT,
    override val title: CharSequence = "",
    private val text: CharSequence,
    private val icon: ImageData?,
    private val iconTint: ColorStateList? = null,

    val iconCta: ImageData? = null,
    val iconSecondary: ImageData? = null,
    override val cta: CharSequence = "",
    override val secondaryCta: CharSequence = "",

    override val customState: List<Number> = emptyList(),
    override val isClickable: Boolean = cta.isNotBlank() || secondaryCta.isNotBlank(),
    override val isEnabled: Boolean = true,

    override val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(),
    DsBlocCell, Parcelable {

    /**
     * Because text is a private constructor property, the getter method is overridden explicitly
     * to expose it.
     */
    override fun getText(): CharSequence = text

    override fun getIcon(): ImageData? = icon

    override fun getIconTint(): ColorStateList? = iconTint

    // Identified by the payload when it is identifiable, else by the resource id, else by the text
    override val id: String by when (payload) {
        is Identifiable -> IdDelegates.fromId(payload)
        else -> when {
            // A non-zero resId is preferred over text; 0 counts as having no resource.
            resId != 0 -> payload(resId)
            else -> payload(text)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<BlocInfoStemCell> {
            // Severity.valueOf throws on a name with no matching constant, and the !! throws if
            // the string is null. writeToParcel always writes severity.name, so a round trip
            // restores the same constant.
            override fun createFromParcel(parcel: Parcel) =
                BlocInfoStemCell(
                    Severity.valueOf(parcel.readString()!!),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(BlocInfoStemCell::class.java.classLoader),
                    parcel.readParcelable(BlocInfoStemCell::class.java.classLoader),
                    parcel.readParcelable(BlocInfoStemCell::class.java.classLoader),
                    parcel.readParcelable(BlocInfoStemCell::class.java.classLoader),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    List(parcel.readInt()) { parcel.readInt() },
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readParcelable(BlocInfoStemCell::class.java.classLoader),
                    if (parcel.readInt() == 0) null else RowBasicAccessibilityInfo.CREATOR.createFromParcel(
                        parcel
                    )
                )

            // Returns the nullable array that Parcelable.Creator requires; every slot starts as
            // null.
            override fun newArray(size: Int) = arrayOfNulls<BlocInfoStemCell?>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The severity is stored by constant name rather than by ordinal.
        dest.writeString(severity.name)
        TextUtils.writeToParcel(title, dest, flags)
        TextUtils.writeToParcel(text, dest, flags)
        dest.writeParcelable(icon, flags)
        dest.writeParcelable(iconTint, flags)
        dest.writeParcelable(iconCta, flags)
        dest.writeParcelable(iconSecondary, flags)
        TextUtils.writeToParcel(cta, dest, flags)
        TextUtils.writeToParcel(secondaryCta, dest, flags)
        dest.writeInt(customState.size)
        // Values are narrowed with toInt(), so 3.9 comes back as 3. On reading, List(size) {
        // readInt() } reads exactly size values, none for a size of 0.
        customState.forEach { dest.writeInt(it.toInt()) }
        // The stored flag is written as is, so an explicitly passed isClickable survives the round
        // trip instead of being recomputed from the call-to-action texts.
        dest.writeInt(if (isClickable) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(resId)
        dest.writeParcelable(payload, flags)
        // The 0 or 1 marker tells createFromParcel whether to read a RowBasicAccessibilityInfo or
        // to pass null.
        if (accessibilityInfo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            accessibilityInfo.writeToParcel(dest, flags)
        }
    }
}
