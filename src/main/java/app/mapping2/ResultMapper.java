/*
 * Casts its argument to SourceItem and delegates to ResultMappings.map. A non-SourceItem argument
 * throws ClassCastException. INSTANCE can be shared because the class holds no state.
 */
package app.mapping2;

import functions.ObjectFunction;

import model.SourceItem;

class ResultMapper implements ObjectFunction {
    public static final ResultMapper INSTANCE = new ResultMapper();

    public ResultMapper() {}

    @Override
    public Object invoke(Object obj) {
        return ResultMappings.map((SourceItem) obj);
    }
}
