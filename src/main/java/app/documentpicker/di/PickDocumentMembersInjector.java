package app.documentpicker.di;

import com.soldania.feature.documentpicker.PickDocumentActivity;

/**
 * Fills the injectable fields of a PickDocumentActivity passed in.
 */
public interface PickDocumentMembersInjector {
    /**
     * Injects dependencies into the injectable fields of the given instance.
     */
    void injectMembers(PickDocumentActivity instance);
}
