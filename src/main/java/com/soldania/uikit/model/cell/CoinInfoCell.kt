/*
 * Describes a row item with a left and a right configuration, each being either an icon with a
 * sublabel or a label with a sublabel. Both configuration variants are Parcelable by hand: each
 * writes its fields in a fixed order, and its CREATOR reads them back in that same order, so the
 * two must change together. The row never reports a checked state, because isChecked returns null.
 */
package com.soldania.uikit.model.cell

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.RowItem
import com.soldania.core.data.model.ImageData

interface CoinInfoCell : RowItem {
    val leftConfig: Config

    val rightConfig: Config

    override val isChecked: Boolean?
        get() = null

    interface Config : Parcelable {
        data class IconConfig(
            val icon: ImageData,
            val sublabel: CharSequence
        ) : Config {
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Because icon is written as a nested Parcelable, ImageData must implement
                // Parcelable. The same class loader must then be able to resolve it on read.
                dest.writeParcelable(icon, flags)
                TextUtils.writeToParcel(sublabel, dest, flags)
            }

            companion object CREATOR : Parcelable.Creator<IconConfig> {
                override fun createFromParcel(parcel: Parcel): IconConfig {
                    // readParcelable may return null, and the !! makes a missing icon throw
                    // NullPointerException instead of building an IconConfig.
                    return IconConfig(
                        icon = parcel.readParcelable(IconConfig::class.java.classLoader)!!,
                        sublabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<IconConfig?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data class LabelConfig(
            val label: CharSequence,
            val sublabel: CharSequence
        ) : Config {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // TextUtils keeps supported spans, so styled label and sublabel text survive the
                // round trip through CHAR_SEQUENCE_CREATOR.
                TextUtils.writeToParcel(label, dest, flags)
                TextUtils.writeToParcel(sublabel, dest, flags)
            }

            companion object CREATOR : Parcelable.Creator<LabelConfig> {
                override fun createFromParcel(parcel: Parcel): LabelConfig {
                    return LabelConfig(
                        label = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        sublabel = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<LabelConfig?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
