package app.joboffers;

/**
 * The views of the job offer screens' layouts that their bindings look up.
 */
public abstract class ViewIds {
  public static int toolbar = com.soldania.R.id.toolbar;
  public static int recyclerViewAlt = com.soldania.R.id.recyclerViewAlt;
  public static int recyclerView = com.soldania.R.id.recyclerView;
  public static int detailsRecyclerView = com.soldania.R.id.recycler_job_offer_details;
  // The error state's cell (StemCellFactory.createMessageState): its tap retries the load.
  public static int retryCell = com.soldania.R.id.message_state;
}
