/*
 * Static helper that assigns the given NavigationStream directly to the navigationStream field of
 * a DocumentPreviewFragment, replacing any earlier value.
 */
package app.preview.viewmodel;

import com.soldania.core.navigation.NavigationStream;
import com.soldania.feature.document.preview.DocumentPreviewFragment;

public abstract class PreviewInjector {
    public static void setNavigator(DocumentPreviewFragment documentPreviewFragment, NavigationStream navigationStream) {
        documentPreviewFragment.navigationStream = navigationStream;
    }
}
