/*
 * Builds the cell models for the profile coordinates page: a section builder that turns profile
 * answers and current values into address rows, text and dropdown fields, a spacer title and a
 * sticky call-to-action button. Each add method builds one cell, hands it to addCell and returns
 * it, so the order in which a caller invokes them sets the order of cells. Field cells carry their
 * answer data as payload, and their accessibility info pairs a field key with an empty list.
 * Address rows carry the address itself as payload. For the identity fields, the required flag
 * decides whether the field is editable; phone and email use it only to show a helper text.
 */
package app.profile.coordinates

import app.cell3.StemCellFactory
import app.text.format.ScheduleTextConverter as GenderToStringConverter
import app.profile.CellStyles
import app.profile.cell.ProfileCoordinatesInfoPageCell
import app.res.StringRes
import app.res.drawables.DrawableResources
import app.text.orEmptyText
import app.time.formatDate
import app.ui.mapping.StringResources
import app.ui.row.TitleCell
import rowcell.CellModel
import app.uimodel.EditableFieldBase
import app.uimodel.EditableFieldModel
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.worker.WorkerCountry
import com.soldania.core.data.model.worker.profile.ProfileCoordinatesData
import com.soldania.core.data.model.worker.profile.WorkerAddress
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldDropdownStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldStemCell
import com.soldania.uikit.model.cell.textfield.IziKeyboardType
import com.soldania.uikit.model.cell.textfield.TextFieldKeyboardOptions
import java.util.Date

class ProfileCoordinatesController(
    dependencies: StemCellFactory.Dependencies,
    private val genderToStringConverter: GenderToStringConverter,
) : StemCellFactory(dependencies) {

    /**
     * Overrides the factory hook so that each section it creates is a ProfileCoordinatesSection.
     * That gives callers the page-specific add methods below.
     */
    override fun newSection(sectionIndex: Int, baseId: Int): ProfileCoordinatesSection {
        return ProfileCoordinatesSection(sectionIndex, baseId)
    }

    /**
     * Declared inner so that its methods can call the enclosing controller's
     * genderToStringConverter.
     */
    inner class ProfileCoordinatesSection(sectionIndex: Int, baseId: Int) : StemCellFactory.CellBuilder(sectionIndex, true, baseId) {
        // The addresses title heads a raw section holding one row per address.
        fun addAddressSection(addresses: ProfileCoordinatesData.Answer.Address) {
            // The title gets the action icon only when hasAction is true; otherwise takeIf yields
            // null and no icon is passed.
            buildSection(
                titleCell = sectionTitleCell(
                    textSource.getString(StringRes.addressesTitle),
                    CellStyles.addressTitleStyle,
                    false,
                    ImageData.fromResourceId(DrawableResources.addressActionIcon).takeIf { addresses.hasAction },
                ),
                sectionType = SectionType.RAW,
            ) {
                // The cast lets the section lambda call addAddressRow on its receiver. Rows are
                // added in list order, and an empty addresses list adds no rows.
                addresses.addresses.forEach { address ->
                    (this as ProfileCoordinatesSection).addAddressRow(address)
                }
            }
        }

        /**
         * A null address gives an empty label. The sublabel `when` is an exhaustive expression
         * over the category, so adding a value to WorkerAddress.Category stops this from compiling
         * until it gets a label. The accessibility info pairs itemList with the category's enum
         * name, for example listOf("HOME") for a home address.
         */
        fun addAddressRow(address: WorkerAddress): CellModel {
            return ProfileCoordinatesInfoPageCell(
                wrapped = RowBasicStemCell(
                    label = address.address?.formatLine().orEmptyText(),
                    sublabel = when (address.category) {
                        WorkerAddress.Category.HOME -> textSource.getString(StringRes.homeLabel)
                        WorkerAddress.Category.RESIDENCE -> textSource.getString(StringRes.residenceLabel)
                    },
                    actionIcon = placeholderImage,
                    accessibilityInfo = defaultInfo.copy(
                        cell = defaultInfo.itemList to listOf(address.category.name),
                    ),
                    payload = address,
                ),
            ).also {
                // Adding inside also keeps the returned cell and the added cell the same instance,
                // so a caller can keep the reference.
                addCell(it)
            }
        }

        /**
         * The required flag drives three settings together. An empty value is forced into error,
         * the field is enabled, and the disabled-field icon is omitted. A field that is not
         * required is therefore disabled and shows that icon. A null value is shown as empty text.
         */
        fun addFirstnameField(data: ProfileCoordinatesData.Answer.Firstname, required: Boolean, value: String?): EditableFieldModel {
            return TextFieldStemCell(
                text = value.orEmptyText(),
                label = textSource.getString(StringRes.firstnameLabel),
                forceErrorWhenTextEmpty = required,
                trailingIcon = ImageData.fromResourceId(DrawableResources.disabledFieldIcon).takeUnless { required },
                isEnabled = required,
                accessibilityInfo = defaultInfo.copy(
                    cell = StringRes.firstnameKey to emptyList<String>()
                ),
                payload = data,
            ).also {
                addCell(it)
            }
        }

        /**
         * Same required handling as addFirstnameField, with the lastname label and accessibility
         * key.
         */
        fun addLastnameField(data: ProfileCoordinatesData.Answer.Lastname, required: Boolean, value: String?): EditableFieldModel {
            return TextFieldStemCell(
                text = value.orEmptyText(),
                label = textSource.getString(StringRes.lastnameLabel),
                forceErrorWhenTextEmpty = required,
                trailingIcon = ImageData.fromResourceId(DrawableResources.disabledFieldIcon).takeUnless { required },
                isEnabled = required,
                accessibilityInfo = defaultInfo.copy(
                    cell = StringRes.lastnameKey to emptyList<String>()
                ),
                payload = data,
            ).also {
                addCell(it)
            }
        }

        /**
         * genderValue is an Int that the controller's converter turns into display text. A null
         * value skips the converter and shows empty text. It is a dropdown cell, with the same
         * required handling as the text fields above.
         */
        fun addGenderField(data: ProfileCoordinatesData.Answer.Gender, required: Boolean, genderValue: Int?): EditableFieldBase {
            return TextFieldDropdownStemCell(
                text = genderValue?.let { genderToStringConverter(it) }.orEmptyText(),
                label = textSource.getString(StringRes.genderLabel),
                forceErrorWhenTextEmpty = required,
                trailingIcon = ImageData.fromResourceId(DrawableResources.disabledFieldIcon).takeUnless { required },
                isEnabled = required,
                accessibilityInfo = defaultInfo.copy(
                    cell = StringRes.genderKey to emptyList<String>()
                ),
                payload = data,
            ).also {
                addCell(it)
            }
        }

        /**
         * The date is rendered with the numeric date format from dateFormatProvider, and a null
         * date gives empty text. The required handling matches the other identity fields.
         */
        fun addBirthdayField(data: ProfileCoordinatesData.Answer.Birthday, required: Boolean, date: Date?): EditableFieldBase {
            return TextFieldDropdownStemCell(
                text = date?.let { dateFormatProvider.getNumericDate().formatDate(it) }.orEmptyText(),
                label = textSource.getString(StringRes.birthdayLabel),
                forceErrorWhenTextEmpty = required,
                trailingIcon = ImageData.fromResourceId(DrawableResources.disabledFieldIcon).takeUnless { required },
                isEnabled = required,
                accessibilityInfo = defaultInfo.copy(
                    cell = StringRes.birthdayKey to emptyList<String>()
                ),
                payload = data,
            ).also {
                addCell(it)
            }
        }

        /**
         * Shows the country's title, and a null country gives empty text. The required handling
         * matches the other identity fields.
         */
        fun addCountryField(data: ProfileCoordinatesData.Answer.Country, required: Boolean, country: WorkerCountry?): EditableFieldBase {
            return TextFieldDropdownStemCell(
                text = country?.title.orEmptyText(),
                label = textSource.getString(StringRes.countryLabel),
                forceErrorWhenTextEmpty = required,
                trailingIcon = ImageData.fromResourceId(DrawableResources.disabledFieldIcon).takeUnless { required },
                isEnabled = required,
                accessibilityInfo = defaultInfo.copy(
                    cell = StringRes.countryKey to emptyList<String>()
                ),
                payload = data,
            ).also {
                addCell(it)
            }
        }

        /**
         * Unlike the identity fields, value comes before required in the parameter list. Here
         * required only decides whether the phone hint appears as helper text. The field sets no
         * enabled state, empty-text error or trailing icon, and it requests the phone keyboard.
         */
        fun addPhoneField(data: ProfileCoordinatesData.Answer.Phone, value: String?, required: Boolean): EditableFieldModel {
            return TextFieldStemCell(
                text = value.orEmptyText(),
                label = textSource.getString(StringRes.phoneLabel),
                helperText = textSource.getString(StringRes.phoneHint).takeIf { required },
                keyboardOptions = TextFieldKeyboardOptions(keyboardType = IziKeyboardType.Phone),
                accessibilityInfo = defaultInfo.copy(
                    cell = StringResources.phoneKey to emptyList<String>()
                ),
                payload = data,
            ).also {
                addCell(it)
            }
        }

        /**
         * Mirrors addPhoneField: required only toggles the email hint, and the cell requests the
         * email keyboard.
         */
        fun addEmailField(data: ProfileCoordinatesData.Answer.Email, value: String?, required: Boolean): EditableFieldModel {
            return TextFieldStemCell(
                text = value.orEmptyText(),
                label = textSource.getString(StringRes.emailLabel),
                helperText = textSource.getString(StringRes.emailHint).takeIf { required },
                keyboardOptions = TextFieldKeyboardOptions(keyboardType = IziKeyboardType.Email),
                accessibilityInfo = defaultInfo.copy(
                    cell = StringResources.emailKey to emptyList<String>()
                ),
                payload = data,
            ).also {
                addCell(it)
            }
        }

        /**
         * Built with sectionTitleCell in spacer styling rather than as a field, so it returns a
         * TitleCell. It is still appended through addCell like the other cells.
         */
        fun addSpacer(): TitleCell = sectionTitleCell(
            textSource.getString(StringRes.spacerTitle),
            CellStyles.spacerStyle,
        ).also {
            addCell(it)
        }

        /**
         * Both the enabled and in-progress states come straight from the caller. The cell uses the
         * default accessibility info without an added key.
         */
        fun addStickyCta(enabled: Boolean, inProgress: Boolean): StickyCtaStemCell {
            return StickyCtaStemCell(
                cta = textSource.getString(StringRes.stickyCtaLabel),
                isEnabled = enabled,
                isInProgress = inProgress,
                resId = CellStyles.stickyCtaStyle,
                accessibilityInfo = defaultInfo,
            ).also {
                addCell(it)
            }
        }
    }
}
