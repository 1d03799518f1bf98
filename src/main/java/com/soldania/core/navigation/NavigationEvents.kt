package com.soldania.core.navigation

import android.os.Bundle
import androidx.navigation.NavOptions

/** A navigation to the graph's destination [resId]: [NavigationEvent.navGraph]. */
fun NavigationEvent(resId: Int, args: Bundle? = null, navOptions: NavOptions? = null): NavigationEvent =
    NavigationEvent.navGraph(resId, args, navOptions)
