/*
 * Gives a file's size in whole megabytes, rounded down by integer division.
 */
package app.time

import java.io.File

val File.sizeInMb: Long get() = this.length() / (1024 * 1024)
