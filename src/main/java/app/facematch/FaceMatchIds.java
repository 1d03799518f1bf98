package app.facematch;

/**
 * Ids of the face match page's cells (FaceMatchPageBuilder); the two CTAs are the ones the fragment
 * reads back as FaceMatchResIds.sendCommentBtn and sendNotifyBtn.
 */
public abstract class FaceMatchIds {

  public static int photoIllustration = R.id.facematch_photo_illustration;

  public static int videoIllustration = R.id.facematch_video_illustration;

  public static int dateTitle = R.id.facematch_date_title;

  public static int rejectCta = R.id.facematch_reject_cta;

  public static int validCta = R.id.facematch_valid_cta;

  public static int logoAnimation = R.id.facematch_logo_animation;
}
