/*
 * Predicate whose test casts its argument to String and returns
 * DesugarUnixPath._lambda$getFileNames$0 for it, so a non-String argument throws
 * ClassCastException. and, negate and or pass this instance to the Predicate$_CC helpers.
 */
package j$.desugar.sun.nio.fs;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class DesugarUnixPath$1 implements Predicate {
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
        return DesugarUnixPath._lambda$getFileNames$0((String) obj);
    }
}
