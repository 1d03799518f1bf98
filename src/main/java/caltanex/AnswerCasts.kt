/*
 * Extension functions that read a form answer, held only as a Parcelable, as the value of one
 * question type. Each one casts safely to a single WorkerPreferencesFormQuestionAnswer subtype and
 * then reads its field, so an answer of any other type gives null rather than throwing.
 */
package caltanex

import android.os.Parcelable
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.worker.profile.WorkerInput
import com.soldania.core.data.model.worker.profile.WorkerPickerMulti
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestionAnswer
import java.util.Date

// A form answer (as WorkerPreferencesFormAnswer keeps it) read as one question type's value; null
// when the answer is of another type.

fun Parcelable.asTags(): Set<String>? = (this as? WorkerPreferencesFormQuestionAnswer.Tags)?.tags

fun Parcelable.asInputInt(): WorkerInput.InputInt? = (this as? WorkerPreferencesFormQuestionAnswer.InputInt)?.answer

fun Parcelable.asInputFloat(): WorkerInput.InputFloat? = (this as? WorkerPreferencesFormQuestionAnswer.InputFloat)?.answer

/**
 * A date answer comes back as a plain java.util.Date, not inside a WorkerInput wrapper as the
 * number answers do.
 */
fun Parcelable.asInputDate(): Date? = (this as? WorkerPreferencesFormQuestionAnswer.InputDate)?.date

fun Parcelable.asFiles(): List<Document>? = (this as? WorkerPreferencesFormQuestionAnswer.File)?.files

fun Parcelable.asPickerMulti(): Set<WorkerPickerMulti>? = (this as? WorkerPreferencesFormQuestionAnswer.PickerMulti)?.pickers
