package backnavigation

import com.soldania.R

/** Destinations that a back event pops to. */
object BackDestination {
    /**
     * The job-category tree's page: popped inclusively, it leaves the tree and its detail page and
     * returns to the screen that opened the tree.
     */
    @JvmField
    val PREVIOUS: Int = R.id.joboffer_drarolix
}
