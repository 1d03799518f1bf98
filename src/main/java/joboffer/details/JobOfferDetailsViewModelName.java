/*
 * Holds the same class-name string as JobOfferDetailsViewModelKey, in its own public static field.
 */
package joboffer.details;

public abstract class JobOfferDetailsViewModelName {
  public static String viewModelClassName = "com.soldania.feature.joboffer.details.JobOfferDetailsViewModel";
}
