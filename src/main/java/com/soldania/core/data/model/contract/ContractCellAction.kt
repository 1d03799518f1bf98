/*
 * Describes what a contract cell action does (signature, preview or tree view), with an optional
 * link, modal flag, document, page tag and tree id, and makes it Parcelable by hand. Each nullable
 * non-string field is preceded by a 0/1 presence int, while nullable strings are written directly.
 * createFromParcel passes positional arguments in exactly the order writeToParcel writes them.
 */
package com.soldania.core.data.model.contract

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.document.Document

data class ContractCellAction constructor(
    val type: ContractActionType,
    val signatureLink: String?,
    val signatureAmendmentModal: Boolean?,
    val document: Document?,
    val contentPageTag: String?,
    val treeViewId: Int?
) : Parcelable {
    enum class ContractActionType {
        SIGNATURE, PREVIEW, TREE_VIEW
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContractCellAction> {
            override fun createFromParcel(parcel: Parcel): ContractCellAction {
                // Arguments are positional, so each read maps in order to type, signatureLink,
                // signatureAmendmentModal, document, contentPageTag and treeViewId.
                return ContractCellAction(
                    ContractActionType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null
                    else Document.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<ContractCellAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(signatureLink)
        if (signatureAmendmentModal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (signatureAmendmentModal) 1 else 0)
        }
        if (document == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            document.writeToParcel(dest, flags)
        }
        dest.writeString(contentPageTag)
        if (treeViewId == null) {
            dest.writeInt(0)

        } else {
            dest.writeInt(1)
            dest.writeInt(treeViewId)
        }
    }
}
