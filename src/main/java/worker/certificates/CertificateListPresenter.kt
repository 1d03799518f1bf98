package worker.certificates

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.extensions.AnimationResources
import badge.badgeIcon
import cell.CellModel
import app.cell3.ObdeRaFactory
import com.soldania.core.data.model.cv.certificate.WorkerCertificate
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import dates.formatDate
import localization.R

class CertificateListPresenter(
	dependencies : ObdeRaFactory.Dependencies,
) : ObdeRaFactory(dependencies)
{
	companion object
	{
		// This reuses the parent's view type, so these cells share one view type with other
		// ObdeRaFactory cells.
		@JvmField
		val ITEM_VIEW_TYPE = ObdeRaFactory.ITEM_VIEW_TYPE
	}

	override fun createCellBuilder(
		@ColorRes colorId : Int,
		@ColorRes selectedColorId : Int,
	) : CertificateCellFactory = CertificateCellFactory(
		colorId,
		selectedColorId
	)

	inner class CertificateCellFactory(
		@ColorRes colorId : Int,
		@ColorRes
		selectedColorId : Int,
	) : ObdeRaFactory.CellBuilder(
		colorId,
		true,
		selectedColorId
	)
	{
		fun createCertificateCell(certificate : WorkerCertificate) : CellModel
		{
			val dateFormat = if (certificate.isCertificateValid) dateFormatter.validityDateFormat() else dateFormatter.defaultDateFormat()

			// Only valid certificates get the type label added through the title format. Others
			// show the bare name.
			val certificateName = if (certificate.isCertificateValid)
				textSource.getFormattedString(
					R.string.certificate_title_format,
					certificate.certificate.type
						.label,
					certificate.certificate.name
				) else
				certificate.certificate.name

			// A missing date shows the no-date string instead of leaving the text empty.
			val certificateDate = certificate.date?.let { dateFormat.formatDate(it) }
              ?: textSource.getString(R.string.certificate_no_date)

			// Only TO_VERIFY and INVALID get badge text. Every other status leaves the badge text
			// as an empty string.
			val status = when (certificate.status)
			{
				WorkerCertificate.Status.TO_VERIFY -> textSource.getString(R.string.certificate_status_to_verify)
				WorkerCertificate.Status.INVALID -> textSource.getString(R.string.certificate_status_invalid)
				else -> ""
			}

			val cell = RowBasicObdeRa(
				header = certificateName,
				text = certificateDate,
				badgeText = status,
				image = placeholderImage,
				badgeIcons = listOfNotNull(badgeIcon(certificate.status)),
				payloads = certificate,
				accessibilityInfo = sharedInfo.copy(
					idList = sharedInfo.itemListComposed to listOf(certificate.id),
					badgeText = sharedInfo.statusComposed.first to certificate.status.name
				)
			)

			addCell(cell)
			return cell
		}

		fun updateSelection(isZooming : Boolean)
		{
			// Zooming switches both the label and the hint to their zoomed strings. The fade
			// animation is used in both cases.
			@StringRes val accessibilityLabel = if (isZooming) R.string.zoomed_action_label else R.string.default_action_label
			@StringRes val viewAction =
				if (isZooming) R.string.zoomed_action_hint else R.string.default_action_hint

			configureAccessibility(
				animation = AnimationResources.fadeAnimation(),
				customAccessibilityStringId = accessibilityLabel,
				customHint = viewAction
			)
		}
	}
}
