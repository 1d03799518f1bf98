/*
 * An IOException that carries the AuthRouter route it was raised for.
 */
package com.soldania.feature.auth.exception

import com.soldania.core.data.model.auth.AuthRouter
import java.io.IOException

internal class SocialBadRouteException(val route: AuthRouter) : IOException()
