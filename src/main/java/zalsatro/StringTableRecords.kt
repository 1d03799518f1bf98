package zalsatro

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

internal fun List<JvmProtoBuf.StringTableTypes.Record>.expandRecords(): List<JvmProtoBuf.StringTableTypes.Record> {
    val expandedRecords = ArrayList<JvmProtoBuf.StringTableTypes.Record>()
    // One slot per record at minimum; trimmed once expansion is done.
    expandedRecords.ensureCapacity(this.size)

    for (record in this) {
        val rep = record.range
        // Each record is added range times; zero or negative counts drop it.
        repeat(rep) {
            expandedRecords.add(record)
        }
    }

    expandedRecords.trimToSize()

    return expandedRecords
}
