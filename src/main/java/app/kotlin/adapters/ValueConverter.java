/*
 * Stateless Function1 whose invoke casts its argument to TypeNode and returns
 * TypeNodeFunctions.convert's result, so an argument of another type throws ClassCastException.
 */
package app.kotlin.adapters;

import functions.Function1;

import types.TypeNode;

class ValueConverter implements Function1 {
    public static final ValueConverter INSTANCE = new ValueConverter();

    public ValueConverter() {
    }

    @Override
    public Object invoke(Object obj) {
        return TypeNodeFunctions.convert((TypeNode) obj);
    }
}
