/*
 * Builds an ordered set of TypeIds once, at class load, and exposes it through a singleton. The
 * set holds one TypeId per primitive number type's name, plus TypeIds for three extra names. Both
 * getters return the same set object.
 */
package app.kotlin.functions;

import app.collections.CollectionExtensions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

import names.TypeId;
import names.TypeName;

public final class PrimitiveNumberTypes {

    public static final PrimitiveNumberTypes INSTANCE = new PrimitiveNumberTypes();

    /**
     * Assigned only in the static block; the LinkedHashSet keeps first-insertion order and drops
     * duplicate TypeIds.
     */
    private static final Set numberTypeNames;

    static {
        Iterable<PrimitiveType> numberTypes = (Iterable) PrimitiveType.NUMBER_TYPES;

        // The int given to ArrayList is only an initial capacity; it does not limit how many names
        // are added.
        Collection primitiveNames = new ArrayList<>(CollectionExtensions.sizeOrDefault(numberTypes, 10));

        for (PrimitiveType item : numberTypes) {
            primitiveNames.add(TypeNames.primitiveName(item));
        }

        // Nested CollectionExtensions.plus calls join the three extra names to the primitive
        // names, applied leading first, then middle, then trailing.
        Iterable allNames = (Iterable) CollectionExtensions.plus((Collection) CollectionExtensions.plus((Collection) CollectionExtensions.plus(primitiveNames, TypeNames.Extra.leading.toName()),
                TypeNames.Extra.middle.toName()), TypeNames.Extra.trailing.toName());
        LinkedHashSet destination = new LinkedHashSet<>();
        TypeId.Factory factory = TypeId.FACTORY;
        // If two names yield equal TypeIds, the set keeps only the first one, in its first
        // position.
        for (TypeName item : (Iterable<TypeName>) allNames) {
            destination.add(factory.of(item));
        }
        numberTypeNames = destination;
    }

    private PrimitiveNumberTypes() {
    }

    public final Set getNumberTypes() {
        return numberTypeNames;
    }

    public final Set getNumberTypeNames() {
        return numberTypeNames;
    }
}
