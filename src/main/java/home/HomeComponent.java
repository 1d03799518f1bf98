package home;

import com.soldania.feature.home.HomeActivity;

/**
 * Member-injection entry point for HomeActivity fields.
 */
public interface HomeComponent {

    void inject(HomeActivity activity);
}
