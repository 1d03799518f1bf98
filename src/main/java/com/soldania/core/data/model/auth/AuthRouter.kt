/*
 * Carries an email and a sign-in or sign-up route through an Android Parcel. It writes the email
 * and then the route's constant name, and the nested creator reads them back in that same order.
 */
package com.soldania.core.data.model.auth

import android.os.Parcel
import android.os.Parcelable

class AuthRouter(
    val email: String,
    val route: Route
): Parcelable {

    /**
     * Each constant holds a string, but parceling uses the constant name (such as SIGN_UP), not
     * this string, so renaming a constant breaks readback of parcels written under the old name.
     */
    enum class Route(val route: String) {
        SIGN_IN("SIGN_IN_ROUTER_SIGN_IN"),
        SIGN_IN_SOCIAL_FB("SIGN_IN_ROUTER_SIGN_IN_SOCIAL_FB"),
        SIGN_IN_SOCIAL_APPLE("SIGN_IN_ROUTER_SIGN_IN_SOCIAL_APPLE"),
        SIGN_IN_SOCIAL_GOOGLE("SIGN_IN_ROUTER_SIGN_IN_SOCIAL_GOOGLE"),
        SIGN_IN_SOCIAL_OTHER("SIGN_IN_ROUTER_SIGN_IN_SOCIAL_OTHER"),
        SIGN_UP("SIGN_IN_ROUTER_SIGN_UP"),
        SIGN_UP_EMAIL_CHECK("SIGN_IN_ROUTER_SIGN_UP_EMAIL_CHECK")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        dest.writeString(route.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthRouter> = AuthRouterCreator()
    }

    class AuthRouterCreator: Parcelable.Creator<AuthRouter> {
        override fun createFromParcel(parcel: Parcel): AuthRouter {
            // Fields are read in write order. A null string fails the !! check, and a name that
            // matches no constant makes valueOf throw.
            return AuthRouter(parcel.readString()!!, Route.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<AuthRouter?> {
            return arrayOfNulls(size)
        }

    }
}
