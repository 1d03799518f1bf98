/*
 * Stores the fully qualified JobOfferDetailsViewModel class name in a public static string field.
 */
package joboffer.details;

public abstract class JobOfferDetailsViewModelKey {
  public static String viewModelClassName = "com.soldania.feature.joboffer.details.JobOfferDetailsViewModel";
}
