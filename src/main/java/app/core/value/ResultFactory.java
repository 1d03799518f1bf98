/*
 * Static ofValue wraps any value, null included, in a SuccessResult.
 */
package app.core.value;

abstract class ResultFactory extends BaseValue {

    public static ValueHolder ofValue(Object value) {
        return new SuccessResult(value);
    }

}
