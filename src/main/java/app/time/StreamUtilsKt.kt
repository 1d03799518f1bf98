/*
 * Copies every byte from the input stream to the output stream through okio buffers, then closes
 * both.
 */
package app.time

import okio.buffer
import okio.sink
import okio.source
import java.io.InputStream
import java.io.OutputStream

fun InputStream.copyStream(outputStream: OutputStream) {
    this.source().buffer().use { bufferedSource ->
        outputStream.sink().buffer().use { bufferedSink ->
            bufferedSink.writeAll(bufferedSource)
        }
    }
}
