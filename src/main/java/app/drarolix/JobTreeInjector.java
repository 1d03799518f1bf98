/*
 * Lets a component fill a JobOfferJobTreeFragment's injected fields.
 */
package app.drarolix;

import com.soldania.feature.joboffer.tree.JobOfferJobTreeFragment;

public interface JobTreeInjector {
  void inject(JobOfferJobTreeFragment fragment);
}
