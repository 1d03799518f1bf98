package absencelist;

import com.soldania.R;

/**
 * View ids of the absence list's own cells.
 */
public abstract class AbsenceListViewIds {
  public static int cta = R.id.absences_list_cta;
}
