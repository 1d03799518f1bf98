/*
 * Wraps a string array as a JVM name resolver, passing the local-name indices as a set and the
 * records expanded by their range.
 */
package zalsatro

import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmNameResolverBase
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

class JvmStringTable(
    private val types: JvmProtoBuf.StringTableTypes,
    strings: Array<String>
) : JvmNameResolverBase(
    strings, types.localNameList.run {
        if (isEmpty()) setOf() else toSet()
    }, types.recordList.expandRecords()
)
