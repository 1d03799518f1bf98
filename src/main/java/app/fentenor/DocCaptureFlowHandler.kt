/*
 * Runs document capture flows. launchCapture validates each DocCapture, then opens the capture
 * graph on its first flow when that flow's first config has a showcase, or else opens the camera
 * and turns the picked file into a flow result. observeResult uploads picked files for DOCUMENT
 * and DOCUMENT_WITH_LOADER flows, then routes to the flow type's own graph or to
 * buildResultNavigation, which opens the next flow or returns a "mireLia" result and closes.
 * Navigation goes to the NavigationStream and errors to the user messenger.
 */
package app.fentenor

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import app.jalvevex.events.EventRelay
import app.jalvevex.events.sendClose
import app.melnenor.DocCaptureFlowHelper
import app.melnenor.toBackEvent
import app.extensions.removeNullValues
import com.soldania.android.dialog.base.UploadProgressDialog
import com.soldania.core.data.model.document.DocCapture
import com.soldania.core.data.model.document.DocCaptureConfigResult
import com.soldania.core.data.model.document.DocCaptureFlow
import com.soldania.core.data.model.document.DocCaptureFlowResult
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.document.PickDocumentResult
import com.soldania.core.data.model.worker.WorkerCountry
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLink
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import datasource.DocumentDataSource
import document.CameraConfigRequest
import document.DocumentUploadRequest
import feedback.message.UserMessenger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import upload.observeUpload

internal class DocCaptureFlowHandler(
  private val headsUpStream: UserMessenger,
  private val documentDataSource: DocumentDataSource,
  private val pickDocumentUseCase: CameraConfigRequest,
  private val uploadDocumentUseCase: DocumentUploadRequest,
  private val uploadProgressDialog: UploadProgressDialog,
  private val navigationStream: NavigationStream,
  private val deepLinkFactory: DeepLinkFactory,
  private val appEventStream: EventRelay,
) : DocCaptureFlowHelper {

  /**
   * The first failing rule returns false. Example: a primary sum of 1 with a secondary sum of 0
   * passes, while a primary sum of 1 with a secondary sum of 2 fails. Form flows may have an empty
   * config list, but they may miss configs only when they have at most one config. Later code
   * reads flowList[0] and flowList.last(), which would throw without the non-empty rule.
   */
  private fun isValidCapture(capture: DocCapture): Boolean {
    return when {
      capture.flowList.isEmpty() -> false
      capture.sumFlowPrimary() > 1 -> false
      capture.sumFlowSecondary() > 0 && capture.sumFlowPrimary() > 0 -> false
      capture.flowList.any { it.type == DocCaptureFlow.FlowType.DOCUMENT_WITH_FORM && it.formType == null } -> false
      capture.flowList.any { it.type == DocCaptureFlow.FlowType.DOCUMENT_WITH_LOADER && it.loaderType == null } -> false
      capture.flowList.any { it.type != DocCaptureFlow.FlowType.DOCUMENT_WITH_FORM && it.countMissingConfigs > 0 } -> false
      capture.flowList.any { it.type != DocCaptureFlow.FlowType.DOCUMENT_WITH_FORM && it.configList.isEmpty() } -> false
      capture.flowList.any { it.countMissingConfigs > 0 && it.configList.size > 1 } -> false
      else -> true
    }
  }

  /**
   * Subscribes at once, and the caller owns the returned Disposable; disposing it stops any pick
   * or upload in progress. switchMap drops an earlier capture's work when a new one arrives.
   */
  private fun launchCapture(
    captures: Observable<DocCapture>,
    navController: NavOptions?,
  ): Disposable {
    return captures
      .doOnNext(DocCaptureLogger)
      .switchMap {
        // The throw ends the whole stream with an error for GlobalErrorPoster, and later captures
        // from the same source are not processed.
        if (!isValidCapture(it)) {
          Timber.wtf("Invalid mireLia %s", it)
          throw IllegalStateException("Invalid mireLia")
        }
        // A showcase on the first flow's first config opens the capture graph on that flow instead
        // of the camera; fromCallable builds the event only at subscription.
        it.flowList[0].configList.getOrNull(0)?.showcaseConfig?.let { _ ->
          return@switchMap Observable.fromCallable { buildFlowNavigation(it, it.flowList.first(), navController) }
        }
        pickDocuments(it)
      }
      .subscribeBy(onError = GlobalErrorPoster(headsUpStream), onNext = NavigationEventPublisher(navigationStream))
  }

  /**
   * Builds one request per document type of the config, all sharing the picked file and method; no
   * pick result gives none. Example: types [A, B] with one picked file give two requests.
   */
  private fun buildUploadRequests(
    configResult: DocCaptureConfigResult,
    country: WorkerCountry?,
  ): List<DocumentUploadRequest.DocumentUploadParams> {
    val captureResult = configResult.pickDocumentResult ?: return emptyList()
    return configResult.config.documentTypes
      .map { documentType ->
        DocumentUploadRequest.DocumentUploadParams(
            documentType = documentType,
            file = captureResult.toFileData(),
            country = country,
            method = captureResult.method,
        )
      }
  }

  /**
   * Each emission from dispatchByFlowType becomes one navigation event: flows with their own graph
   * open it with the result bundle, and DOCUMENT flows go to buildResultNavigation. Example: an
   * emitted [doc1, doc2] passes both documents on, while Unit, or a list holding any non-Document,
   * gives null resultData.
   */
  override fun observeResult(flowResult: DocCaptureFlowResult): Observable<NavigationEvent> {
    return dispatchByFlowType(flowResult)
      .map { result ->
        NavigationEvent.run {
          flowResult.flow.getFlowTitleRes()?.let { navGraph(it, flowResult.createResultBundle()) }
              ?: buildResultNavigation(
                  flowResult,
                  // Only kept when every element is a Document
                  resultData = (result as? List<*>)?.let { list ->
                    list.filterIsInstance<Document>().takeIf { it.size == list.size }
                  },
              )
        }
      }
  }

  /**
   * Uploads the files of every config result in one call, typed Any so it can mix with Unit in
   * dispatchByFlowType. With nothing to upload it completes empty, so observeResult then emits no
   * navigation for DOCUMENT and DOCUMENT_WITH_LOADER flows.
   */
  override fun observeCancel(flowResult: DocCaptureFlowResult): Observable<Any> {
    val uploadRequestList = flowResult.configResultList.flatMap { buildUploadRequests(it, flowResult.country) }
    if (uploadRequestList.isEmpty()) {
      return Observable.empty()
    }
    return uploadDocumentUseCase.upload(uploadRequestList).cast(Any::class.java)
  }

  /**
   * The link replaces the success sheet's deeplink only when the result is null, the last flow or
   * a skipped one.
   */
  override fun finishFlow(result: DocCaptureFlowResult?, link: DeepLink?) {
    navigationStream.publish(buildResultNavigation(result, link))
  }

  /**
   * Each loaded capture gets the close event and form extras before launch; the form extras later
   * seed the result bundle.
   */
  override fun launchDocCapture(
    documentTypes: Set<String>,
    source: DocCapture.Source?,
    closeEvent: DocCapture.CloseEvent?,
    formExtras: Bundle,
    navController: NavOptions?,
  ): Disposable {
    return launchCapture(
      documentDataSource.getDocCaptures(documentTypes, source).cast(DocCapture::class.java)
        .map(
          DocCaptureCloseMapper(
            event = closeEvent,
            bundle = formExtras,
          ),
        ),
      navController,
    )
  }

  override fun launchForCapture(
    docCapture: DocCapture,
    navController: NavOptions?,
  ): Disposable {
    return launchCapture(Observable.just(docCapture), navController)
  }

  /**
   * Copies the form extras without null values, then adds this result under
   * "mireLiaFlowResult".
   */
  private fun DocCaptureFlowResult.createResultBundle(): Bundle {
    return Bundle(docCapture.formExtras).removeNullValues().apply {
      putParcelable("mireLiaFlowResult", this@createResultBundle)
    }
  }

  /**
   * Chains, in order, the close event's back event, an inclusive pop of the capture graph and an
   * inclusive pop of the flow's own graph, dropping absent ones. A relevancy close sends a close
   * on the app event stream while the event is built, before it is published.
   */
  private fun buildCloseNavigation(result: DocCaptureFlowResult?): NavigationEvent {
    if (result?.docCapture?.closeEvent?.comeFromRelevancy == true) {
      appEventStream.sendClose()
    }
    val backEvent = result?.docCapture?.closeEvent?.toBackEvent()
    val popEvent = NavigationEvent.Back(resId = NavigationTargets.docCaptureGraph, inclusive = true)
    val returnEvent = result?.flow?.getFlowTitleRes()?.let { NavigationEvent.Back(it, inclusive = true) }
    return NavigationEvent.reduce(*listOfNotNull(backEvent, popEvent, returnEvent).toTypedArray())
  }

  private fun buildResultNavigation(
    result: DocCaptureFlowResult?,
    deepLink: DeepLink? = null,
    resultData: List<Document>? = null,
  ): NavigationEvent {
    // forceSkip drops the success sheet so no sheet deeplink is built, and it ends the capture
    // even when flows remain.
    val flowResult = if (result?.forceSkip == true) {
      result.copy(flow = result.flow.copy(successBottomSheet = null))
    } else {
      result
    }
    val capture = flowResult?.docCapture
    // When this is not the last flow, the current flow is closed and then the capture graph opens
    // on the next one. Flows are compared with equals.
    if (flowResult != null && capture != null && !flowResult.forceSkip && capture.flowList.last() != flowResult.flow) {
      // First of the flows that follow the current one
      val nextFlow = capture.flowList.takeLastWhile { it != flowResult.flow }.firstOrNull()
      return NavigationEvent.destinationList(
          buildCloseNavigation(flowResult),
          buildFlowNavigation(capture, nextFlow, null),
      )
    }
    // For the last or a skipped flow, this returns a "mireLia" result and then closes. A given
    // deeplink wins over the success sheet deeplink.
    return NavigationEvent.destinationList(
        NavigationEvent.result(
            requestKey = "mireLia",
            result = bundleOf(
                "deeplink" to (deepLink ?: flowResult?.flow?.successBottomSheet?.let { property ->
                  deepLinkFactory.buildDocCaptureFlowSheet(
                      content = property,
                      flowResult = flowResult,
                      tutorials = null,
                  ).build()
                }),
                "mireLiaFlowDocListResult" to resultData?.let(::ArrayList),
            ),
        ),
        buildCloseNavigation(flowResult),
    )
  }

  /**
   * Upload-backed types emit what the upload emits, and the others emit one Unit at once. The when
   * has no else, so every FlowType must be mapped here.
   */
  private fun dispatchByFlowType(result: DocCaptureFlowResult): Observable<Any> {
    return when (result.flow.type) {
      DocCaptureFlow.FlowType.CERTIFICATE -> Observable.just(Unit)
      DocCaptureFlow.FlowType.CERTIFICATE_MULTIPLE -> Observable.just(Unit)
      DocCaptureFlow.FlowType.DOCUMENT -> observeCancel(result)
      DocCaptureFlow.FlowType.DOCUMENT_WITH_FORM -> Observable.just(Unit)
      DocCaptureFlow.FlowType.DOCUMENT_WITH_LOADER -> observeCancel(result)
    }
  }

  /**
   * Uses only the first flow and its first config. With a camera config, each picked file becomes
   * a one-config result that is uploaded and routed inside observeUpload. Without one, the result
   * has no config results and nothing is uploaded.
   */
  private fun pickDocuments(capture: DocCapture): Observable<NavigationEvent> {
    val captureFlow = capture.flowList[0]
    val captureConfig = captureFlow.configList.getOrNull(0)
    val cameraConfig = captureConfig?.cameraConfig
    if (captureConfig != null && cameraConfig != null) {
      return pickDocumentUseCase.observePickResult(CameraConfigRequest.CameraConfigParams(cameraConfig)).cast(PickDocumentResult::class.java)
          .map(
            DocCaptureResultMapper(
                capture = capture,
                flow = captureFlow,
                config = captureConfig,
            ),
          )
          .switchMap {
            observeResult(it).observeUpload(
                stream = navigationStream,
                dialog = uploadProgressDialog,
            )
          }
    } else {
      return observeResult(
          DocCaptureFlowResult(
              flow = captureFlow,
              docCapture = capture,
              configResultList = emptyList(),
          ),
      )
    }
  }

  /**
   * DOCUMENT flows have no own graph and give null. A missing formType or loaderType throws.
   * isValidCapture rejects these flows at launch, but flow results passed to observeResult
   * directly are not checked. Any non-null loaderType maps to the same graph.
   */
  private fun DocCaptureFlow.getFlowTitleRes(): Int? {
    return when (type) {
      DocCaptureFlow.FlowType.CERTIFICATE -> NavigationTargets.certificateGraph
      DocCaptureFlow.FlowType.CERTIFICATE_MULTIPLE -> NavigationTargets.certificateMultipleGraph
      DocCaptureFlow.FlowType.DOCUMENT -> null
      DocCaptureFlow.FlowType.DOCUMENT_WITH_FORM -> when (formType ?: throw IllegalStateException("null formType for DOCUMENT_WITH_FORM flow type")) {
        DocCaptureFlow.FormType.ID -> NavigationTargets.idFormGraph
        DocCaptureFlow.FormType.IBAN -> NavigationTargets.ibanFormGraph
        DocCaptureFlow.FormType.DISABILITY -> NavigationTargets.disabilityFormGraph
        DocCaptureFlow.FormType.ABSENCE_PROOF -> NavigationTargets.absenceProofFormGraph
        DocCaptureFlow.FormType.VM -> NavigationTargets.vmFormGraph
        DocCaptureFlow.FormType.VITAL -> NavigationTargets.vitalFormGraph
      }
      DocCaptureFlow.FlowType.DOCUMENT_WITH_LOADER -> loaderType?.let { NavigationTargets.cvLoaderGraph } ?: throw IllegalStateException("null loaderType for DOCUMENT_WITH_LOADER flow type")
    }
  }

  /**
   * launchCapture passes the first flow and buildResultNavigation the next one; a null item is
   * written to the bundle as it is.
   */
  private fun buildFlowNavigation(
    docCapture: DocCapture,
    item: DocCaptureFlow?,
    navController: NavOptions?,
  ): NavigationEvent {
    return NavigationEvent.navGraph(
        resId = NavigationTargets.docCaptureGraph,
        args = DocCaptureNavGraphArgs(
            flow = item,
            docCapture = docCapture,
        ).toBundle(),
        navOptions = navController,
    )
  }
}
