package app.cv.data;

import com.soldania.core.data.model.cv.degree.DegreeType;

import java.util.List;

import reactive.AsyncResult;

/**
 * Degree data operations; each call hands back an AsyncResult instead of blocking the caller.
 */
public interface CvDegreeSource {
  AsyncResult uploadDegrees(List degrees);

  AsyncResult updateDegree(String degreeId, Boolean enabled);

  AsyncResult mergeDegrees(List degrees, List otherDegrees);

  AsyncResult fetchDegrees();

  AsyncResult fetchDegreeByName(String name);

  AsyncResult replaceDegrees(List degrees, List otherDegrees);

  AsyncResult fetchDegreesByType(DegreeType type);
}
