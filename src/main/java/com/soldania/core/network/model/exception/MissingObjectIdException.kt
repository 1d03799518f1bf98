/*
 * A message-less IllegalStateException subtype, recognised by its type alone.
 */
package com.soldania.core.network.model.exception

public class MissingObjectIdException : IllegalStateException()
