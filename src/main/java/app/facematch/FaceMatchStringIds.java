/*
 * Groups two string resource ids and the face-match toolbar view id.
 */
package app.facematch;

public abstract class FaceMatchStringIds {

  public static int stringId1 = R.string.facematch_sts_short_description;

  public static int stringId2 = R.string.arg;

  public static int toolbar_id = R.id.facematch_toolbar;
}
