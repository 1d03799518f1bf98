package app.norvolor.inject;

public abstract class RouteAliasConstants {
   /**
    * Same string as RouteConstants.norvoLorRoute. The two must change together.
    */
   public static String norvoLorRouteAlias = "bi.p";
}
