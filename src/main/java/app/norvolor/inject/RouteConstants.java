package app.norvolor.inject;

public abstract class RouteConstants {
   /**
    * Same string as norvoLorRouteAlias. The two must change together.
    */
   public static String norvoLorRoute = "bi.p";
}
