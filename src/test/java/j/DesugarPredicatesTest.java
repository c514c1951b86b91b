package j;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import j$.desugar.sun.nio.fs.DesugarUnixPath$1;
import j$.util.function.Predicate$_CC;
import java.util.function.Predicate;
import org.junit.Test;

public class DesugarPredicatesTest {
    @Test
    public void andNegateOrCombineAsTheirOperands() {
        Predicate<Object> isString = o -> o instanceof String;
        Predicate<Object> isShort = o -> o.toString().length() < 3;
        Predicate and = Predicate$_CC.$default$and(isString, isShort);
        assertTrue(and.test("ab"));
        assertFalse(and.test("abcd"));
        assertFalse(and.test(12));
        Predicate or = Predicate$_CC.$default$or(isString, isShort);
        assertTrue(or.test(12));
        assertFalse(or.test(12345));
        Predicate notAnd = and.negate();
        assertTrue(notAnd.test("abcd"));
        assertTrue(notAnd.or(isString).and(isShort).test("x"));
    }

    @Test
    public void fileNameFilterKeepsNonEmptyNames() {
        Predicate names = new DesugarUnixPath$1();
        assertTrue(names.test("dir"));
        assertFalse(names.test(""));
        assertFalse(names.negate().test("dir"));
    }
}
