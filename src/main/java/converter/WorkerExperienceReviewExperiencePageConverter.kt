/*
 * Assembles the experience review page from four parts of the network response, each handed to its
 * own injected mapper: bloc info, the experience list, the resume document and the CV review
 * status. The list mapper has the same input and output types as
 * WorkerExperienceReviewExperienceListConverter, so per-experience mapping is delegated to it
 * rather than done here.
 */
package converter

import com.soldania.core.data.model.cv.CvReviewStatus
import com.soldania.core.data.model.cv.experience.WorkerExperienceReviewExperiencePage
import com.soldania.core.data.model.cv.experience.WorkerExperienceReviewExperienceList
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.feature.network.data.model.cv.CvReviewStateOutput
import com.soldania.feature.network.data.model.cv.experience.WorkerExperienceReviewExperienceListOutput
import com.soldania.feature.network.data.model.cv.experience.WorkerExperienceReviewExperiencePageOutput
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import format.LoggedMapper

/**
 * The four mappers are held for the converter's lifetime and are only called from format.
 */
class WorkerExperienceReviewExperiencePageConverter(
  private val blocInfoConverter: LoggedMapper<DSBlocInfoOutput, DSBlocInfo>,
  private val experienceListConverter: LoggedMapper<WorkerExperienceReviewExperienceListOutput, WorkerExperienceReviewExperienceList>,
  private val documentConverter: LoggedMapper<DocumentOutput, Document>,
  private val cvStatusConverter: LoggedMapper<CvReviewStateOutput, CvReviewStatus>,
) : LoggedMapper<WorkerExperienceReviewExperiencePageOutput, WorkerExperienceReviewExperiencePage> {

  override fun format(input: WorkerExperienceReviewExperiencePageOutput): WorkerExperienceReviewExperiencePage {

    // blocInfo and resume use ?.let, so a null field stays null and its mapper is not called;
    // experiences and cvStatus use plain let, so their mappers always run on the field as given.
    return WorkerExperienceReviewExperiencePage(
      blocInfo = input.blocInfo?.let(blocInfoConverter),
      experiences = input.experiences.let(experienceListConverter),
      resume = input.resume?.let(documentConverter),
      cvStatus = input.cvStatus.let(cvStatusConverter),
    )
  }
}
