package app.extensions

import android.view.MenuItem
import androidx.core.view.children
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import app.navigation.UnmatchedNavigator
import com.google.android.material.bottomnavigation.BottomNavigationView

fun NavDestination.matchesMenuSelection(view: BottomNavigationView) : Boolean {

  // Destinations from UnmatchedNavigator never select a menu item, even when their id equals a
  // menu item id.
  if (this is UnmatchedNavigator.Destination) return false

  val idsMenu = view.menu.children.map(MenuItem::getItemId).toList().toIntArray()
  // A start destination also matches when the id of its parent graph is a menu item id.
  val base : NavGraph = parent ?: return idsMenu.contains(id)
  return  idsMenu.contains(id) || (base.startDestinationId == id && idsMenu.contains(base.id))
}
