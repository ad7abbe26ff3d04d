/*
 * Checks SizeSpec.specs: 30 entries with ids 1 to 30 in order, each totalCost equal to the sum of
 * count * (value + level) over its parts, pinned at 8 for id 1 and 2178 for id 24.
 */
package app.table;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SizeSpecTest {
    @Test
    public void costsMatchTable() {
        SizeSpec[] specs = SizeSpec.specs;
        assertEquals(30, specs.length);
        for (int i = 0; i < specs.length; i++) {
            int sum = 0;
            for (SizeSpec.Component c : specs[i].components.parts) sum += c.count * (c.value + specs[i].components.level);
            assertEquals(i + 1, specs[i].id);
            assertEquals("id " + (i + 1), sum, specs[i].totalCost);
        }
        assertEquals(8, specs[0].totalCost);
        assertEquals(2178, specs[23].totalCost);
    }
}
