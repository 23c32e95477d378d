package com.fenvalix.atinternet;

import java.util.HashMap;
import java.util.Map;

final public class TaggingUtils {
    // The last "::" segment becomes the property value, the preceding ones <property>_chapter1, _chapter2, ...
    public static Map getEventProperties(String property, String name) {
        Map map = new HashMap();
        // "home::news::article" yields page="article", page_chapter1="home" and
        // page_chapter2="news". A name without "::" yields only the property.
        String[] items = name.split("::");
        for (int i = 0; i < items.length; i++) {
            if (i == 0) {
                map.put(property, items[items.length - 1]);
            } else {
                map.put(property + "_chapter" + i, items[i - 1]);
            }
        }
        return map;
    }
}
