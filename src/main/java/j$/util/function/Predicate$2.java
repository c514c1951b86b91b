/*
 * Predicate holding two predicates, f$0 and f$1, that are fixed at construction. test passes both,
 * plus the argument, to Predicate$_CC.$private$lambda$or$2 and returns its answer. and, negate and
 * or hand this instance to Predicate$_CC.
 */
package j$.util.function;

import java.util.function.Predicate;

public final class Predicate$2 implements Predicate {
    public final Predicate f$0;
    public final Predicate f$1;

    public Predicate$2(Predicate first, Predicate second) {
        this.f$0 = first;
        this.f$1 = second;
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
        return Predicate$_CC.$private$lambda$or$2(this.f$0, this.f$1, obj);
    }
}
