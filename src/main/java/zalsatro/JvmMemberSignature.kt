package zalsatro

/**
 * Member signature made of a name and a descriptor.
 */
public sealed class JvmMemberSignature {

    /**
     * Returns the string form of this signature.
     */
    abstract fun asString(): String

    /**
     * A final toString stops data subclasses from generating their own, so printing always uses
     * asString.
     */
    public final override fun toString(): String = asString()

    data class Method(public val name: String, public val desc: String) : JvmMemberSignature() {
        override fun asString(): String {
            // Methods join directly, Method("f", "()V") gives "f()V"; Field("x", "I") gives
            // "x:I".
            return "$name$desc"
        }
    }

    data class Field(public val name: String, public val desc: String) : JvmMemberSignature() {
        override fun asString(): String {
            return "$name:$desc"
        }
    }

}
