/*
 * An I/O exception naming the rejected deep link Uri in its message.
 */
package com.soldania.core.data.exception

import android.net.Uri

import java.io.IOException

class UnsupportedDeepLinkException(private val deepLink: Uri) :
	IOException("DeepLink not supported $deepLink")
