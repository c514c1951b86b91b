/*
 * Checks that the resource ids aapt compiled into target/aapt/R.txt equal the constants of the R
 * class on the test classpath. R.txt is read into a map keyed "type/name", then each nested R
 * class is walked by reflection, and each int field the map also holds is compared. Styleable
 * entries are skipped on both sides.
 */
package com.elvarex.cloudstream3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

/** Every resource that the build defines has the id that the given R.java holds for it. */
public class RIdsTest {
    @Test
    public void definedResourcesKeepTheGivenIds() throws Exception {
        Map<String, Integer> compiled = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("target/aapt/R.txt"))) {
            String[] p = line.split(" ", 4); // int <type> <name> 0x7f...
            // The split limit of 4 keeps the value whole, and Integer.decode reads its 0x prefix,
            // so "0x7f010000" becomes 2130771968.
            if (p[0].equals("int") && !p[1].equals("styleable")) compiled.put(p[1] + "/" + p[2], Integer.decode(p[3]));
        }
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            if (type.getSimpleName().equals("styleable")) continue;
            for (Field f : type.getDeclaredFields()) {
                String key = type.getSimpleName() + "/" + f.getName();
                if (f.getType() != int.class || !compiled.containsKey(key)) continue;
                assertEquals(key, compiled.get(key), (Integer) f.getInt(null));
                checked++;
            }
        }
        // Fails when no field matched, so an empty or unrelated R.txt cannot pass.
        assertTrue("resources defined: " + checked, checked > 0);
    }
}
