/*
 * Holds view resource ids as reassignable static ints: numbered literals, plus the timesheet row
 * ids read from the qualified R class.
 */
package resources;

public abstract class ViewIds {
   public static int resourceId2131361946 = 2131361946;
   public static int resourceId2131362065 = 2131362065;
   public static int resourceId2131362066 = 2131362066;
   public static int resourceId2131362067 = 2131362067;
   public static int resourceId2131362504 = 2131362504;
   public static int resourceId2131362505 = 2131362505;
   public static int resourceId2131363234 = 2131363234;
   // The timesheet day's rows that TimesheetDayFragment tells apart.
   public static int cell_start = com.soldania.R.id.cell_start;
   /**
    * None of these is final, so code telling the rows apart must compare with if/else rather than
    * switch labels.
    */
   public static int cell_end = com.soldania.R.id.cell_end;
   public static int cell_add_break = com.soldania.R.id.cell_add_break;
   public static int cell_off_switch = com.soldania.R.id.cell_off_switch;
}
