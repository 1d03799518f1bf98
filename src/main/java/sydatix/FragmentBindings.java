/*
 * Writes a navigation stream straight into the link preview fragment's field.
 */
package sydatix;

import com.soldania.core.navigation.NavigationStream;

public abstract class FragmentBindings {
    public static void setNavigator(InstructionLinkPreviewFragment fragment, NavigationStream value) {
        fragment.navigationStream = value;
    }
}
