// Stand-in for the desugaring runtime's Predicate$_CC (outside code that no registry serves):
// the default methods of java.util.function.Predicate and the lambdas behind them.
package j$.util.function;

import java.util.function.Predicate;

public final class Predicate$_CC {
    private Predicate$_CC() {}

    public static Predicate $default$and(Predicate self, Predicate other) {
        return new Predicate$0(self, other);
    }

    public static Predicate $default$negate(Predicate self) {
        return new Predicate$1(self);
    }

    public static Predicate $default$or(Predicate self, Predicate other) {
        return new Predicate$2(self, other);
    }

    public static boolean $private$lambda$and$0(Predicate first, Predicate second, Object obj) {
        return first.test(obj) && second.test(obj);
    }

    public static boolean $private$lambda$negate$1(Predicate self, Object obj) {
        return !self.test(obj);
    }

    public static boolean $private$lambda$or$2(Predicate first, Predicate second, Object obj) {
        return first.test(obj) || second.test(obj);
    }
}
