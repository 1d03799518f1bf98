/*
 * Declares one method that receives a JobOfferListFragment and returns nothing.
 */
package app.joboffer;

import com.soldania.feature.joboffer.list.JobOfferListFragment;

public interface JobOfferListListener {
    void injectJobOfferListFragment(JobOfferListFragment fragment);
}
