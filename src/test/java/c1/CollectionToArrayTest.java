/*
 * Checks the arrays that d_2 is expected to make from a list: new ones, or the array the caller
 * passes in.
 */
package c1;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class CollectionToArrayTest {
    final List<Object> xy = Arrays.asList("x", "y");

    @Test public void aGivesElementsInOrder() {
        assertArrayEquals(new Object[] {"x", "y"}, d_2.a(xy));
        // An empty list is expected to give the shared d_2.a array rather than a new one.
        assertSame(d_2.a, d_2.a(List.of()));
    }

    @Test public void bFillsGivenArrayOrMakesNewOne() {
        Object[] large = {"a", "b", "c", "d"};
        assertSame(large, d_2.b(xy, large));
        // The given array is longer than the list, so it gets null just past the last element, and
        // later slots keep their values.
        assertArrayEquals(new Object[] {"x", "y", null, "d"}, large);
        Object[] small = d_2.b(xy, new String[1]);
        // An array that is too small is not used; the new array keeps the runtime type String[].
        assertEquals(String[].class, small.getClass());
        assertArrayEquals(new Object[] {"x", "y"}, small);
        Object[] one = {"a"};
        assertSame(one, d_2.b(List.of(), one));
        assertNull(one[0]);
    }

    @Test public void bErrors() {
        assertThrows(NullPointerException.class, () -> d_2.b(xy, null));
        assertThrows(ArrayStoreException.class, () -> d_2.b(List.of(1), new String[1]));
    }
}
