package zalsatro

import at.f_2
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

class JvmStringTable(
    private val types: JvmProtoBuf.StringTableTypes,
    strings: Array<String>
) : f_2(
    strings, types.x().run {
        /**
         * Empty input maps to an empty set; otherwise it is converted with toSet().
         */
        if (isEmpty()) setOf() else toSet()
    }, types.recordList.expandRecords()
)
