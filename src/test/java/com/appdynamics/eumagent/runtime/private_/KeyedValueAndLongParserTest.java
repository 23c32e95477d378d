/*
 * Checks that KeyedValue sorts by its numeric key, negatives included, and that LongParser accepts
 * only non-negative whole numbers and gives null for anything else, null included.
 */
package com.appdynamics.eumagent.runtime.private_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class KeyedValueAndLongParserTest {

    @Test
    public void keyedValuesSortByKey() {
        // Keys 30, -1 and 7 sort to -1, 7 and 30, giving a, b, c; sorting the keys as text would
        // give -1, 30, 7 instead.
        List<KeyedValue> values = new ArrayList<>(List.of(
                new KeyedValue(30L, "c"), new KeyedValue(-1L, "a"), new KeyedValue(7L, "b")));
        Collections.sort(values);
        assertEquals("a", values.get(0).value);
        assertEquals("b", values.get(1).value);
        assertEquals("c", values.get(2).value);
    }

    @Test
    public void parsesOnlyNonNegativeLongs() {
        assertEquals(Long.valueOf(0L), LongParser.parseNonNegativeLong("0"));
        assertEquals(Long.valueOf(42L), LongParser.parseNonNegativeLong("42"));
        assertNull(LongParser.parseNonNegativeLong("-1"));
        assertNull(LongParser.parseNonNegativeLong("4x"));
        assertNull(LongParser.parseNonNegativeLong(null));
    }
}
