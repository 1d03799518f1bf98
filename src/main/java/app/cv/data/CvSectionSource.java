/*
 * Declares CV section fetch, count, upload and delete, each returning an AsyncResult and taking
 * raw-typed lists.
 */
package app.cv.data;

import java.util.List;

import reactive.AsyncResult;

public interface CvSectionSource {
  AsyncResult fetchSections();

  AsyncResult fetchSectionCount();

  AsyncResult uploadSections(List sections);

  AsyncResult deleteSections(List sections);
}
