/*
 * Maps sign-in router output to an AuthRouter.
 */
package signin.mapping

import com.soldania.core.data.model.auth.AuthRouter
import com.soldania.feature.network.data.model.auth.SignInRouterOutput
import format.LoggedMapper

class AuthRouterMapper : LoggedMapper<SignInRouterOutput, AuthRouter> {

    /**
     * A null email becomes an empty string, and an action that matches no Route.route throws
     * IllegalStateException naming that action.
     */
    override fun map(t: SignInRouterOutput) = AuthRouter(
        email = t.email ?: "",
        route = AuthRouter.Route.entries.find { it.route == t.action }
            ?: throw IllegalStateException("Unknown action ${t.action}")
    )

}
