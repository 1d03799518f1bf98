/*
 * Refreshes the user or worker data named by the last path segment of the incoming URI, then posts
 * a navigation event. That event is a VIEW intent for the redirect URL, started in a new cleared
 * task, or a close event if the redirect is blank or cannot be parsed. refresh subscribes to the
 * lazily chosen page stream. Both completion and error lead to openDeepLink, so navigation happens
 * however the refresh ends. Subscriptions are held until onCleared disposes them.
 */
package app.startup

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.core.rx.invokeToObservable
import app.marker.RefreshUserUseCase
import app.marker.RefreshWorkerUseCase
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.action.Action
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

class DeepLinkPageViewModel(
	uri: Uri?,
	private val redirect: String,
	private val refreshUserUseCase: RefreshUserUseCase,
	private val refreshWorkerUseCase: RefreshWorkerUseCase,
	private val navigationStream: NavigationStream
) : ViewModel() {

	/**
	 * Name of requested page
	 */
	private val pageName = uri?.pathSegments?.lastOrNull() ?: ""

	private val userPage: Observable<Any> by lazy { buildUserPage() }
	private val workerPage: Observable<Any> by lazy { buildWorkerPage() }
	/**
	 * Resolved by selectPage on first access, so only the matching use case stream is built. An
	 * unknown name yields an empty stream, which completes at once and goes straight to the
	 * redirect.
	 */
	private val page: Observable<Any> by lazy { selectPage() }

	/**
	 * Container for the refresh subscriptions
	 */
	private val disposables = CompositeDisposable()

	/**
	 * Refresh the requested page, then open the redirect
	 */
	fun refresh() {
		// onNext only logs, and navigation waits for the terminal event.
		page
			.subscribeBy(
				onNext = { Timber.d("Refreshed page $pageName content %s", it) },
				onError = ::onRefreshError,
				onComplete = ::onRefreshSuccess
			)
			.addTo(disposables)
	}

	override fun onCleared() {
		disposables.dispose()
		super.onCleared()
	}

	/**
	 * Select the refresh matching the page name, empty if the page is unknown
	 */
	private fun selectPage(): Observable<Any> {
		// For example, a path ending in /worker selects workerPage, while a null URI gives an
		// empty name and falls into the empty branch.
		return when(pageName) {
			"user" -> userPage
			"worker" -> workerPage
			else -> {
				Timber.e("Unknown page %s", pageName)
				Observable.empty()
			}
		}
	}

	/**
	 * Refresh user
	 */
	private fun buildUserPage(): Observable<Any> {
		// cast widens the item type to Any so both use case streams fit the single page type.
		return refreshUserUseCase.invokeToObservable().cast(Any::class.java)
	}

	/**
	 * Refresh worker
	 */
	private fun buildWorkerPage(): Observable<Any> {
		return refreshWorkerUseCase.invokeToObservable().cast(Any::class.java)
	}

	/**
	 * Refresh error occurred
	 */
	private fun onRefreshError(ex: Throwable) {
		Timber.e(ex, "Failed to refresh page $pageName")
		openDeepLink()
	}

	/**
	 * Refresh of page completed
	 */
	private fun onRefreshSuccess() {
		Timber.d("Refreshed page $pageName complete")
		openDeepLink()
	}

	/**
	 * Open the deep link
	 */
	private fun openDeepLink() {
		// A blank or unparsable redirect is treated as no redirect
		val url: Uri? = try {
			redirect.takeUnless { it.isBlank() }?.let { Uri.parse(it) }
		} catch (e: Exception) {
			null
		}
		if (url != null) {
			NavigationEvent.action(
				Action.build {
					// NEW_TASK combined with CLEAR_TASK makes the opened target replace the
					// current task instead of stacking on it.
					intent = Intent()
						.setAction(Intent.ACTION_VIEW)
						.addCategory(Intent.CATEGORY_BROWSABLE)
						.setData(url)
						.addFlags(
							Intent.FLAG_ACTIVITY_NEW_TASK
								.or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
						)
				}
			).also(navigationStream::postEvent)
		} else {
			NavigationEvent.close()
				.also(navigationStream::postEvent)
		}
	}

	companion object {
		const val STACK_LIMIT = 8
	}
}
