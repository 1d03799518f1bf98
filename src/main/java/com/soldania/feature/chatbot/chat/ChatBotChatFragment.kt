/*
 * The chatbot conversation screen. It builds a text-field page from the view model's loading state
 * and cells, and turns each user interaction into a ChatEvent sent to the view model's
 * uiEventStream. It handles row clicks, text input, chat action buttons and back presses, along
 * with callbacks from the keep, expired and category item dialogs. Those dialogs reach it by
 * finding it as their listener. One lazily created back callback is passed both to the up action
 * and to the activity's back dispatcher.
 */
package com.soldania.feature.chatbot.chat

import app.extensions.lazyNone
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.soldania.core.data.model.chat.ChatAction
import com.soldania.core.data.model.chat.ChatTreeCategory
import com.soldania.core.data.model.chat.ChatTreeCategory.ChatTreeItem
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.chatbot.ChatExpiredDialogFragment
import com.soldania.feature.chatbot.ChatKeepDialogFragment
import com.soldania.feature.chatbot.android.dialog.ChatCategoryItemDialog
import app.chatresources.Dimens
import app.chat2.ChatEvent
import app.resources3.createTextFieldPage
import javax.inject.Inject
import app.ui.row.RowItem
import rowids.RowIds
import strings.StringRes
import app.extensions.createBackAction
import app.chatbot.ChatViewModel

class ChatBotChatFragment : ChatBotChatFragmentBase(),
	RowItem.RowEventDispatcher,
	ChatKeepDialogFragment.KeepListener,
	ChatExpiredDialogFragment.ExpiredListener,
	ChatCategoryItemDialog.ItemSelectionListener {

	/**
	 * This must be injected before onCreateView, which reads it to build the up action.
	 */
	@Inject
	lateinit var navigationStream: NavigationStream

	private val viewModel: ChatViewModel by viewModels()
	private val backPressedCallback by lazyNone { createBackPressedCallback() }
	/**
	 * This is a getter, so each access reads the view model's current uiEventStream.
	 */
	private val chatStore get() = viewModel.uiEventStream

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val title = getString(StringRes.chat_title)
		return createTextFieldPage(
			title = title,
			onNavigateUp = navigationStream.createBackAction(backPressedCallback),
			isFullLoading = viewModel.fullPageLoadingLiveData,
			content = viewModel.pageCells,
			textFieldCell = viewModel.inputCell,
			categoriesCell = viewModel.categoriesCell
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The callback is bound to viewLifecycleOwner, so it is removed with the view. Because it
		// is created enabled, system back presses send BackPressed instead of taking the default
		// back handling.
		activity?.onBackPressedDispatcher?.addCallback(
			viewLifecycleOwner,
			backPressedCallback
		)
	}

	override fun onInputAction(item: RowItem) {
		// The row's indent serves as its identifier. Only the chat input row maps to an event; any
		// other row gives null and nothing is sent.
		when (item.indent) {
			Dimens.chat_input -> ChatEvent.SendMessageClick
			else -> null
		}?.also { chatStore.send(it) }
	}

	override fun onAfterTextChanged(item: RowItem, text: String) {
		when (item.indent) {
			Dimens.chat_input -> ChatEvent.InputMessage(text)
			else -> null
		}?.also { chatStore.send(it) }
	}

	override fun onClick(item: RowItem) {
		val payload = item.payload
		// The retry check comes first, so a retry row is recognised by its indent whatever its
		// payload is.
		when {
			item.indent == RowIds.retry -> ChatEvent.RetryLoadClick
			payload is ChatTreeCategory -> ChatEvent.CategoryClick(payload)
			else -> null
		}?.also { chatStore.send(it) }
	}

	/**
	 * Values that are not a ChatAction are ignored.
	 */
	override fun onChatActionClicked(item: RowItem, value: Parcelable) {
		(value as? ChatAction)?.also { action ->
			chatStore.send(ChatEvent.ActionClick(action))
		}
	}

	/**
	 * Ending and keeping both send KeepChatClick and differ only in onKeep.
	 */
	override fun onEndChat() {
		chatStore.onNext(ChatEvent.KeepChatClick(onKeep = false))
	}

	override fun onKeepChat() {
		chatStore.onNext(ChatEvent.KeepChatClick(onKeep = true))
	}

	override fun onExpired() {
		chatStore.send(ChatEvent.ExpiredChatClick)
	}

	private fun createBackPressedCallback() = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			chatStore.send(ChatEvent.BackPressed)
		}
	}

	/**
	 * The category sheet calls this when it finds this fragment among the activity's fragments.
	 */
	override fun onItemSelected(item: ChatTreeItem) {
		chatStore.send(ChatEvent.CategoryItemClick(item))
	}
}
