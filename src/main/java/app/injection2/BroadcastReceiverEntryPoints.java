package app.injection2;

/**
 * Receiver-scope aggregate; its members come only from the two interfaces.
 */
public abstract class BroadcastReceiverEntryPoints implements
    cr.g_2,
    fr.a_2 {
}
