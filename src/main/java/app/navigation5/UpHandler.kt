package app.navigation5

import androidx.appcompat.app.AppCompatActivity

import com.soldania.core.navigation.NavigationEvent

class UpHandler  : NavigationHandler {

      override fun onNavigate(activity: AppCompatActivity, event: NavigationEvent) {
            navigateUp(
                  activity,
                  event as NavigationEvent.Up
            )
      }

      fun navigateUp(activity: AppCompatActivity, event: NavigationEvent.Up) {
            // Nothing from the event is used here; the outcome depends only on the activity's
            // onSupportNavigateUp call.
            activity.onSupportNavigateUp()
      }
}
