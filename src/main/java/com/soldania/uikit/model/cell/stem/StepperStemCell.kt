/*
 * Models a stepper row holding a current step, a max step, a resource id and optional
 * accessibility info, and round-trips these through a Parcel. indent exposes resId, and the Cell
 * getters return the two step counts unchanged. writeToParcel writes resId, currentStep and
 * maxStep, then a presence flag and the info, and CREATOR reads them in the same order. equals and
 * hashCode use all four fields.
 */
package com.soldania.uikit.model.cell.stem

import android.os.Parcel
import android.os.Parcelable
import app.ui.row.AbstractRowItem
import app.ui.row.Cell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates

class StepperStemCell(
    private val resId: Int = 0,
    private val currentStep: Int,
    private val maxStep: Int,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null
) : AbstractRowItem(), Cell, Parcelable {

    /**
     * A nonzero resId gives fromPayload(resId). Otherwise the id comes from
     * IdDelegates.byClassName(), so it does not depend on the step values.
     */
    override val id: String by when {
        resId != 0 -> IdDelegates.fromPayload(resId)
        else -> IdDelegates.byClassName()
    }

    override val indent: Int
        get() = resId

    override fun getCurrentStep(): Int = currentStep

    override fun getMaxStep(): Int = maxStep

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StepperStemCell> {
            override fun createFromParcel(parcel: Parcel): StepperStemCell {
                val resId = parcel.readInt()
                val currentStep = parcel.readInt()
                val maxStep = parcel.readInt()
                // A 0 flag means no accessibility info follows. Any other value lets the info's
                // creator continue reading from the current position.
                val accessibilityInfo = when (parcel.readInt()) {
                    0 -> null
                    else -> RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel)
                }
                return StepperStemCell(
                    resId = resId,
                    currentStep = currentStep,
                    maxStep = maxStep,
                    accessibilityInfo = accessibilityInfo
                )
            }

            override fun newArray(size: Int): Array<StepperStemCell?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
        dest.writeInt(currentStep)
        dest.writeInt(maxStep)
        // let returns the lambda's last value, the Unit from writeToParcel, which is non-null, so
        // the elvis writes 0 only when accessibilityInfo is null.
        accessibilityInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StepperStemCell) return false

        if (resId != other.resId) return false
        if (currentStep != other.currentStep) return false
        if (maxStep != other.maxStep) return false
        if (accessibilityInfo != other.accessibilityInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is chained over the same four fields as equals, and null info adds 0.
        var result = resId.hashCode()
        result = 31 * result + currentStep.hashCode()
        result = 31 * result + maxStep.hashCode()
        result = 31 * result + (accessibilityInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StepperObdeRa(resId=$resId, currentStep=$currentStep, maxStep=$maxStep, " +
                "accessibilityInfo=$accessibilityInfo)"
    }
}
