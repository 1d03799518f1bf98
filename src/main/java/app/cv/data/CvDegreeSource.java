/*
 * Declares reactive operations on a CV's degrees: upload, update, merge, replace, and three kinds
 * of fetch (all, by name, by type). Every method returns Observable<Object>, so callers receive
 * untyped emissions and must cast them to whatever the implementation emits.
 */
package app.cv.data;

import com.soldania.core.data.model.cv.degree.DegreeType;

import com.soldania.core.data.model.FileData;
import com.soldania.core.data.model.cv.certificate.WorkerCertificate;
import com.soldania.core.data.model.document.DocCaptureConfig;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import kotlin.Pair;

public interface CvDegreeSource {
  Observable<Object> uploadDegrees(List<String> degrees);

  Observable<Object> updateDegree(String degreeId, Boolean enabled);

  Observable<Object> mergeDegrees(List<WorkerCertificate> degrees, List<Pair<DocCaptureConfig, FileData>> otherDegrees);

  Observable<Object> fetchDegrees();

  Observable<Object> fetchDegreeByName(String name);

  Observable<Object> replaceDegrees(List<String> degrees, List<String> otherDegrees);

  Observable<Object> fetchDegreesByType(DegreeType type);
}
