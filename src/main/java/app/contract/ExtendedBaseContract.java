package app.contract;

import app.collections.ConvertedList;
import app.core.rx.UseCase;
import com.soldania.core.data.model.cv.experience.JobTitle;
import io.reactivex.rxjava3.core.Observable;

/**
 * Adds no members, so implementing it means implementing UseCase alone: the job titles matching a
 * search query (the job-title search).
 */
public interface ExtendedBaseContract extends UseCase<String, Observable<ConvertedList<JobTitle>>> {

}
