/*
 * Events from uiEventStream are handled in onAction, which reloads the page or forwards taps to
 * the flow. load pushes each fetched page into the page subject, which resumeLiveData turns into
 * cells through buildCells, while the loading subject drives screenState. onAction reads the
 * latest page's status and experiences at tap time. Every subscription goes into disposables,
 * which onCleared clears.
 */
package app.jalvevex.args

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.cv.screen.CvScreenAction
import app.extensions.toLiveData
import app.jalvevex.events.EventRelay
import app.jalvevex.flow.CvReviewFlow
import app.jalvevex.nav.CellDefaults
import app.resources.StringRes
import app.ui.row.RowItem
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.OnBoardingStep
import com.soldania.core.data.model.cv.CvReviewSource
import com.soldania.core.data.model.cv.CvReviewStatus
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.core.data.model.cv.experience.WorkerExperienceReviewExperiencePage
import com.soldania.uikit.model.cell.stem.PageIllustrationStemCell
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import datasource.WorkerDataSource
import feedback.message.UserMessenger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.text.DateFormat
import java.util.Optional
import text.TextSource

/**
 * The CV home (ResumeReviewDetailFragment): the worker's CV and experiences from the review page,
 * loaded each time the screen shows and on refresh; the taps open the CV review flow's screens.
 */
class CvReviewHomeViewModel(
    savedStateHandle: SavedStateHandle,
    uiEventStreamFactory: EventRelay.Factory,
    private val reviewPage: () -> Observable<WorkerExperienceReviewExperiencePage>,
    private val flow: CvReviewFlow,
    private val workerDataSource: WorkerDataSource,
    private val userMessenger: UserMessenger,
    private val texts: TextSource,
    private val dateFormat: DateFormat,
) : ViewModel() {

    /**
     * cvReviewSource from the navigation arguments decides whether the later CTA shows, and is
     * passed to every flow call.
     */
    private val args = ResumeReviewDetailFragmentArgs.fromSavedStateHandle(savedStateHandle)
    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject keeps the last loaded page, so resumeLiveData gets it again on a new
     * observer and onAction can read page.value at once.
     */
    private val page = BehaviorSubject.create<WorkerExperienceReviewExperiencePage>()
    /**
     * Starts false, so screenState reports no loading until the first load begins.
     */
    private val loading = BehaviorSubject.createDefault(false)

    val uiEventStream: EventRelay = uiEventStreamFactory.create()
    /**
     * The title is read once, when the view model is built, and never changes.
     */
    val titleLiveData: LiveData<String> = Observable.just(texts.getString(StringRes.headerTitle)).toLiveData()
    val screenState: LiveData<Boolean> = loading.toLiveData()
    /**
     * Each emitted page is mapped to a whole new list of cells.
     */
    val resumeLiveData: LiveData<List<RowItem>> = page.map(::buildCells).toLiveData()

    /** During the onboarding, the sticky "later" CTA. */
    val ctaLiveData: LiveData<Optional<StickyCtaStemCell>> = Observable.just(
        Optional.ofNullable(
            StickyCtaStemCell(cta = texts.getString(StringRes.stickyCtaLabel), resId = CellDefaults.ONBOARDING_LATER)
                .takeIf { args.cvReviewSource == CvReviewSource.ONBOARDING }
        )
    ).toLiveData()

    /**
     * Subscribing at construction lets the first ScreenDisplayStateChange with displayed true
     * start the first load.
     */
    init {
        uiEventStream.events.subscribe(::onAction).addTo(disposables)
    }

    private fun onAction(action: Any) {
        // Before any page has arrived, a tap still reaches the flow, with status NEED_ADD and no
        // experiences.
        val status = page.value?.cvStatus ?: CvReviewStatus.NEED_ADD
        val experiences = page.value?.experiences?.experiences.orEmpty()
        val source = args.cvReviewSource
        // The when has no else, so any other action is ignored. ExperienceClick passes the
        // experience count as cvSessionId (3 for three experiences) and the whole list as an
        // array.
        when (action) {
            is CvScreenAction.ScreenDisplayStateChange -> if (action.displayed) load()
            CvScreenAction.RefreshClick -> load()
            CvScreenAction.CvImageClick, is CvScreenAction.YourCvHeaderClick -> flow.openCvPreview(source, status)
            CvScreenAction.YourExperienceHeaderClick -> flow.onReviewStatusChanged(status, source, experiences)
            is CvScreenAction.ExperienceClick -> flow.openExperienceEditor(
                action.experience,
                cvStatus = status,
                cvReviewSource = source,
                cvSessionId = experiences.size,
                experienceList = experiences.toTypedArray(),
            )
            CvScreenAction.OnboardingLaterClick -> later(source, status)
        }
    }

    /**
     * Each call starts a new request; the page already shown stays until the new one arrives.
     */
    private fun load() {
        // Set before subscribing. doFinally sets it back to false on completion, error or disposal
        // alike.
        loading.onNext(true)
        reviewPage()
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading.onNext(false) }
            .subscribeBy(onError = { userMessenger.postErrorGlobalMessage(it) }, onNext = page::onNext)
            .addTo(disposables)
    }

    /** Skips the review: the CV step is marked done, then the flow ends the review as skipped. */
    private fun later(source: CvReviewSource, status: CvReviewStatus) {
        // The value emitted by setOnboardingStep is handed to onReviewCompleted. On error only the
        // message is posted and the flow is not called.
        workerDataSource.setOnboardingStep(OnBoardingStep.CV)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = { userMessenger.postErrorGlobalMessage(it) }, onNext = { flow.onReviewCompleted(it, source, status) })
            .addTo(disposables)
    }

    /**
     * With no resume, file is null, so the illustration is empty and the missing-document text
     * shows. A PDF resume shows its preview, any other file itself.
     */
    private fun buildCells(page: WorkerExperienceReviewExperiencePage): List<RowItem> {
        // A PDF shows its preview image.
        val file = page.resume?.let { if (it.file.isPdf) it.preview else it.file }
        // Only NEED_ADD picks the "add" texts; every other status shows the review-status texts.
        val needAdd = page.cvStatus == CvReviewStatus.NEED_ADD
        // Three fixed cells come first, then one row per experience: two experiences give five
        // items.
        return listOf<RowItem>(
            TitleStemCell(
                title = texts.getString(if (needAdd) StringRes.needAddTitle else StringRes.reviewStatusTitle),
                description = texts.getString(if (needAdd) StringRes.needAddSubtitle else StringRes.reviewStatusSubtitle),
            ),
            PageIllustrationStemCell(
                pageIllustration = file?.let { ImageData.fromFile(it) },
                emptyText = texts.getString(StringRes.missingDocumentText).takeIf { file == null },
                isClickable = true,
                resId = CellDefaults.CV_IMAGE,
            ),
            TitleStemCell(title = texts.getString(StringRes.sectionTitle), description = texts.getString(StringRes.sectionSubtitle)),
        ) + page.experiences.experiences.map { experience ->
            RowBasicStemCell(
                label = experience.job?.title.orEmpty(),
                sublabel = experience.companyName,
                caption = dates(experience),
                isClickable = true,
                payload = experience,
            )
        }
    }

    /**
     * A missing start or end date formats as an empty string rather than failing.
     */
    private fun dates(experience: WorkerExperience): String {
        val start = experience.startDate?.let(dateFormat::format).orEmpty()
        // A current job uses the since template with the start date only; otherwise the range
        // template gets both dates.
        return if (experience.currentJob) {
            texts.getFormattedString(StringRes.experienceSinceDate, start)
        } else {
            texts.getFormattedString(StringRes.experienceDateRange, start, experience.endDate?.let(dateFormat::format).orEmpty())
        }
    }

    /**
     * Clearing disposes the event subscription and any running load or onboarding call, so none of
     * them reach the subjects or the flow after this.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
