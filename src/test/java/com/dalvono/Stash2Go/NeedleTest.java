/*
 * Checks the own needle and hook list, grouped under one heading per type, and that its create
 * entry hands an outside view intent to the web needle chart.
 */
package com.dalvono.Stash2Go;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/** Needles & Hooks (tile "Needles & Hooks"). */
public class NeedleTest extends AppTest {
    @Test
    public void needlesAreListedUnderTheirType() throws Exception {
        d.tap("Needles");
        // The first seven texts alternate a type heading with the needles under it: Circular holds
        // two, Double pointed one and Hook one.
        assertEquals(List.of("Circular", "US 4 - 3.5 mm: bamboo, 80 cm", "US 8 - 5.0 mm", "Double pointed", "US 1 - 2.25 mm: set of 5",
                "Hook", "US 8 - 5.0 mm: ergonomic handle"), d.texts().subList(0, 7));
        assertShows("needles and hooks of knitwit");
    }

    @Test
    public void createNeedleEntryOpensTheNeedleChartOnRavelry() throws Exception {
        d.tap("Needles");
        d.menu("menu");
        d.willAnswer(null, "OK");
        d.tap("Create Needle Entry");
        assertEquals("https://www.ravelry.com/people/knitwit/needles/chart", d.outsideIntents.get(d.outsideIntents.size() - 1).getDataString());
    }
}
