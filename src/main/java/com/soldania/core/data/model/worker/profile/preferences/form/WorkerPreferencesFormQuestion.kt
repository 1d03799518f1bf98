/*
 * Models one question of a worker preferences form and copies it across Android parcels by hand.
 * `type` names the question kind. Each nullable field holds one nested answer class, which carries
 * both the question's settings and the worker's current value. Every `writeToParcel` writes a
 * flat, unlabeled stream, and the matching `CREATOR.createFromParcel` reads the same values back
 * in exactly the same order. A nullable nested value goes out as a 0/1 presence flag followed by
 * its own inline encoding. Any change to one side's order or types must be copied on the other
 * side, or every value after it is misread.
 */
package com.soldania.core.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.InputUnit
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.worker.profile.WorkerPicker
import com.soldania.core.data.model.worker.profile.WorkerPickerMulti
import identity.Identifiable
import java.util.Date
import com.soldania.core.data.model.worker.profile.Address as WorkerAddress

/**
 * The question's data class carries `id`, `title`, `type`, eleven nullable answer payloads and
 * three trailing fields. Nothing here checks that the non-null payload agrees with `type`, so a
 * question may carry none, one or several payloads. `conditions` is non-null and is written as a
 * string list; `parentQuestion` may be null.
 */
data class WorkerPreferencesFormQuestion(
    override val id: String,
    val title: String,
    val type: QuestionType,
    val answers: List<Answer.Choice>?,
    val slider: Answer.Range?,
    val address: Answer.Address?,
    val file: Answer.File?,
    val picker: Answer.Picker?,
    val pickerMulti: Answer.PickerMulti?,
    val inputDate: Answer.InputDate?,
    val inputText: Answer.InputText?,

    val inputLongText: Answer.InputLongText?,
    val inputFloat: Answer.InputFloat?,
    val inputInt: Answer.InputInt?,

    val parentQuestion: String?,
    val conditions: List<String>,
    val optional: Boolean
) : Parcelable, Identifiable {
    /**
     * Parceled by constant name rather than ordinal, so reordering the constants does not disturb
     * reading. Renaming or removing one makes `valueOf` in `createFromParcel` throw
     * `IllegalArgumentException` for a parcel that holds the old name.
     */
    enum class QuestionType {
        RADIO,

        TAGS,
        SLIDER,
        INPUT_ADDRESS,

        INPUT_DATE,
        INPUT_TEXT,
        INPUT_LONG_TEXT,
        INPUT_INT,
        INPUT_FLOAT,

        FILE,
        PICKER,
        PICKER_MULTI
    }

    /**
     * Has no members and none of the nested classes implement it. It acts only as a namespace that
     * groups the answer payload types under `Answer.`.
     */
    interface Answer {
        /**
         * A selectable option. `workerSelected` records whether the worker has picked it. Its
         * parcel layout is: id, title, then the boolean as an int.
         */
        data class Choice(
            override val id: String,
            val title: String,
            val workerSelected: Boolean
        ) : Parcelable, Identifiable {
            /**
             * `Parcel` has no plain boolean writer used here, so true becomes 1 and false becomes
             * 0. The reader treats any non-zero int as true.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(title)
                parcel.writeInt(if (workerSelected) 1 else 0)
            }

            /**
             * Returning 0 declares that no file descriptors are written into the parcel; the same
             * holds for every `describeContents` in this file.
             */
            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Choice> = object : Parcelable.Creator<Choice> {
                    // Reads id, title and flag in the order `writeToParcel` wrote them. The `!!`
                    // throws `NullPointerException` if a null string was written for id or title.
                    override fun createFromParcel(parcel: Parcel): Choice {
                        return Choice(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt() != 0
                        )
                    }

                    // Used by the platform when it unparcels arrays. The slots start as null and
                    // are filled afterwards.
                    override fun newArray(size: Int): Array<Choice?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * A slider setting: float bounds, an int step and default, optional end labels, and the
         * worker's chosen value if there is one. The value types are mixed, with bounds as `Float`
         * and step and values as `Int`, and the parcel keeps each type exactly as declared.
         */
        data class Range(
            override val id: String,
            val title: String,
            val min: Float,
            val max: Float,
            val step: Int,
            val workerValue: Int?,
            val defaultValue: Int,
            val minTitle: String?,
            val maxTitle: String?
        ) : Parcelable, Identifiable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(title)
                parcel.writeFloat(min)
                parcel.writeFloat(max)
                parcel.writeInt(step)
                // A nullable `Int` cannot be written directly, so a presence flag comes first.
                // Null writes just 0, while 7 writes 1 then 7. The reader takes the flag and reads
                // the value only when the flag is non-zero.
                if (workerValue == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(workerValue)
                }
                parcel.writeInt(defaultValue)
                // `writeString` accepts null for the optional labels, so they need no flag;
                // `readString` returns the null again.
                parcel.writeString(minTitle)
                parcel.writeString(maxTitle)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Range> = object : Parcelable.Creator<Range> {
                    // Kotlin evaluates constructor arguments left to right, so each `read*` call
                    // here consumes the parcel in the same order as the writes. The nested
                    // `readInt` for `workerValue` is reached only when its flag is non-zero.
                    override fun createFromParcel(parcel: Parcel): Range {
                        return Range(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readFloat(),
                            parcel.readFloat(),
                            parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            parcel.readInt(),
                            parcel.readString(),
                            parcel.readString()
                        )
                    }

                    override fun newArray(size: Int): Array<Range?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * An address question: a required country and placeholder, plus the worker's saved
         * address, which may be null.
         */
        data class Address(
            override val id: String,
            val country: String,
            val placeholder: String,
            val workerValue: WorkerAddress?
        ) : Parcelable, Identifiable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(country)
                parcel.writeString(placeholder)
                // The nested address is written inline through its own `writeToParcel`, with no
                // length prefix. Reading therefore depends on `WorkerAddress.CREATOR` consuming
                // exactly what that method wrote; any mismatch there shifts all the fields that
                // follow.
                if (workerValue == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    workerValue.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Address> = object : Parcelable.Creator<Address> {
                    // After the three required strings, a flag of 0 leaves `workerValue` null. Any
                    // other flag hands the parcel to `WorkerAddress.CREATOR` at the current
                    // position.
                    override fun createFromParcel(parcel: Parcel): Address {
                        return Address(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            if (parcel.readInt() == 0) null else WorkerAddress.CREATOR.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<Address?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * A date question with optional lower and upper limits and the worker's chosen date. All
         * three dates may be null.
         */
        data class InputDate(
            override val id: String,
            val placeholder: String,
            val minValue: Date?,
            val maxValue: Date?,
            val workerValue: Date?
        ) : Parcelable, Identifiable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(placeholder)
                // `writeSerializable` uses Java serialization for `Date` and accepts null, so no
                // presence flag is written. The reader casts each result back with `as Date?`,
                // which keeps a null as null.
                parcel.writeSerializable(minValue)
                parcel.writeSerializable(maxValue)
                parcel.writeSerializable(workerValue)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<InputDate> =
                    object : Parcelable.Creator<InputDate> {
                        override fun createFromParcel(parcel: Parcel): InputDate {
                            // Three `readSerializable` calls follow the two strings, in the order
                            // min, max, then worker value. Swapping any two of the writes would
                            // silently swap the limits, because all three have the same type.
                            return InputDate(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readSerializable() as Date?,
                                parcel.readSerializable() as Date?,
                                parcel.readSerializable() as Date?
                            )
                        }

                        override fun newArray(size: Int): Array<InputDate?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }

        enum class InputType {
            DATE,
            TEXT,
            LONG_TEXT,
            INT,
            FLOAT
        }

        /**
         * Multi-line text input with optional length limits. Its wire layout is identical to
         * `InputText`: id, placeholder, flagged min, flagged max, then the nullable worker text.
         */
        data class InputLongText(
            override val id: String,
            val placeholder: String,
            val minLength: Int?,
            val maxLength: Int?,
            val workerValue: String?
        ) : Parcelable, Identifiable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(placeholder)
                // Each limit gets its own flag. For example, minLength null and maxLength 500
                // write 0, 1, 500. The reader then gets null from the first flag and 500 after the
                // second.
                if (minLength == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(minLength)
                }
                if (maxLength == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(maxLength)
                }
                parcel.writeString(workerValue)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<InputLongText> =
                    object : Parcelable.Creator<InputLongText> {
                        // Each `if (parcel.readInt() == 0)` reads the flag first and reads the
                        // length only when present. The number of ints consumed therefore varies
                        // from 2 to 4, matching exactly what was written.
                        override fun createFromParcel(parcel: Parcel): InputLongText {
                            return InputLongText(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                parcel.readString()
                            )
                        }

                        override fun newArray(size: Int): Array<InputLongText?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }

        /**
         * Single-line text input with optional minimum and maximum lengths and the worker's
         * current text; the layout is the same as `InputLongText`.
         */
        data class InputText(
            override val id: String,
            val placeholder: String,
            val minLength: Int?,
            val maxLength: Int?,
            val workerValue: String?
        ) : Parcelable, Identifiable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(placeholder)
                // Flagged limits, as in `InputLongText`: a null limit writes one int and a present
                // limit writes two.
                if (minLength == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(minLength)
                }
                if (maxLength == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(maxLength)
                }
                parcel.writeString(workerValue)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<InputText> =
                    object : Parcelable.Creator<InputText> {
                        // The reads mirror `writeToParcel`; the final `readString` gives back null
                        // when no worker text was written.
                        override fun createFromParcel(parcel: Parcel): InputText {
                            return InputText(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                parcel.readString()
                            )
                        }

                        override fun newArray(size: Int): Array<InputText?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }

        /**
         * Decimal input with optional float bounds, an optional accessory label, and the worker's
         * value and unit stored as strings. It also carries an optional list of selectable units.
         */
        data class InputFloat(
            override val id: String,
            val placeholder: String,
            val rightAccessory: String?,
            val min: Float?,
            val max: Float?,
            val workerValue: String?,

            val workerUnitValue: String?,
            val units: List<InputUnit>?
        ) : Parcelable, Identifiable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(placeholder)
                parcel.writeString(rightAccessory)
                // Bounds are flagged floats. For example, min 0.5 and max null write int 1, float
                // 0.5, then int 0.
                if (min == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeFloat(min)
                }
                if (max == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeFloat(max)
                }
                // The worker's value and unit are plain nullable strings; they are written without
                // flags because `writeString` handles null.
                parcel.writeString(workerValue)

                parcel.writeString(workerUnitValue)
                // The list is written as a presence flag, a count, then each `InputUnit` inline.
                // Null writes just 0, an empty list writes 1, 0, and two units write 1, 2, unit0,
                // unit1. This keeps null and empty apart when read back.
                if (units == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(units.size)
                    units.forEach { it.writeToParcel(parcel, flags) }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<InputFloat> =
                    object : Parcelable.Creator<InputFloat> {
                        // Reads the three strings, the two flagged float bounds, the worker value
                        // and unit, then the optional unit list, in the order they were written.
                        override fun createFromParcel(parcel: Parcel): InputFloat {
                            return InputFloat(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readFloat(),
                                if (parcel.readInt() == 0) null else parcel.readFloat(),
                                parcel.readString(),

                                parcel.readString(),
                                if (parcel.readInt() == 0) null else {
                                    // The count read here sets both the list's capacity and the
                                    // number of `InputUnit.CREATOR` calls. Each call must consume
                                    // exactly one unit's bytes for the next one to start in the
                                    // right place.
                                    val size = parcel.readInt()
                                    val list = ArrayList<InputUnit>(size)
                                    for (index in 0 until size) {
                                        list.add(InputUnit.CREATOR.createFromParcel(parcel))
                                    }
                                    list
                                }
                            )
                        }

                        override fun newArray(size: Int): Array<InputFloat?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }

        /**
         * Whole-number counterpart of `InputFloat`. The wire layout is the same except that the
         * bounds are written and read as ints, so the bound type must match on both sides.
         */
        data class InputInt(
            override val id: String,
            val placeholder: String,
            val rightAccessory: String?,
            val min: Int?,
            val max: Int?,
            val workerValue: String?,

            val workerUnitValue: String?,
            val units: List<InputUnit>?
        ) : Parcelable, Identifiable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(placeholder)
                parcel.writeString(rightAccessory)
                // Flagged int bounds. For example, min 1 and max 10 write 1, 1, 1, 10.
                if (min == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(min)
                }
                if (max == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(max)
                }
                parcel.writeString(workerValue)

                parcel.writeString(workerUnitValue)
                // The unit list uses the same flag, count and inline layout as in `InputFloat`.
                if (units == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(units.size)
                    units.forEach { it.writeToParcel(parcel, flags) }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<InputInt> =
                    object : Parcelable.Creator<InputInt> {
                        // Reads back in write order. A mismatch between `readInt` and `writeInt`
                        // on the bounds would misread everything after them.
                        override fun createFromParcel(parcel: Parcel): InputInt {
                            return InputInt(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                if (parcel.readInt() == 0) null else parcel.readInt(),
                                parcel.readString(),

                                parcel.readString(),
                                if (parcel.readInt() == 0) null else {
                                    // The loop runs `size` times. A count of 0 yields an empty but
                                    // non-null list.
                                    val size = parcel.readInt()
                                    val list = ArrayList<InputUnit>(size)
                                    for (index in 0 until size) {
                                        list.add(InputUnit.CREATOR.createFromParcel(parcel))
                                    }
                                    list
                                }
                            )
                        }

                        override fun newArray(size: Int): Array<InputInt?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }

        /**
         * A file upload question with a call-to-action title, a document capture id, optional
         * minimum and maximum file counts, and the worker's uploaded documents.
         */
        data class File(
            override val id: String,
            val ctaTitle: String,

            val docCaptureId: String,
            val minFiles: Int?,
            val maxFiles: Int?,
            val workerValue: List<Document>?
        ) : Parcelable, Identifiable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(ctaTitle)
                parcel.writeString(docCaptureId)
                // The file counts use the flag-then-value layout, so each null count costs one int
                // and each present count costs two.
                if (minFiles == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(minFiles)
                }
                if (maxFiles == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(maxFiles)
                }
                // Documents are written as flag, count, then each `Document` inline. For example,
                // one document writes 1, 1, followed by that document's own encoding.
                if (workerValue == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(workerValue.size)
                    workerValue.forEach { it.writeToParcel(parcel, flags) }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<File> = object : Parcelable.Creator<File> {
                    // The three required strings are read with `!!`, so a null in any of them
                    // fails here. Then come the two flagged counts and the optional document list,
                    // in write order.
                    override fun createFromParcel(parcel: Parcel): File {
                        return File(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            if (parcel.readInt() == 0) null else parcel.readInt(),
                            if (parcel.readInt() == 0) null else {
                                // `Document.CREATOR` is called once per counted document and must
                                // read exactly what `Document.writeToParcel` wrote.
                                val size = parcel.readInt()
                                val list = ArrayList<Document>(size)
                                for (index in 0 until size) {
                                    list.add(Document.CREATOR.createFromParcel(parcel))
                                }
                                list
                            }
                        )
                    }

                    override fun newArray(size: Int): Array<File?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * A single-choice picker question: a placeholder, the picker id `idPicker`, and the
         * worker's current `WorkerPicker`, which may be null.
         */
        data class Picker(
            override val id: String,
            val placeholder: String,
            val idPicker: String,
            val workerPicker: WorkerPicker?
        ) : Parcelable, Identifiable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(placeholder)
                parcel.writeString(idPicker)
                // The optional `WorkerPicker` is flagged and then written inline, and it is read
                // back through `WorkerPicker.CREATOR` when the flag is non-zero.
                if (workerPicker == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    workerPicker.writeToParcel(parcel, flags)
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Picker> = object : Parcelable.Creator<Picker> {
                    override fun createFromParcel(parcel: Parcel): Picker {
                        return Picker(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            if (parcel.readInt() == 0) null else WorkerPicker.CREATOR.createFromParcel(parcel)
                        )
                    }

                    override fun newArray(size: Int): Array<Picker?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        /**
         * A multi-select picker: a call-to-action title, the picker id, `numberOfAnswers` and the
         * worker's current selections.
         */
        data class PickerMulti(
            override val id: String,
            val ctaTitle: String,
            val idPicker: String,
            val numberOfAnswers: Int,
            val workerValues: List<WorkerPickerMulti>?
        ) : Parcelable, Identifiable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(ctaTitle)
                parcel.writeString(idPicker)
                // `numberOfAnswers` is non-null and always written as a plain int, with no flag.
                parcel.writeInt(numberOfAnswers)
                // The selections use the flag, count and inline layout. A null list and an empty
                // list remain distinct after reading.
                if (workerValues == null) parcel.writeInt(0)
                else {
                    parcel.writeInt(1)
                    parcel.writeInt(workerValues.size)
                    workerValues.forEach { it.writeToParcel(parcel, flags) }
                }
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<PickerMulti> =
                    object : Parcelable.Creator<PickerMulti> {
                        // Reads three required strings, the int, then the optional selection list,
                        // matching the write order above.
                        override fun createFromParcel(parcel: Parcel): PickerMulti {
                            return PickerMulti(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readInt(),
                                if (parcel.readInt() == 0) null else {
                                    // Each of the `size` iterations delegates to
                                    // `WorkerPickerMulti.CREATOR`, which must consume one item's
                                    // encoding exactly.
                                    val size = parcel.readInt()
                                    val list = ArrayList<WorkerPickerMulti>(size)
                                    for (index in 0 until size) {
                                        list.add(WorkerPickerMulti.CREATOR.createFromParcel(parcel))
                                    }
                                    list
                                }
                            )
                        }

                        override fun newArray(size: Int): Array<PickerMulti?> {
                            return arrayOfNulls(size)
                        }
                    }
            }
        }
    }

    /**
     * Write order is: id, title, type name, the answers list, then ten flagged payloads in the
     * order slider, address, file, picker, pickerMulti, inputDate, inputText, inputLongText,
     * inputFloat, inputInt, and finally parentQuestion, conditions and optional.
     * `createFromParcel` depends on this exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        // The enum goes out as its `name` string and is turned back into a constant with
        // `QuestionType.valueOf` on read.
        parcel.writeString(type.name)
        // The choice list is written as flag, count, then each `Choice` inline. For example, three
        // choices write 1, 3, followed by three id/title/int groups.
        if (answers == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(answers.size)
            answers.forEach { it.writeToParcel(parcel, flags) }
        }
        // Each payload from here on is written as its own presence flag followed by its nested
        // encoding. A question with only a slider writes 1 plus the slider's data, then nine
        // single 0 ints for the other payloads.
        if (slider == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            slider.writeToParcel(parcel, flags)
        }
        if (address == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            address.writeToParcel(parcel, flags)
        }
        if (file == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            file.writeToParcel(parcel, flags)
        }
        if (picker == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            picker.writeToParcel(parcel, flags)
        }
        if (pickerMulti == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            pickerMulti.writeToParcel(parcel, flags)
        }
        if (inputDate == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            inputDate.writeToParcel(parcel, flags)
        }
        if (inputText == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            inputText.writeToParcel(parcel, flags)
        }

        if (inputLongText == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            inputLongText.writeToParcel(parcel, flags)
        }
        if (inputFloat == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            inputFloat.writeToParcel(parcel, flags)
        }
        if (inputInt == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            inputInt.writeToParcel(parcel, flags)
        }
        // `parentQuestion` may be null and is written unflagged. `conditions` uses
        // `writeStringList`, which stores the count and each string itself. `optional` is stored
        // as 1 or 0.
        parcel.writeString(parentQuestion)
        parcel.writeStringList(conditions)
        parcel.writeInt(if (optional) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerPreferencesFormQuestion> =
            object : Parcelable.Creator<WorkerPreferencesFormQuestion> {
                // Rebuilds the question by reading in the same order as `writeToParcel`; the
                // argument order must stay aligned with the constructor's parameter order.
                // `createStringArrayList()!!` relies on a non-null `conditions` having been
                // written, which the non-null property type guarantees on the write side.
                override fun createFromParcel(parcel: Parcel): WorkerPreferencesFormQuestion {
                    return WorkerPreferencesFormQuestion(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        QuestionType.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else {
                            // The choices are rebuilt one by one through `Answer.Choice.CREATOR`.
                            // A count of 0 gives an empty list, while a 0 flag gives null.
                            val size = parcel.readInt()
                            val list = ArrayList<Answer.Choice>(size)
                            for (index in 0 until size) {
                                list.add(Answer.Choice.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        if (parcel.readInt() == 0) null else Answer.Range.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Answer.Address.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Answer.File.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Answer.Picker.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Answer.PickerMulti.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Answer.InputDate.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Answer.InputText.CREATOR.createFromParcel(parcel),

                        if (parcel.readInt() == 0) null else Answer.InputLongText.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Answer.InputFloat.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Answer.InputInt.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.createStringArrayList()!!,
                        parcel.readInt() != 0
                    )
                }

                // Creates the typed array the platform fills when a list or array of questions is
                // unparceled; every slot starts as null.
                override fun newArray(size: Int): Array<WorkerPreferencesFormQuestion?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
