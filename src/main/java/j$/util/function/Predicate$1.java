/*
 * Predicate holding one predicate, f$0, that is fixed at construction. test passes it and the
 * argument to Predicate$_CC.$private$lambda$negate$1 and returns that result. and, negate and or
 * delegate to Predicate$_CC with this instance.
 */
package j$.util.function;

import java.util.function.Predicate;

public final class Predicate$1 implements Predicate {
    public final Predicate f$0;

    public Predicate$1(Predicate first) {
        this.f$0 = first;
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return Predicate$_CC.$private$lambda$negate$1(this.f$0, obj);
    }
}
