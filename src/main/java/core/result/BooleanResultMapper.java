package core.result;

import kotlin.Pair;

public abstract class BooleanResultMapper {
    public static final Boolean mapResult(Pair result) {
        return computeResult(result);
    }

    private static final Boolean computeResult(Pair result) {
        // Returns TRUE for first and not second, FALSE for second and not first, and null otherwise,
        // including for a null result. A null getFirst() or getSecond() fails on unboxing.
        return result != null
                ? (Boolean) result.getFirst()
                && !(Boolean) result.getSecond()
                ? Boolean.TRUE
                : !(Boolean) result.getFirst()
                && (Boolean) result.getSecond()
                ? Boolean.FALSE
                : null
                : null;
    }
}
