/*
 * Builds the face match page as a list of rows by adding cells through a section builder that this
 * factory creates. A caller can run a block that adds many cells and take the accumulated cells.
 * It can also build one standalone cell, such as the sticky CTA or the toolbar animation, and keep
 * only that cell. Each add method creates a stem cell, registers it with addCell on the current
 * section and returns it, so the caller keeps a reference while the row is also in the section's
 * cells. Text comes from textSource and accessibility data from defaultInfo.
 */
package app.facematch

import app.cell3.StemCellFactory
import app.extensions.AnimationResources
import app.resources.StringRes
import app.ui.row.LoaderCell
import app.ui.row.PageIllustrationCell
import app.ui.row.RowItem
import app.ui.row.TitleCell
import com.soldania.uikit.model.cell.stem.LoaderStemCell
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.worker.FaceMatchPageHeader
import com.soldania.uikit.model.CtaType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.PageIllustrationImageOptions
import com.soldania.uikit.model.cell.stem.PageIllustrationStemCell
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.ToolbarAnimationStemCell

class FaceMatchPageBuilder(
	dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

	/**
	 * Both build and buildPageCell start from a fresh section with id -1 and position 0.
	 * buildPageCell returns only its block's result and leaves any cells added along the way in
	 * that discarded section.
	 */
	override fun newSection(id: Int, pos: Int): FaceMatchSectionBuilder = FaceMatchSectionBuilder(id, pos)

	/** The page's rows, built by [block] on the page's own section builder. */
	fun build(block: FaceMatchSectionBuilder.() -> Unit): List<RowItem> = newSection(-1, 0).apply(block).cells

	/** One row built on a throwaway section (the toolbar animation, the sticky CTA). */
	fun <T : RowItem> buildPageCell(block: FaceMatchSectionBuilder.() -> T): T = newSection(-1, 0).block()

	inner class FaceMatchSectionBuilder internal constructor(id: Int, pos: Int) : CellBuilder(id, true, pos) {

		/**
		 * Used to display an illustration
		 *
		 * @param file the file to display
		 * @param isVideo select the appropriate placeholder
		 * @param toResubmit should we display a red border to indicate resubmission
		 */
		fun addFileIllustration(
			file: FileData,
			isVideo: Boolean,
			toResubmit: Boolean = false
		): PageIllustrationCell {
			val placeholderRes = if (isVideo) FaceMatchIds.videoIllustration else FaceMatchIds.photoIllustration
			val data = ImageData.fromFile(file)
			// Only toResubmit adds a border, which is solid, red and 9 wide.
			val options = PageIllustrationImageOptions(
				borderType = if (toResubmit) {
					PageIllustrationImageOptions.BorderType.Solid(color = ThemeColor.RED, width = 9)
				} else {
					null
				}
			)
			return PageIllustrationStemCell(
				data,
				null,
				imageOptions = options,
				resId = placeholderRes
			).also {
				addCell(it)
			}
		}

		/**
		 * Add the title of the page
		 *
		 * @param isVideo select the appropriate title
		 * @param sectionBuilder passed on to the built section
		 */
		fun addTitleSection(
			isVideo: Boolean,
			sectionBuilder: FaceMatchSectionBuilder.() -> Unit
		) {
			val titleRes = if (isVideo) {
				StringRes.worker_page_face_match_video_title
			} else {
				StringRes.worker_page_face_match_photo_title
			}
			// The caller's block is typed on FaceMatchSectionBuilder, but the receiver that
			// buildSection supplies is cast to that type first. A receiver of any other type would
			// throw ClassCastException.
			buildSection(
				TitleStemCell(
					title = textSource.getString(titleRes),
					accessibilityInfo = defaultInfo
				),
				sectionType = SectionType.RAW,
				sectionBuilder = { (this as FaceMatchSectionBuilder).sectionBuilder() }
			)
		}

		fun addDateTitle(dateAsString: String): TitleCell {
			// Pairs the composed block info with a fixed "autocomplete_search" tag instead of
			// using defaultInfo unchanged.
			return TitleStemCell(
				title = dateAsString,
				resId = FaceMatchIds.dateTitle,
				accessibilityInfo = defaultInfo.copy(cell = defaultInfo.blocInfoComposed to listOf("autocomplete_search"))
			).also {
				addCell(it)
			}
		}

		fun addHeader(
			header: FaceMatchPageHeader
		): TitleCell {
			val cell = TitleStemCell(
				title = header.title,
				description = header.subtitle,
				accessibilityInfo = defaultInfo
			)
			return cell.also {
				addCell(it)
			}
		}

		fun addTitleCell(

		): LoaderCell {
			val title = textSource.getString(StringRes.worker_page_face_match_analysing)
			val animated = true
			// Shows the analysing text as a full-screen loader with a big icon, and both flags are
			// fixed.
			return LoaderStemCell(
				description = title,
				isFullscreen = animated,
				isBigIcon = true
			).also {
				addCell(it)
			}
		}

		/**
		 * A sticky CTA matching the visual state of the page
		 */
		fun addStickyCta(
			isEnabled: Boolean,
			isInProgress: Boolean,
			isRejectCase: Boolean,
		): StickyCtaStemCell {
			// isRejectCase alone picks the resId, label and CTA style. The reject case uses
			// rejectCta, the reject text and PRIMARY_BLUE; otherwise it uses validCta, the valid
			// text and PRIMARY. isEnabled and isInProgress are passed through unchanged.
			val placeholder = if (isRejectCase) FaceMatchIds.rejectCta else FaceMatchIds.validCta
			val titleRes = if (isRejectCase) {
				StringRes.worker_page_face_match_button_reject
			} else {
				StringRes.worker_page_face_match_button_valid
			}
			val type = if (isRejectCase) CtaType.PRIMARY_BLUE else CtaType.PRIMARY
			return StickyCtaStemCell(
				cta = textSource.getString(titleRes),
				isInProgress = isInProgress,
				ctaType = type,
				isEnabled = isEnabled,
				resId = placeholder,
				accessibilityInfo = defaultInfo
			).also {
				addCell(it)
			}
		}

		/**
		 * Adds the toolbar logo animation
		 */
		fun addLogoAnimation(): ToolbarAnimationStemCell {
			// Keeps the first part of the composed animation info and replaces the second part
			// with "logo".
			return ToolbarAnimationStemCell(
				resId = FaceMatchIds.logoAnimation,
				animationRes = AnimationResources.defaultAnimation(),
				accessibilityInfo = defaultInfo.copy(animationComposed = defaultInfo.animationComposed.first to "logo")
			).also {
				addCell(it)
			}
		}

	}
}
