package app.showcase4;

import com.soldania.feature.success.SuccessDialogActivity;

/**
 * Field injection entry point for {@code SuccessDialogActivity}.
 */
public interface SuccessDialogActivityComponent {

    void inject(SuccessDialogActivity activity);
}
