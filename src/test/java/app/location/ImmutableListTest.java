/*
 * Checks the location package's ImmutableList: copyOf with a null element, the shared empty list,
 * nested subList views, equality with an ordinary list, and refused mutation.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

/** The location client's immutable lists: null elements refused, views share their parent, mutators throw. */
public class ImmutableListTest {

    @Test
    public void copyRefusesNullNamingItsIndex() {
        try {
            ImmutableList.copyOf(Arrays.asList("a", null));
            fail();
        } catch (NullPointerException expected) {
            // The message names the position of the first null, here index 1.
            assertEquals("at index 1", expected.getMessage());
        }
        // An empty source copies to the very instance that of() returns, not to a new list.
        assertSame(ImmutableList.of(), ImmutableList.copyOf(new LinkedList<>()));
    }

    @Test
    public void subListsAreFlatViewsThatCompareLikeLists() {
        ImmutableList list = ImmutableList.copyOf(Arrays.asList("a", "b", "c", "d"));
        // subList(1, 4) holds b, c, d, and its subList(1, 3) holds c, d. The nested view still
        // refers to the original list, not to the middle view.
        ImmutableList view = list.subList(1, 4).subList(1, 3);
        List<String> expected = new LinkedList<>(Arrays.asList("c", "d"));
        assertEquals(expected, view);
        // Equality is checked in both directions against a LinkedList, and the hash codes match,
        // as the List contract requires.
        assertEquals(view, expected);
        assertEquals(expected.hashCode(), view.hashCode());
        assertSame(list, ((ImmutableSubList) view).list);
        assertEquals(Arrays.asList("c", "d"), ImmutableList.copyOf(view));
        try {
            // Index 2 is out of range for the two-element view even though the parent has four
            // elements.
            view.get(2);
            fail();
        } catch (IndexOutOfBoundsException expected2) {
            // the view's own length bounds the index
        }
        try {
            list.add("e");
            fail();
        } catch (UnsupportedOperationException expected2) {
            // immutable
        }
    }
}
