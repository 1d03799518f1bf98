/*
 * Casts a plain Activity to AppCompatActivity for callers needing that type.
 */
package app.navigation4

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

object ActivityCast {
    fun asAppCompatActivity(activity: Activity): AppCompatActivity = activity as AppCompatActivity
}
