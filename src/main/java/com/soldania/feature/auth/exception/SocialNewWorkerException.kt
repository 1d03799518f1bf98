/*
 * An IOException that carries the User it was raised for.
 */
package com.soldania.feature.auth.exception

import com.soldania.core.data.model.User
import java.io.IOException

internal class SocialNewWorkerException(val user: User) : IOException()
