package core.result;

import Wr.q;

public abstract class BooleanResultMapper {
    public static final Boolean mapResult(q result) {
        return computeResult(result);
    }

    private static final Boolean computeResult(q result) {
        // Returns TRUE for e and not f, FALSE for f and not e, and null otherwise, including for a
        // null result. A null e() or f() fails on unboxing.
        return result != null
                ? (Boolean) result.e()
                && !(Boolean) result.f()
                ? Boolean.TRUE
                : !(Boolean) result.e()
                && (Boolean) result.f()
                ? Boolean.FALSE
                : null
                : null;
    }
}
