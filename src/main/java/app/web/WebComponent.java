package app.web;

import com.soldania.feature.web.WebActivity;

/**
 * Member-injection entry point for WebActivity fields.
 */
public interface WebComponent {

    void injectWebActivity(WebActivity activity);
}
