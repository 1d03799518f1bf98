/*
 * Stateless Function1 whose invoke casts its argument to TypeNode and returns
 * TypeNodeFunctions.map's result; other argument types throw ClassCastException.
 */
package app.kotlin.adapters;

import functions.Function1;

import types.TypeNode;

class ValueMapper implements Function1 {
    public static final ValueMapper INSTANCE = new ValueMapper();

    public ValueMapper() {
    }

    @Override
    public Object invoke(Object obj) {
        return TypeNodeFunctions.map((TypeNode) obj);
    }
}
