/*
 * Holds a public, non-final static key string, equal to CertificateRouteKeys.key.
 */
package worker.certificates;

public abstract class CertificateTagKeys {

    public static String key = "Ao.p";
}
