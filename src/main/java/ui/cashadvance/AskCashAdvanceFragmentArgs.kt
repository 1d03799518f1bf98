/*
 * Holds the cash-advance screen's navigation arguments and converts them to and from keyed
 * storage. toBundle writes them under the keys "cashAdvancePage" and "documentsUploaded", and
 * fromSavedStateHandle reads the same keys back. The page is optional and comes back null when its
 * key is absent, while the document list is required.
 */
package ui.cashadvance

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.soldania.core.data.model.finance.cashadvance.CashAdvancePage
import java.io.Serializable

data class AskCashAdvanceFragmentArgs(val documentsUploaded: Array<String>, val cashAdvancePage: CashAdvancePage?) {

	fun toBundle(): Bundle = Bundle().apply {
		// The page is stored as Parcelable when its type implements Parcelable, and as
		// Serializable otherwise; if it implements neither, no page entry is written at all.
		if (Parcelable::class.java.isAssignableFrom(CashAdvancePage::class.java)) putParcelable("cashAdvancePage", this@AskCashAdvanceFragmentArgs.cashAdvancePage)
		else if (Serializable::class.java.isAssignableFrom(CashAdvancePage::class.java)) putSerializable("cashAdvancePage", this@AskCashAdvanceFragmentArgs.cashAdvancePage as Serializable?)
		putStringArray("documentsUploaded", this@AskCashAdvanceFragmentArgs.documentsUploaded)
	}

	companion object {

		fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AskCashAdvanceFragmentArgs {
			val cashAdvancePage =
				if (savedStateHandle.contains("cashAdvancePage")) {
					if (Parcelable::class.java.isAssignableFrom(CashAdvancePage::class.java) || Serializable::class.java.isAssignableFrom(CashAdvancePage::class.java))
						savedStateHandle.get<CashAdvancePage>("cashAdvancePage")
					else
						throw UnsupportedOperationException("${CashAdvancePage::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
				} else
					null
			// A missing documents key fails with IllegalArgumentException, and so does a key that
			// holds null, so callers must always supply the array.
			if (!savedStateHandle.contains("documentsUploaded")) throw IllegalArgumentException("Required argument \"documentsUploaded\" is missing and does not have an android:defaultValue")
			val documentsUploaded: Array<String> = savedStateHandle.get<Array<String>>("documentsUploaded")
				?: throw IllegalArgumentException("Argument \"documentsUploaded\" is marked as non-null but was passed a null value")

			return AskCashAdvanceFragmentArgs(documentsUploaded, cashAdvancePage)
		}
	}
}
