/*
 * Checks that the predicate DesugarUnixPath$1 accepts a non-empty name, rejects an empty one, and
 * that its negate inverts the result.
 */
package j$.desugar.sun.nio.fs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.function.Predicate;
import org.junit.Test;

public class DesugarPredicatesTest {
    @Test
    public void fileNameFilterKeepsNonEmptyNames() {
        Predicate names = new DesugarUnixPath$1();
        assertTrue(names.test("dir"));
        assertFalse(names.test(""));
        assertFalse(names.negate().test("dir"));
    }
}
