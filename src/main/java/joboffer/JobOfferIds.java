package joboffer;

import com.soldania.R;

/** The job-category tree's pages' list ids (their scrollable content). */
public abstract class JobOfferIds {
  public static int jobTree = R.id.joboffer_drarolix_list;
  public static int jobTreeDetail = R.id.joboffer_drarolix_detail_list;
}
