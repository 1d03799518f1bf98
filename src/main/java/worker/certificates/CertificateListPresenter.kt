/*
 * Builds the row items of the worker certificate list. build runs a caller's block on a
 * CertificateCellFactory, the section type that newSection creates, so the block can add
 * certificate cells or an empty state. createCertificateCell formats each certificate's name, date
 * and status, adds the cell and returns it.
 */
package worker.certificates

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.extensions.AnimationResources
import badge.badgeIcon
import rowcell.CellModel
import app.cell3.StemCellFactory
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import app.time.formatDate
import app.ui.row.RowItem
import com.soldania.R

class CertificateListPresenter(
	dependencies : StemCellFactory.Dependencies,
) : StemCellFactory(dependencies)
{
	companion object
	{
		@JvmField
		val ITEM_VIEW_TYPE = StemCellFactory.SPACING
	}

	override fun newSection(
		@ColorRes colorId : Int,
		@ColorRes selectedColorId : Int,
	) : CertificateCellFactory = CertificateCellFactory(
		colorId,
		selectedColorId
	)

	/**
	 * The cast holds only when buildCells hands over a CertificateCellFactory; any other
	 * CellBuilder throws ClassCastException before the block runs.
	 */
	fun build(builder : CertificateCellFactory.() -> Unit) : List<RowItem> =
		buildCells { (this as CertificateCellFactory).builder() }

	inner class CertificateCellFactory(
		@ColorRes colorId : Int,
		@ColorRes
		selectedColorId : Int,
	) : StemCellFactory.CellBuilder(
		colorId,
		true,
		selectedColorId
	)
	{
		fun createCertificateCell(certificate : WorkerCertificate) : CellModel
		{
			// Valid certificates show month and year; all others show the full numeric date.
			val dateFormat = if (certificate.isCertificateValid) dateFormatProvider.getMonthYear() else dateFormatProvider.getNumericDate()

			// A valid certificate's name joins its type title and its own title through
			// certificate_title_format. Other certificates show only their own title.
			val certificateName = if (certificate.isCertificateValid)
				textSource.getFormattedString(
					R.string.certificate_title_format,
					certificate.certificate.type
						.title,
					certificate.certificate.title
				) else
				certificate.certificate.title

			// A missing date shows the certificate_no_date text instead of a formatted date.
			val certificateDate = certificate.date?.let { dateFormat.formatDate(it) }
              ?: textSource.getString(R.string.certificate_no_date)

			// Only TO_VERIFY and INVALID get status text; every other status leaves the status
			// empty.
			val status = when (certificate.status)
			{
				WorkerCertificate.Status.TO_VERIFY -> textSource.getString(R.string.certificate_status_to_verify)
				WorkerCertificate.Status.INVALID -> textSource.getString(R.string.certificate_status_invalid)
				else -> ""
			}

			val cell = RowBasicStemCell(
				label = certificateName,
				sublabel = certificateDate,
				status = status,
				pictoIcon = placeholderImage,
				chipIcon = badgeIcon(certificate.status),
				payload = certificate,
				accessibilityInfo = sharedInfo.copy(
					cell = rowInfo.itemListComposed to listOf(certificate.id),
					statusComposed = rowInfo.statusComposed.first to certificate.status.name
				)
			)

			// The cell is added to this section and also returned, so the caller can keep it.
			addCell(cell)
			return cell
		}

		// The page without certificates; the driving licence page has its own text. Its call to
		// action adds one.
		fun emptyState(isDrivingLicence : Boolean) = emptyStateCell(
			title = if (isDrivingLicence) R.string.certificate_empty_driving_licence else R.string.certificate_empty,
			description = R.string.certificate_empty_cta
		)
	}
}
