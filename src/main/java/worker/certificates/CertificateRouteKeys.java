/*
 * Holds a public, non-final static key string, equal to CertificateTagKeys.key.
 */
package worker.certificates;

public abstract class CertificateRouteKeys {

    public static String key = "Ao.p";
}
