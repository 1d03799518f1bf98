/*
 * Pins down how ScoreOutputJsonAdapter reads and writes score objects, using a plain Moshi
 * instance. Known fields and server metadata are read and unknown keys are ignored. Absent numbers
 * default to zero, and explicit nulls for non-null properties throw JsonDataException, with all
 * metadata nulls in one message. Output uses the server key names and reads back equal.
 */
package com.soldania.feature.network.data.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ScoreOutputJsonAdapterTest {

    /**
     * The adapter is built directly from a Moshi with no extra adapters.
     */
    private val adapter = ScoreOutputJsonAdapter(Moshi.Builder().build())

    @Test
    fun readsFieldsAndServerMetadata() {
        // The extra key is not a field and is skipped without error.
        val score = adapter.fromJson(
            """{"score":3,"total":5,"__type":"Object","objectId":"abc","className":"Score","extra":1}"""
        )!!

        assertEquals(3, score.score)
        assertEquals(5, score.total)
        assertEquals("Object", score.__type)
        assertEquals("abc", score.objectId)
        assertEquals("Score", score.className)
    }

    @Test
    fun absentNumbersBecomeZero() {
        val score = adapter.fromJson("""{"objectId":"abc"}""")!!

        assertEquals(0, score.score)
        assertEquals(0, score.total)
    }

    @Test
    fun explicitNullMetadataIsAllReportedTogether() {
        val error = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"score":1,"__type":null,"objectId":null}""")
        }

        // Both failures appear in one message, joined by a newline in key order, so reading does
        // not stop at the first null.
        assertEquals(
            "Non-null value '__type' was null at \$.__type\nNon-null value 'objectId' was null at \$.objectId",
            error.message
        )
    }

    @Test
    fun explicitNullNumberIsRejected() {
        // Only the exception type is checked here, not its message.
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"score":null}""")
        }
    }

    @Test
    fun writesMetadataUnderServerNamesSoItReadsBack() {
        val score = adapter.fromJson("""{"score":1,"total":2,"objectId":"id1","className":"Score"}""")!!

        val json = adapter.toJson(score)

        // __type is written as "Object" even though the input had no __type key.
        assertEquals("""{"score":1,"total":2,"__type":"Object","objectId":"id1","className":"Score"}""", json)
        // Reading the written JSON must give a value equal to the first read.
        assertEquals(score, adapter.fromJson(json))
    }
}
