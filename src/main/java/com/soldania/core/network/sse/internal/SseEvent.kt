package com.soldania.core.network.sse.internal

/**
 * One event of a streamed answer, in the order the server sends them: [Start], then for each
 * chunk [ChunkStart], [Chunk] and [ChunkEnd], and finally [End] with the whole message.
 */
sealed class SseEvent {

    object Start : SseEvent()

    object ChunkStart : SseEvent()

    /** A piece of the text being streamed. */
    data class Chunk(val text: String) : SseEvent()

    /** The text of the chunk that just ended. */
    data class ChunkEnd(val text: String) : SseEvent()

    /** The complete message, sent once the stream is over. */
    data class End(val message: AiDataMessage) : SseEvent()
}
