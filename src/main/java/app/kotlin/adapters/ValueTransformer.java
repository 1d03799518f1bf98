/*
 * Stateless Function1 whose invoke casts its argument to TypeNode and returns
 * TypeNodeFunctions.transform's result, so an argument of any other type throws
 * ClassCastException.
 */
package app.kotlin.adapters;

import functions.Function1;

import types.TypeNode;

class ValueTransformer implements Function1 {
    public static final ValueTransformer INSTANCE = new ValueTransformer();

    public ValueTransformer() {
    }

    @Override
    public Object invoke(Object obj) {
        return TypeNodeFunctions.transform((TypeNode) obj);
    }
}
