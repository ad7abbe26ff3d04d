/*
 * Fixed table of square and rectangular symbol size entries, each holding an id, a width and
 * height, two minimum dimensions and a group of components. The cost is derived once in the
 * constructor from the group's level and each part's count and value. The static specs array is
 * built at class load from the nested Component and ComponentGroup types, and toString reports
 * only the id.
 */
package app.table;

public final class SizeSpec {
    public final int id;
    public final int width;
    public final int height;
    public final int totalCost;
    public final int minWidth;
    public final int minHeight;

    public final ComponentGroup components;


    /**
     * Stores the arguments as given without range checks, then folds every part of the group into
     * totalCost, so the group and its parts must be non-null.
     */
    public SizeSpec(int id, int width, int height, int minWidth, int minHeight, ComponentGroup components) {
        this.id = id;
        this.width = width;
        this.height = height;

        this.minWidth = minWidth;
        this.minHeight = minHeight;

        this.components = components;

        // Sum over all parts of count * (value + level)
        final int cellCost = components.level;
        int totalCost = 0;
        for (Component x : components.parts) {
            // Worked example: spec 1 has level 5 and one part of count 1, value 3, giving 5*1 +
            // 3*1 = 8. Spec 24 has level 62 and parts (8,156) and (2,155), giving 62*8 + 156*8 +
            // 62*2 + 155*2 = 2178.
            totalCost += cellCost * x.count + x.value * x.count;
        }
        this.totalCost = totalCost;
    }

    /**
     * Ids run 1 to 30 in array order, so specs[i].id equals i + 1. Only the last six entries have
     * width different from height.
     */
    public final static SizeSpec[] specs = {
            new SizeSpec(1, 10, 10, 8, 8, new ComponentGroup(5, new Component(1, 3))),
            new SizeSpec(2, 12, 12, 10, 10, new ComponentGroup(7, new Component(1, 5))),
            new SizeSpec(3, 14, 14, 12, 12, new ComponentGroup(10, new Component(1, 8))),
            new SizeSpec(4, 16, 16, 14, 14, new ComponentGroup(12, new Component(1, 12))),
            new SizeSpec(5, 18, 18, 16, 16, new ComponentGroup(14, new Component(1, 18))),
            new SizeSpec(6, 20, 20, 18, 18, new ComponentGroup(18, new Component(1, 22))),
            new SizeSpec(7, 22, 22, 20, 20, new ComponentGroup(20, new Component(1, 30))),
            new SizeSpec(8, 24, 24, 22, 22, new ComponentGroup(24, new Component(1, 36))),
            new SizeSpec(9, 26, 26, 24, 24, new ComponentGroup(28, new Component(1, 44))),

            new SizeSpec(10, 32, 32, 14, 14, new ComponentGroup(36, new Component(1, 62))),
            new SizeSpec(11, 36, 36, 16, 16, new ComponentGroup(42, new Component(1, 86))),
            new SizeSpec(12, 40, 40, 18, 18, new ComponentGroup(48, new Component(1, 114))),
            new SizeSpec(13, 44, 44, 20, 20, new ComponentGroup(56, new Component(1, 144))),
            new SizeSpec(14, 48, 48, 22, 22, new ComponentGroup(68, new Component(1, 174))),

            new SizeSpec(15, 52, 52, 24, 24, new ComponentGroup(42, new Component(2, 102))),
            new SizeSpec(16, 64, 64, 14, 14, new ComponentGroup(56, new Component(2, 140))),
            new SizeSpec(17, 72, 72, 16, 16, new ComponentGroup(36, new Component(4, 92))),
            new SizeSpec(18, 80, 80, 18, 18, new ComponentGroup(48, new Component(4, 114))),
            new SizeSpec(19, 88, 88, 20, 20, new ComponentGroup(56, new Component(4, 144))),
            new SizeSpec(20, 96, 96, 22, 22, new ComponentGroup(68, new Component(4, 174))),

            new SizeSpec(21, 104, 104, 24, 24, new ComponentGroup(56, new Component(6, 136))),
            new SizeSpec(22, 120, 120, 18, 18, new ComponentGroup(68, new Component(6, 175))),

            new SizeSpec(23, 132, 132, 20, 20, new ComponentGroup(62, new Component(8, 163))),
            new SizeSpec(24, 144, 144, 22, 22, new ComponentGroup(62, new Component(8, 156), new Component(2, 155))),

            // Rectangular symbols
            new SizeSpec(25, 8, 18, 6, 16, new ComponentGroup(7, new Component(1, 5))),
            new SizeSpec(26, 8, 32, 6, 14, new ComponentGroup(11, new Component(1, 10))),
            new SizeSpec(27, 12, 26, 10, 24, new ComponentGroup(14, new Component(1, 16))),
            new SizeSpec(28, 12, 36, 10, 16, new ComponentGroup(18, new Component(1, 22))),
            new SizeSpec(29, 16, 36, 14, 16, new ComponentGroup(24, new Component(1, 32))),
            new SizeSpec(30, 16, 48, 14, 22, new ComponentGroup(28, new Component(1, 49))),
    };

    /**
     * One part of a group; count multiplies both the group level and value in the cost sum.
     */
    public static final class Component {
        public final int count;
        public final int value;

        public Component(int count, int value) {
            this.count = count;
            this.value = value;
        }
    }

    /**
     * A level shared by one or two parts; the level is charged once per unit of count in each
     * part.
     */
    public static final class ComponentGroup {
        public final int level;
        public final Component[] parts;

        public ComponentGroup(int level, Component component) {
            this.level = level;
            this.parts = new Component[]{component};
        }

        /**
         * Within this table only spec 24 uses the two-part form.
         */
        public ComponentGroup(int level, Component component, Component component2) {
            this.level = level;
            this.parts = new Component[]{component, component2};
        }
    }

    /**
     * Gives the bare id, so string displays of a spec show just its number.
     */
    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
