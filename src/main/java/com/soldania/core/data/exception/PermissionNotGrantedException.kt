/*
 * Signals missing permissions, listing them comma-separated in the message via joinToString.
 */
package com.soldania.core.data.exception

import java.io.IOException

class PermissionNotGrantedException(val permissions: Array<String>) :
	IOException("Permissions ${permissions.joinToString()} not granted")
