/*
 * Describes a list row through properties that all have defaults except isChecked, plus a closed
 * set of user events on a row. RowEventDispatcher turns one dispatch call into a typed hook call
 * and unpacks the event's value into the hook's arguments. Every hook does nothing by default, so
 * an implementer overrides only the events it handles.
 */
package app.ui.row

import android.os.Parcelable
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.cell.SwipeActionType
import identity.Identifiable
import java.io.Serializable

interface RowItem : Identifiable {

    val indent: Int
        get() = 0

    val payload: Parcelable?
        get() = null

    val accessibilityInfo: RowBasicAccessibilityInfo?
        get() = null

    val isExpandable: Boolean
        get() = false

    val isEnabled: Boolean
        get() = true

    // A cell's sub-items are its custom states (status ids, as the cells' composers read them).
    val subItems: List<Number>
        get() = listOf()

    /**
     * Has no default, so every implementer must supply it; being nullable, it can report no
     * checked state at all rather than false.
     */
    val isChecked: Boolean?

    interface RowEventDispatcher {
        // Entry point for every row event; overriding it instead of the hooks skips this routing.
        // For example Toggle(true) becomes onToggle(item, true).
        fun dispatch(
            item: RowItem,
            event: RowEvent,
        ) {
            // Kotlin requires a branch for every sealed subtype here, so a new RowEvent will not
            // compile until it is routed; SecondaryClick maps to Unit and reaches no hook.
            when (event) {
                is RowEvent.Click -> onClick(item)
                is RowEvent.IconEvent.LeadingIcon -> onIconEvent(event, item)
                is RowEvent.IconEvent.ActionIcon -> onIconEvent(event, item)
                is RowEvent.Toggle -> onToggle(item, event.isToggled)
                is RowEvent.AfterTextChanged -> onAfterTextChanged(item, event.text)
                is RowEvent.Pick -> onPick(item, event.value)
                is RowEvent.InputClear -> onInputClear(item)
                is RowEvent.InputAction -> onInputAction(item)
                is RowEvent.SwipeActionClick -> onSwipeActionClick(item, event.swipeActionType)
                is RowEvent.SwipeActionOpen -> onSwipeActionOpen(item)
                is RowEvent.PageSelected -> onPageSelected(item, event.page)
                is RowEvent.StarRating -> onStarRating(item, event.rating)
                is RowEvent.SecondaryClick -> Unit
                is RowEvent.DropdownSelected -> onDropdownSelected(item, event.value)
                is RowEvent.DropdownSerializableSelected ->
                    onDropdownSerializableSelected(item, event.value)
                is RowEvent.ChatActionClicked -> onChatActionClicked(item, event.value)
            }
        }

        fun onClick(item: RowItem) = Unit

        // Shared by LeadingIcon and ActionIcon; the event is passed on so an override can tell
        // which icon was touched.
        fun onIconEvent(
            event: RowEvent.IconEvent,
            item: RowItem,
        ) = Unit

        fun onToggle(
            item: RowItem,
            isToggled: Boolean,
        ) = Unit

        fun onAfterTextChanged(
            item: RowItem,
            text: String,
        ) = Unit

        fun onPick(
            item: RowItem,
            value: Int,
        ) = Unit

        fun onSwipeActionClick(
            item: RowItem,
            action: SwipeActionType,
        ) = Unit

        fun onSwipeActionOpen(item: RowItem) = Unit

        fun onInputClear(item: RowItem) = Unit

        fun onInputAction(item: RowItem) = Unit

        fun onPageSelected(
            item: RowItem,
            page: Int,
        ) = Unit

        fun onStarRating(
            item: RowItem,
            rating: Int,
        ) = Unit

        fun onDropdownSelected(
            item: RowItem,
            value: String,
        ) = Unit

        fun onDropdownSerializableSelected(
            item: RowItem,
            value: Serializable,
        ) = Unit

        fun onChatActionClicked(
            item: RowItem,
            value: Parcelable,
        ) = Unit
    }

    /**
     * Stateless events are data objects and valued ones are data classes, so both compare by
     * value.
     */
    sealed interface RowEvent {
        data object Click : RowEvent

        data class Toggle(
            val isToggled: Boolean,
        ) : RowEvent

        data object SwipeActionOpen : RowEvent

        data class SwipeActionClick(
            val swipeActionType: SwipeActionType,
        ) : RowEvent

        data class AfterTextChanged(
            val text: String,
        ) : RowEvent

        /**
         * Groups the two icon events under one type so onIconEvent can take either.
         */
        sealed interface IconEvent : RowEvent {
            data object LeadingIcon : IconEvent

            data object ActionIcon : IconEvent
        }

        data class Pick(
            val value: Int,
        ) : RowEvent

        data object InputClear : RowEvent

        data object InputAction : RowEvent

        /**
         * Carries nothing and is dropped by dispatch.
         */
        data object SecondaryClick : RowEvent

        data class PageSelected(
            val page: Int,
        ) : RowEvent

        data class StarRating(
            val rating: Int,
        ) : RowEvent

        data class DropdownSelected(
            val value: String,
        ) : RowEvent

        /**
         * Same as DropdownSelected for options whose value is any Serializable rather than a
         * String.
         */
        data class DropdownSerializableSelected(
            val value: Serializable,
        ) : RowEvent

        data class ChatActionClicked(
            val value: Parcelable,
        ) : RowEvent
    }
}
