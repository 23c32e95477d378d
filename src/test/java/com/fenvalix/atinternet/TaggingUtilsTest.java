/*
 * Checks how TaggingUtils.getEventProperties splits a "::"-separated name. The last piece becomes
 * the property's value, and earlier pieces become numbered chapter keys.
 */
package com.fenvalix.atinternet;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class TaggingUtilsTest {

    @Test
    public void splitsANameIntoThePropertyAndItsChapters() {
        Map<String, String> expected = new HashMap<>();
        expected.put("page", "c");
        expected.put("page_chapter1", "a");
        expected.put("page_chapter2", "b");
        assertEquals(expected, TaggingUtils.getEventProperties("page", "a::b::c"));

        // A name without the separator yields a single entry and no chapter keys.
        assertEquals(Map.of("page", "home"), TaggingUtils.getEventProperties("page", "home"));
    }
}
