package app.injection2;

/**
 * Service-scope aggregate; its members come only from the two interfaces.
 */
public abstract class ServiceEntryPoints implements
    cr.e_2,
    fr.a_2 {
}
