/*
 * Holds fixed tables of integer attribute ids as public arrays, plus int constants that give
 * positions inside some of those arrays. The static initializer fills every array once, when the
 * class is first initialized. After that, nothing here changes them. A caller picks an array and
 * reads one slot using the constant whose name begins with that array's name. For example,
 * styleableAttrsGroup21[styleableAttrsGroup21Index2] yields 2130969090. The only state is these
 * shared static arrays, and the constructor adds nothing to it.
 */
package app.resource.ids;

/**
 * Attribute id sets for styled views, each followed by the positions of its attributes.
 */
public final class ResourceIds {
    /**
     * Blank final, so its value comes only from the static block below. The array holds 29 ids in
     * ascending order, and no constant in this class names positions in it. The final modifier
     * fixes only the reference. A write to an element would be seen by every other reader, so
     * callers must treat the contents as read-only.
     */
    public static final int[] styleableAttrsPrimary;
    /**
     * One-element array. Its single id also sits at position 0 of styleableAttrsGroup32 and
     * styleableAttrsGroup45. Each of those is a separate array object, so the three share values
     * but not storage.
     */
    public static final int[] styleableAttrsTheme;
    /**
     * One-element array. Its id equals the first entry of styleableAttrsGroup24.
     */
    public static final int[] styleableAttrsFlags;
    /**
     * Zero-length array. Reading any index from it throws ArrayIndexOutOfBoundsException, and no
     * index constant points into it, so callers may only pass it whole or check its length.
     */
    public static final int[] emptyAttrs;
    /**
     * Six ascending ids. The first two, 2130968647 and 2130968655, also open
     * styleableAttrsPrimary.
     */
    public static final int[] styleableAttrsCompact;
    public static final int[] styleableAttrsGroup06;
    public static final int[] styleableAttrsGroup07;
    public static final int[] styleableAttrsGroup08;
    public static final int[] styleableAttrsGroup09;
    public static final int[] styleableAttrsGroup10;
    public static final int[] styleableAttrsGroup11;
    public static final int[] styleableAttrsGroup12;
    /**
     * Two ids, and both positions are named by styleableAttrsGroup13Index0 and
     * styleableAttrsGroup13Index1.
     */
    public static final int[] styleableAttrsGroup13;
    public static final int[] styleableAttrsGroup14;
    public static final int[] styleableAttrsGroup15;
    public static final int[] styleableAttrsGroup16;
    public static final int[] styleableAttrsGroup17;
    public static final int[] styleableAttrsGroup18;
    /**
     * Five ids, and every position from 0 to 4 has a named constant.
     */
    public static final int[] styleableAttrsGroup19;
    public static final int[] styleableAttrsGroup20;
    /**
     * Twelve ids, with constants naming positions 0 through 11. Index11 is therefore the last
     * valid slot.
     */
    public static final int[] styleableAttrsGroup21;
    /**
     * Eleven ids. The constants name positions 0 to 9 only, so position 10, holding 2130969443, is
     * reachable only by a literal index.
     */
    public static final int[] styleableAttrsGroup22;
    public static final int[] styleableAttrsGroup23;
    public static final int[] styleableAttrsGroup24;
    /**
     * Forty ids. Constants cover positions 0 to 35 and 37 to 39. Position 36, holding 2130969443,
     * has no named constant.
     */
    public static final int[] styleableAttrsGroup25;
    /**
     * Six ids, all named by styleableAttrsGroup26Index0 through Index5.
     */
    public static final int[] styleableAttrsGroup26;
    public static final int[] styleableAttrsGroup27;
    public static final int[] styleableAttrsGroup28;
    public static final int[] styleableAttrsGroup29;
    public static final int[] styleableAttrsGroup30;
    public static final int[] styleableAttrsGroup31;
    public static final int[] styleableAttrsGroup32;
    public static final int[] styleableAttrsGroup33;
    public static final int[] styleableAttrsGroup34;
    /**
     * Two ids. The first, 2130968666, is also the only entry of styleableAttrsGroup37.
     */
    public static final int[] styleableAttrsGroup35;
    /**
     * Sixteen ids. Constants name positions 0 to 11, 14 and 15. Positions 12 and 13, holding
     * 2130969440 and 2130969443, are unnamed.
     */
    public static final int[] styleableAttrsGroup36;
    /**
     * One id, the same value as position 0 of styleableAttrsGroup35.
     */
    public static final int[] styleableAttrsGroup37;
    public static final int[] styleableAttrsGroup38;
    public static final int[] styleableAttrsGroup39;
    public static final int[] styleableAttrsGroup40;
    /**
     * Three ids, all three positions named.
     */
    public static final int[] styleableAttrsGroup41;
    public static final int[] styleableAttrsGroup42;
    public static final int[] styleableAttrsGroup43;
    public static final int[] styleableAttrsGroup44;
    public static final int[] styleableAttrsGroup45;
    public static final int[] styleableAttrsGroup46;
    /**
     * Four consecutive ids, 2130968650 to 2130968653, each with a named position.
     */
    public static final int[] styleableAttrsGroup47;
    public static final int[] styleableAttrsGroup48;
    /**
     * Twenty ids. Constants skip positions 16 and 17, which hold 2130969440 and 2130969443.
     */
    public static final int[] styleableAttrsGroup49;
    public static final int[] styleableAttrsGroup50;
    /**
     * Nine ids. Constants name positions 1 to 8 only, so position 0, holding 16843277, has no
     * name.
     */
    public static final int[] styleableAttrsGroup51;
    /**
     * Ten ids, with constants naming positions 0 through 9.
     */
    public static final int[] styleableAttrsGroup52;
    public static final int[] styleableAttrsGroup53;
    /**
     * Two ids. The second, 2130969645, is also the only entry of styleableAttrsGroup55 and
     * styleableAttrsGroup77.
     */
    public static final int[] styleableAttrsGroup54;
    public static final int[] styleableAttrsGroup55;
    /**
     * Two ids, 2130969440 and 2130969443. The same pair appears inside several larger arrays here,
     * for example at positions 9 and 10 of styleableAttrsGroup22.
     */
    public static final int[] styleableAttrsGroup56;
    /**
     * Two ids. These are the last two entries of styleableAttrsGroup58, which adds 16842804 in
     * front of them.
     */
    public static final int[] styleableAttrsGroup57;
    /**
     * Three ids. Because of the leading 16842804, an id shared with styleableAttrsGroup57 sits one
     * slot later here. For example, 2130969225 is at position 1 in Group57 but at position 2 in
     * this array.
     */
    public static final int[] styleableAttrsGroup58;
    public static final int[] styleableAttrsGroup59;
    public static final int[] styleableAttrsGroup60;
    public static final int[] styleableAttrsGroup61;
    public static final int[] styleableAttrsGroup62;
    public static final int[] styleableAttrsGroup63;
    public static final int[] styleableAttrsGroup64;
    public static final int[] styleableAttrsGroup65;
    public static final int[] styleableAttrsGroup66;
    public static final int[] styleableAttrsGroup67;
    /**
     * Single id, reached through styleableAttrsGroup68Index0.
     */
    public static final int[] styleableAttrsGroup68;
    public static final int[] styleableAttrsGroup69;
    /**
     * Ten ids with constants naming positions 0 to 9. The values skip 2130968854, so the run is
     * not contiguous.
     */
    public static final int[] styleableAttrsGroup70;
    public static final int[] styleableAttrsGroup71;
    /**
     * Six ids, all six positions named.
     */
    public static final int[] styleableAttrsGroup72;
    public static final int[] styleableAttrsGroup73;
    public static final int[] styleableAttrsGroup74;
    public static final int[] styleableAttrsGroup75;
    public static final int[] styleableAttrsGroup76;
    public static final int[] styleableAttrsGroup77;
    public static final int[] styleableAttrsGroup78;
    /**
     * Twenty-five ids, all named from Index0 to Index24. The values skip 2130969532, so position
     * 22 holds 2130969533.
     */
    public static final int[] styleableAttrsGroup79;
    /**
     * Sixteen ids. Constants name positions 0 to 10, 12 and 14. Positions 11, 13 and 15 have no
     * named constant.
     */
    public static final int[] styleableAttrsGroup80;
    /**
     * Fifty ids, the largest array with named positions. Constants cover 0 to 42 and 45 to 49.
     * Positions 43 and 44 hold 2130969440 and 2130969443 and are unnamed.
     */
    public static final int[] styleableAttrsGroup81;
    /**
     * Three ids, all named, starting with 16842804.
     */
    public static final int[] styleableAttrsGroup82;
    public static final int[] styleableAttrsGroup83;
    public static final int[] styleableAttrsGroup84;
    public static final int[] styleableAttrsGroup85;
    public static final int[] styleableAttrsGroup86;
    /**
     * Last of the arrays. Like most groups from 83 on, no constant in this class names its
     * positions.
     */
    public static final int[] styleableAttrsGroup87;
    /**
     * Each index constant is a compile-time constant, so the compiler copies its value into any
     * class that uses it. Changing a value here has no effect on already compiled callers until
     * they are rebuilt. Every constant's value equals the number after "Index" in its name. It is
     * only valid against the array whose name forms its prefix.
     */
    public static final int styleableAttrsGroup13Index0 = 0;
    public static final int styleableAttrsGroup13Index1 = 1;
    /**
     * These five constants cover every slot of styleableAttrsGroup19. For example, Index3 reads
     * 2130969270.
     */
    public static final int styleableAttrsGroup19Index0 = 0;
    public static final int styleableAttrsGroup19Index1 = 1;
    public static final int styleableAttrsGroup19Index2 = 2;
    public static final int styleableAttrsGroup19Index3 = 3;
    public static final int styleableAttrsGroup19Index4 = 4;
    /**
     * Positions run from 0 to 11, matching the twelve-entry styleableAttrsGroup21. For example,
     * Index11 reads 2130969277.
     */
    public static final int styleableAttrsGroup21Index0 = 0;
    public static final int styleableAttrsGroup21Index1 = 1;
    public static final int styleableAttrsGroup21Index2 = 2;
    public static final int styleableAttrsGroup21Index3 = 3;
    public static final int styleableAttrsGroup21Index4 = 4;
    public static final int styleableAttrsGroup21Index5 = 5;
    public static final int styleableAttrsGroup21Index6 = 6;
    public static final int styleableAttrsGroup21Index7 = 7;
    public static final int styleableAttrsGroup21Index8 = 8;
    public static final int styleableAttrsGroup21Index9 = 9;
    public static final int styleableAttrsGroup21Index10 = 10;
    public static final int styleableAttrsGroup21Index11 = 11;
    /**
     * Positions stop at 9 even though styleableAttrsGroup22 has eleven entries. Index9 reads
     * 2130969440.
     */
    public static final int styleableAttrsGroup22Index0 = 0;
    public static final int styleableAttrsGroup22Index1 = 1;
    public static final int styleableAttrsGroup22Index2 = 2;
    public static final int styleableAttrsGroup22Index3 = 3;
    public static final int styleableAttrsGroup22Index4 = 4;
    public static final int styleableAttrsGroup22Index5 = 5;
    public static final int styleableAttrsGroup22Index6 = 6;
    public static final int styleableAttrsGroup22Index7 = 7;
    public static final int styleableAttrsGroup22Index8 = 8;
    public static final int styleableAttrsGroup22Index9 = 9;
    /**
     * For styleableAttrsGroup25. Index0 reads 16842804, and Index6 reads 2130968748, the first
     * entry above the 16843237 range in this array.
     */
    public static final int styleableAttrsGroup25Index0 = 0;
    public static final int styleableAttrsGroup25Index1 = 1;
    public static final int styleableAttrsGroup25Index2 = 2;
    public static final int styleableAttrsGroup25Index3 = 3;
    public static final int styleableAttrsGroup25Index4 = 4;
    public static final int styleableAttrsGroup25Index5 = 5;
    public static final int styleableAttrsGroup25Index6 = 6;
    public static final int styleableAttrsGroup25Index7 = 7;
    public static final int styleableAttrsGroup25Index8 = 8;
    public static final int styleableAttrsGroup25Index9 = 9;
    public static final int styleableAttrsGroup25Index10 = 10;
    public static final int styleableAttrsGroup25Index11 = 11;
    public static final int styleableAttrsGroup25Index12 = 12;
    public static final int styleableAttrsGroup25Index13 = 13;
    public static final int styleableAttrsGroup25Index14 = 14;
    public static final int styleableAttrsGroup25Index15 = 15;
    public static final int styleableAttrsGroup25Index16 = 16;
    public static final int styleableAttrsGroup25Index17 = 17;
    public static final int styleableAttrsGroup25Index18 = 18;
    public static final int styleableAttrsGroup25Index19 = 19;
    public static final int styleableAttrsGroup25Index20 = 20;
    public static final int styleableAttrsGroup25Index21 = 21;
    public static final int styleableAttrsGroup25Index22 = 22;
    public static final int styleableAttrsGroup25Index23 = 23;
    public static final int styleableAttrsGroup25Index24 = 24;
    public static final int styleableAttrsGroup25Index25 = 25;
    public static final int styleableAttrsGroup25Index26 = 26;
    public static final int styleableAttrsGroup25Index27 = 27;
    public static final int styleableAttrsGroup25Index28 = 28;
    public static final int styleableAttrsGroup25Index29 = 29;
    public static final int styleableAttrsGroup25Index30 = 30;
    public static final int styleableAttrsGroup25Index31 = 31;
    public static final int styleableAttrsGroup25Index32 = 32;
    public static final int styleableAttrsGroup25Index33 = 33;
    public static final int styleableAttrsGroup25Index34 = 34;
    public static final int styleableAttrsGroup25Index35 = 35;
    /**
     * The sequence jumps from 35 to 37, so counting constants does not give the position. Index37
     * reads 2130969450, and Index39, the last slot, reads 2130969582.
     */
    public static final int styleableAttrsGroup25Index37 = 37;
    public static final int styleableAttrsGroup25Index38 = 38;
    public static final int styleableAttrsGroup25Index39 = 39;
    /**
     * All six slots of styleableAttrsGroup26. Index4 reads 2130969460.
     */
    public static final int styleableAttrsGroup26Index0 = 0;
    public static final int styleableAttrsGroup26Index1 = 1;
    public static final int styleableAttrsGroup26Index2 = 2;
    public static final int styleableAttrsGroup26Index3 = 3;
    public static final int styleableAttrsGroup26Index4 = 4;
    public static final int styleableAttrsGroup26Index5 = 5;
    /**
     * Named slots of styleableAttrsGroup35. Index1 reads 2130968667.
     */
    public static final int styleableAttrsGroup35Index0 = 0;
    public static final int styleableAttrsGroup35Index1 = 1;
    /**
     * For styleableAttrsGroup36. Index3 reads 2130968947, a value that also appears in many other
     * arrays here at different positions.
     */
    public static final int styleableAttrsGroup36Index0 = 0;
    public static final int styleableAttrsGroup36Index1 = 1;
    public static final int styleableAttrsGroup36Index2 = 2;
    public static final int styleableAttrsGroup36Index3 = 3;
    public static final int styleableAttrsGroup36Index4 = 4;
    public static final int styleableAttrsGroup36Index5 = 5;
    public static final int styleableAttrsGroup36Index6 = 6;
    public static final int styleableAttrsGroup36Index7 = 7;
    public static final int styleableAttrsGroup36Index8 = 8;
    public static final int styleableAttrsGroup36Index9 = 9;
    public static final int styleableAttrsGroup36Index10 = 10;
    public static final int styleableAttrsGroup36Index11 = 11;
    /**
     * Jumps from 11 to 14. Index14 reads 2130969450, and Index15, the last slot, reads 2130969643.
     */
    public static final int styleableAttrsGroup36Index14 = 14;
    public static final int styleableAttrsGroup36Index15 = 15;
    /**
     * Only valid slot of the one-entry styleableAttrsGroup37.
     */
    public static final int styleableAttrsGroup37Index0 = 0;
    /**
     * Both slots of styleableAttrsGroup38. Index1 reads 2130969226.
     */
    public static final int styleableAttrsGroup38Index0 = 0;
    public static final int styleableAttrsGroup38Index1 = 1;
    /**
     * All three slots of styleableAttrsGroup41. Index2 reads 2130969035.
     */
    public static final int styleableAttrsGroup41Index0 = 0;
    public static final int styleableAttrsGroup41Index1 = 1;
    public static final int styleableAttrsGroup41Index2 = 2;
    /**
     * All four slots of styleableAttrsGroup47.
     */
    public static final int styleableAttrsGroup47Index0 = 0;
    public static final int styleableAttrsGroup47Index1 = 1;
    public static final int styleableAttrsGroup47Index2 = 2;
    public static final int styleableAttrsGroup47Index3 = 3;
    /**
     * For styleableAttrsGroup49. Index4 reads 16843237, and Index5 reads 2130968657.
     */
    public static final int styleableAttrsGroup49Index0 = 0;
    public static final int styleableAttrsGroup49Index1 = 1;
    public static final int styleableAttrsGroup49Index2 = 2;
    public static final int styleableAttrsGroup49Index3 = 3;
    public static final int styleableAttrsGroup49Index4 = 4;
    public static final int styleableAttrsGroup49Index5 = 5;
    public static final int styleableAttrsGroup49Index6 = 6;
    public static final int styleableAttrsGroup49Index7 = 7;
    public static final int styleableAttrsGroup49Index8 = 8;
    public static final int styleableAttrsGroup49Index9 = 9;
    public static final int styleableAttrsGroup49Index10 = 10;
    public static final int styleableAttrsGroup49Index11 = 11;
    public static final int styleableAttrsGroup49Index12 = 12;
    public static final int styleableAttrsGroup49Index13 = 13;
    public static final int styleableAttrsGroup49Index14 = 14;
    public static final int styleableAttrsGroup49Index15 = 15;
    /**
     * Jumps from 15 to 18. Index18 reads 2130969490, and Index19, the last slot, reads 2130969491.
     */
    public static final int styleableAttrsGroup49Index18 = 18;
    public static final int styleableAttrsGroup49Index19 = 19;
    /**
     * Numbering starts at 1 for styleableAttrsGroup51. Index1 reads 2130968881, and Index8, the
     * last slot, reads 2130969675.
     */
    public static final int styleableAttrsGroup51Index1 = 1;
    public static final int styleableAttrsGroup51Index2 = 2;
    public static final int styleableAttrsGroup51Index3 = 3;
    public static final int styleableAttrsGroup51Index4 = 4;
    public static final int styleableAttrsGroup51Index5 = 5;
    public static final int styleableAttrsGroup51Index6 = 6;
    public static final int styleableAttrsGroup51Index7 = 7;
    public static final int styleableAttrsGroup51Index8 = 8;
    /**
     * All ten slots of styleableAttrsGroup52. Index9 reads 2130969113.
     */
    public static final int styleableAttrsGroup52Index0 = 0;
    public static final int styleableAttrsGroup52Index1 = 1;
    public static final int styleableAttrsGroup52Index2 = 2;
    public static final int styleableAttrsGroup52Index3 = 3;
    public static final int styleableAttrsGroup52Index4 = 4;
    public static final int styleableAttrsGroup52Index5 = 5;
    public static final int styleableAttrsGroup52Index6 = 6;
    public static final int styleableAttrsGroup52Index7 = 7;
    public static final int styleableAttrsGroup52Index8 = 8;
    public static final int styleableAttrsGroup52Index9 = 9;
    /**
     * Both slots of styleableAttrsGroup54. Index1 reads 2130969645.
     */
    public static final int styleableAttrsGroup54Index0 = 0;
    public static final int styleableAttrsGroup54Index1 = 1;
    /**
     * Only slot of the one-entry styleableAttrsGroup55.
     */
    public static final int styleableAttrsGroup55Index0 = 0;
    /**
     * Both slots of styleableAttrsGroup56. Index0 reads 2130969440.
     */
    public static final int styleableAttrsGroup56Index0 = 0;
    public static final int styleableAttrsGroup56Index1 = 1;
    /**
     * Both slots of styleableAttrsGroup57. Index0 reads 16844159.
     */
    public static final int styleableAttrsGroup57Index0 = 0;
    public static final int styleableAttrsGroup57Index1 = 1;
    /**
     * All three slots of styleableAttrsGroup58. Index2 reads 2130969225.
     */
    public static final int styleableAttrsGroup58Index0 = 0;
    public static final int styleableAttrsGroup58Index1 = 1;
    public static final int styleableAttrsGroup58Index2 = 2;
    /**
     * Only slot of styleableAttrsGroup68, reading 2130968673.
     */
    public static final int styleableAttrsGroup68Index0 = 0;
    /**
     * All ten slots of styleableAttrsGroup70. Because 2130968854 is absent, Index5 reads
     * 2130968855.
     */
    public static final int styleableAttrsGroup70Index0 = 0;
    public static final int styleableAttrsGroup70Index1 = 1;
    public static final int styleableAttrsGroup70Index2 = 2;
    public static final int styleableAttrsGroup70Index3 = 3;
    public static final int styleableAttrsGroup70Index4 = 4;
    public static final int styleableAttrsGroup70Index5 = 5;
    public static final int styleableAttrsGroup70Index6 = 6;
    public static final int styleableAttrsGroup70Index7 = 7;
    public static final int styleableAttrsGroup70Index8 = 8;
    public static final int styleableAttrsGroup70Index9 = 9;
    /**
     * All six slots of styleableAttrsGroup72. Index4 reads 2130968947.
     */
    public static final int styleableAttrsGroup72Index0 = 0;
    public static final int styleableAttrsGroup72Index1 = 1;
    public static final int styleableAttrsGroup72Index2 = 2;
    public static final int styleableAttrsGroup72Index3 = 3;
    public static final int styleableAttrsGroup72Index4 = 4;
    public static final int styleableAttrsGroup72Index5 = 5;
    /**
     * All twenty-five slots of styleableAttrsGroup79. Index24 reads 2130969535.
     */
    public static final int styleableAttrsGroup79Index0 = 0;
    public static final int styleableAttrsGroup79Index1 = 1;
    public static final int styleableAttrsGroup79Index2 = 2;
    public static final int styleableAttrsGroup79Index3 = 3;
    public static final int styleableAttrsGroup79Index4 = 4;
    public static final int styleableAttrsGroup79Index5 = 5;
    public static final int styleableAttrsGroup79Index6 = 6;
    public static final int styleableAttrsGroup79Index7 = 7;
    public static final int styleableAttrsGroup79Index8 = 8;
    public static final int styleableAttrsGroup79Index9 = 9;
    public static final int styleableAttrsGroup79Index10 = 10;
    public static final int styleableAttrsGroup79Index11 = 11;
    public static final int styleableAttrsGroup79Index12 = 12;
    public static final int styleableAttrsGroup79Index13 = 13;
    public static final int styleableAttrsGroup79Index14 = 14;
    public static final int styleableAttrsGroup79Index15 = 15;
    public static final int styleableAttrsGroup79Index16 = 16;
    public static final int styleableAttrsGroup79Index17 = 17;
    public static final int styleableAttrsGroup79Index18 = 18;
    public static final int styleableAttrsGroup79Index19 = 19;
    public static final int styleableAttrsGroup79Index20 = 20;
    public static final int styleableAttrsGroup79Index21 = 21;
    public static final int styleableAttrsGroup79Index22 = 22;
    public static final int styleableAttrsGroup79Index23 = 23;
    public static final int styleableAttrsGroup79Index24 = 24;
    /**
     * For styleableAttrsGroup80. Index10 reads 16843692.
     */
    public static final int styleableAttrsGroup80Index0 = 0;
    public static final int styleableAttrsGroup80Index1 = 1;
    public static final int styleableAttrsGroup80Index2 = 2;
    public static final int styleableAttrsGroup80Index3 = 3;
    public static final int styleableAttrsGroup80Index4 = 4;
    public static final int styleableAttrsGroup80Index5 = 5;
    public static final int styleableAttrsGroup80Index6 = 6;
    public static final int styleableAttrsGroup80Index7 = 7;
    public static final int styleableAttrsGroup80Index8 = 8;
    public static final int styleableAttrsGroup80Index9 = 9;
    public static final int styleableAttrsGroup80Index10 = 10;
    /**
     * Skips 11 and 13. Index12 reads 2130969025, and Index14 reads 2130969541.
     */
    public static final int styleableAttrsGroup80Index12 = 12;
    public static final int styleableAttrsGroup80Index14 = 14;
    /**
     * For styleableAttrsGroup81. Index0 and Index1 read 16842906 and 16843088, and Index2 reads
     * 2130968692.
     */
    public static final int styleableAttrsGroup81Index0 = 0;
    public static final int styleableAttrsGroup81Index1 = 1;
    public static final int styleableAttrsGroup81Index2 = 2;
    public static final int styleableAttrsGroup81Index3 = 3;
    public static final int styleableAttrsGroup81Index4 = 4;
    public static final int styleableAttrsGroup81Index5 = 5;
    public static final int styleableAttrsGroup81Index6 = 6;
    public static final int styleableAttrsGroup81Index7 = 7;
    public static final int styleableAttrsGroup81Index8 = 8;
    public static final int styleableAttrsGroup81Index9 = 9;
    public static final int styleableAttrsGroup81Index10 = 10;
    public static final int styleableAttrsGroup81Index11 = 11;
    public static final int styleableAttrsGroup81Index12 = 12;
    public static final int styleableAttrsGroup81Index13 = 13;
    public static final int styleableAttrsGroup81Index14 = 14;
    public static final int styleableAttrsGroup81Index15 = 15;
    public static final int styleableAttrsGroup81Index16 = 16;
    public static final int styleableAttrsGroup81Index17 = 17;
    public static final int styleableAttrsGroup81Index18 = 18;
    public static final int styleableAttrsGroup81Index19 = 19;
    public static final int styleableAttrsGroup81Index20 = 20;
    public static final int styleableAttrsGroup81Index21 = 21;
    public static final int styleableAttrsGroup81Index22 = 22;
    public static final int styleableAttrsGroup81Index23 = 23;
    public static final int styleableAttrsGroup81Index24 = 24;
    public static final int styleableAttrsGroup81Index25 = 25;
    public static final int styleableAttrsGroup81Index26 = 26;
    public static final int styleableAttrsGroup81Index27 = 27;
    public static final int styleableAttrsGroup81Index28 = 28;
    public static final int styleableAttrsGroup81Index29 = 29;
    public static final int styleableAttrsGroup81Index30 = 30;
    public static final int styleableAttrsGroup81Index31 = 31;
    public static final int styleableAttrsGroup81Index32 = 32;
    public static final int styleableAttrsGroup81Index33 = 33;
    public static final int styleableAttrsGroup81Index34 = 34;
    public static final int styleableAttrsGroup81Index35 = 35;
    public static final int styleableAttrsGroup81Index36 = 36;
    public static final int styleableAttrsGroup81Index37 = 37;
    public static final int styleableAttrsGroup81Index38 = 38;
    public static final int styleableAttrsGroup81Index39 = 39;
    public static final int styleableAttrsGroup81Index40 = 40;
    public static final int styleableAttrsGroup81Index41 = 41;
    public static final int styleableAttrsGroup81Index42 = 42;
    /**
     * Jumps from 42 to 45. Index42 reads 2130969351, Index45 reads 2130969476, and Index49, the
     * last slot, reads 2130969480.
     */
    public static final int styleableAttrsGroup81Index45 = 45;
    public static final int styleableAttrsGroup81Index46 = 46;
    public static final int styleableAttrsGroup81Index47 = 47;
    public static final int styleableAttrsGroup81Index48 = 48;
    public static final int styleableAttrsGroup81Index49 = 49;
    /**
     * All three slots of styleableAttrsGroup82.
     */
    public static final int styleableAttrsGroup82Index0 = 0;
    public static final int styleableAttrsGroup82Index1 = 1;
    public static final int styleableAttrsGroup82Index2 = 2;
    
    /**
     * The class is final with a public, empty constructor. An instance carries no state, since
     * every member is static.
     */
    public ResourceIds() {
    }
    
    static {
        // Runs once, when the class is initialized, in textual order. Each new int[] creates a
        // distinct array, so equal contents never share storage. Within this array and the others,
        // values ascend. Inserting or removing an entry shifts every later position and silently
        // breaks any index constant or hard-coded index that points past it.
        styleableAttrsPrimary = new int[] {2130968647, 2130968655, 2130968656, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968875, 2130968904, 2130968905, 2130968947, 2130969042, 2130969048, 2130969055, 2130969056, 2130969059, 2130969083, 2130969098, 2130969243, 2130969304, 2130969370, 2130969386, 2130969387, 2130969494, 2130969497, 2130969597, 2130969609};
        styleableAttrsTheme = new int[] { 16842931 };
        styleableAttrsFlags = new int[] { 16843071 };
        // Length 0. Any read through it must check length first.
        emptyAttrs = new int[0];
        styleableAttrsCompact = new int[] {2130968647, 2130968655, 2130968794, 2130969042, 2130969497, 2130969609};
        styleableAttrsGroup06 = new int[] { 2130968972, 2130969084 };
        styleableAttrsGroup07 = new int[] {16842994, 2130968710, 2130968711, 2130969231, 2130969232, 2130969300, 2130969456, 2130969459};
        styleableAttrsGroup08 = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        styleableAttrsGroup09 = new int[] { 16842960, 16843161 };
        styleableAttrsGroup10 = new int[] {16843161, 16843849, 16843850, 16843851};
        styleableAttrsGroup11 = new int[] {16842964, 16843919, 16844096, 2130968947, 2130968973, 2130969222, 2130969223, 2130969488};
        styleableAttrsGroup12 = new int[] {2130969482, 2130969483, 2130969485, 2130969486};
        // Two entries, so styleableAttrsGroup13Index1 is the highest valid index.
        styleableAttrsGroup13 = new int[] { 2130969217, 2130969218 };
        styleableAttrsGroup14 = new int[] {16843033, 2130969472, 2130969595, 2130969596};
        styleableAttrsGroup15 = new int[] {16843074, 2130969592, 2130969593, 2130969594};
        styleableAttrsGroup16 = new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        styleableAttrsGroup17 = new int[] {16842804, 2130968641, 2130968642, 2130968643, 2130968644, 2130968645, 2130968926, 2130968927, 2130968928, 2130968929, 2130968931, 2130968932, 2130968933, 2130968934, 2130969003, 2130969025, 2130969033, 2130969118, 2130969225, 2130969541, 2130969575};
        // Largest array here, with roughly 120 entries. No constant names its positions, so any
        // caller must index it by literal value.
        styleableAttrsGroup18 = new int[] {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968614, 2130968616, 2130968617, 2130968618, 2130968619, 2130968639, 2130968687, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968714, 2130968715, 2130968745, 2130968752, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804, 2130968805, 2130968806, 2130968813, 2130968814, 2130968821, 2130968847, 2130968895, 2130968900, 2130968901, 2130968906, 2130968908, 2130968939, 2130968940, 2130968943, 2130968944, 2130968946, 2130969055, 2130969074, 2130969227, 2130969228, 2130969229, 2130969230, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969344, 2130969345, 2130969346, 2130969369, 2130969371, 2130969393, 2130969399, 2130969400, 2130969401, 2130969431, 2130969434, 2130969436, 2130969437, 2130969468, 2130969469, 2130969506, 2130969552, 2130969554, 2130969555, 2130969556, 2130969558, 2130969559, 2130969560, 2130969561, 2130969570, 2130969571, 2130969612, 2130969613, 2130969614, 2130969615, 2130969648, 2130969663, 2130969664, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670, 2130969671, 2130969672};
        styleableAttrsGroup19 = new int[] {2130968648, 2130968659, 2130968661, 2130969270, 2130969313};
        styleableAttrsGroup20 = new int[] {2130968657, 2130968947, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130969049};
        styleableAttrsGroup21 = new int[] {2130968657, 2130968947, 2130969090, 2130969093, 2130969095, 2130969096, 2130969099, 2130969111, 2130969112, 2130969113, 2130969117, 2130969277};
        styleableAttrsGroup22 = new int[] {16843840, 2130968657, 2130968668, 2130968669, 2130968671, 2130968672, 2130968674, 2130968675, 2130968676, 2130969440, 2130969443};
        styleableAttrsGroup23 = new int[] { 2130968624 };
        styleableAttrsGroup24 = new int[] {16843071, 16843072, 2130968725, 2130968726, 2130968727, 2130968729, 2130968730, 2130968731, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844};
        // Position 36 here is 2130969443, between 2130969440 at 35 and 2130969450 at 37.
        styleableAttrsGroup25 = new int[] {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968748, 2130968749, 2130968751, 2130968753, 2130968754, 2130968755, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968768, 2130968769, 2130968770, 2130968772, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968961, 2130969047, 2130969061, 2130969066, 2130969414, 2130969440, 2130969443, 2130969450, 2130969572, 2130969582};
        styleableAttrsGroup26 = new int[] {2130968747, 2130968764, 2130968765, 2130968766, 2130969460, 2130969462};
        styleableAttrsGroup27 = new int[] {2130968797, 2130968798, 2130968845, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130969425, 2130969427, 2130969489, 2130969597, 2130969599, 2130969611};
        styleableAttrsGroup28 = new int[] {2130969133, 2130969134};
        styleableAttrsGroup29 = new int[] {16843173, 16843551, 2130968625};
        styleableAttrsGroup30 = new int[] {16843015, 2130968708, 2130968716, 2130968717};
        styleableAttrsGroup31 = new int[] {2130969116, 2130969487};
        styleableAttrsGroup32 = new int[] {16842931, 2130969128, 2130969129, 2130969131, 2130969184, 2130969198, 2130969199};
        styleableAttrsGroup33 = new int[] {2130968636, 2130968637, 2130968662, 2130968799, 2130968930, 2130969038, 2130969467, 2130969588};
        styleableAttrsGroup34 = new int[] {2130968947, 2130968981, 2130969047, 2130969450, 2130969458};
        styleableAttrsGroup35 = new int[] {2130968666, 2130968667};
        // The ids at positions 12 and 13 are the ones without constants.
        styleableAttrsGroup36 = new int[] {2130968657, 2130968658, 2130968686, 2130968947, 2130968961, 2130968988, 2130968989, 2130969047, 2130969058, 2130969272, 2130969385, 2130969414, 2130969440, 2130969443, 2130969450, 2130969643};
        styleableAttrsGroup37 = new int[] {2130968666};
        styleableAttrsGroup38 = new int[] {2130969107, 2130969226};
        styleableAttrsGroup39 = new int[] {2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031};
        styleableAttrsGroup40 = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130969024, 2130969032, 2130969033, 2130969034, 2130969631};
        styleableAttrsGroup41 = new int[] { 16843017, 16843264, 2130969035 };
        styleableAttrsGroup42 = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        styleableAttrsGroup43 = new int[] { 16843173, 16844052 };
        styleableAttrsGroup44 = new int[] {16842927, 16842948, 16843046, 16843047, 16843048, 2130968905, 2130968907, 2130969276, 2130969449};
        styleableAttrsGroup45 = new int[] {16842931, 16842996, 16842997, 16843137};
        styleableAttrsGroup46 = new int[] { 16843436, 16843437 };
        styleableAttrsGroup47 = new int[] {2130968650, 2130968651, 2130968652, 2130968653};
        styleableAttrsGroup48 = new int[] {2130969247, 2130969248, 2130969249, 2130969250, 2130969251};
        // The values at positions 16 and 17, 2130969440 and 2130969443, have no constants.
        styleableAttrsGroup49 = new int[] {16843191, 16843192, 16843193, 16843194, 16843237, 2130968657, 2130968658, 2130968854, 2130968947, 2130969059, 2130969062, 2130969063, 2130969064, 2130969067, 2130969068, 2130969414, 2130969440, 2130969443, 2130969490, 2130969491};
        styleableAttrsGroup50 = new int[] {2130968746, 2130969462};
        // The leading 16843277 at position 0 has no constant.
        styleableAttrsGroup51 = new int[] {16843277, 2130968881, 2130968882, 2130968883, 2130968884, 2130969394, 2130969673, 2130969674, 2130969675};
        styleableAttrsGroup52 = new int[] {16843191, 16843192, 16843193, 16843194, 2130969091, 2130969100, 2130969101, 2130969108, 2130969109, 2130969113};
        styleableAttrsGroup53 = new int[] {16843237, 2130968728, 2130968748, 2130968750, 2130969414, 2130969440, 2130969443, 2130969484, 2130969490, 2130969491};
        styleableAttrsGroup54 = new int[] {2130968716, 2130969645};
        // Same contents as styleableAttrsGroup77 below, but a separate array.
        styleableAttrsGroup55 = new int[] { 2130969645 };
        styleableAttrsGroup56 = new int[] { 2130969440, 2130969443 };
        styleableAttrsGroup57 = new int[] {16844159, 2130969225};
        styleableAttrsGroup58 = new int[] { 16842804, 16844159, 2130969225 };
        styleableAttrsGroup59 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
        styleableAttrsGroup60 = new int[] {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968610, 2130968612, 2130968626, 2130968833, 2130969067, 2130969068, 2130969314, 2130969446, 2130969616};
        styleableAttrsGroup61 = new int[] {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969383, 2130969492};
        styleableAttrsGroup62 = new int[] {16842964, 16842973, 16843039, 2130968947, 2130969041, 2130969090, 2130969092, 2130969094, 2130969095, 2130969096, 2130969097, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969110, 2130969113, 2130969277};
        styleableAttrsGroup63 = new int[] {16843126, 16843465, 2130969325};
        styleableAttrsGroup64 = new int[] { 2130969481 };
        styleableAttrsGroup65 = new int[] { 2130969327, 2130969330 };
        styleableAttrsGroup66 = new int[] {16842948, 16842987, 16842993, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969127, 2130969413, 2130969466, 2130969473};
        styleableAttrsGroup67 = new int[] { 2130969086 };
        styleableAttrsGroup68 = new int[] { 2130968673 };
        styleableAttrsGroup69 = new int[] {16842970, 16843039, 16843296, 16843364, 2130968787, 2130968825, 2130968887, 2130969039, 2130969069, 2130969124, 2130969391, 2130969392, 2130969429, 2130969430, 2130969493, 2130969498, 2130969654};
        styleableAttrsGroup70 = new int[] {2130968849, 2130968850, 2130968851, 2130968852, 2130968853, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859};
        styleableAttrsGroup71 = new int[] { 2130969464, 2130969465 };
        styleableAttrsGroup72 = new int[] {16843039, 2130968611, 2130968631, 2130968654, 2130968947, 2130969268};
        styleableAttrsGroup73 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969370 };
        // Holds the same six values, in the same order, as styleableAttrsGroup08 above, yet it is
        // its own array object.
        styleableAttrsGroup74 = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
        styleableAttrsGroup75 = new int[] { 16843161 };
        styleableAttrsGroup76 = new int[] {16843044, 16843045, 16843074, 2130969455, 2130969470, 2130969502, 2130969503, 2130969507, 2130969589, 2130969590, 2130969591, 2130969620, 2130969621, 2130969622};
        // Same single value as styleableAttrsGroup55 and position 1 of styleableAttrsGroup54.
        styleableAttrsGroup77 = new int[] { 2130969645 };
        styleableAttrsGroup78 = new int[] {16842754, 16842994, 16843087};
        styleableAttrsGroup79 = new int[] {2130969510, 2130969511, 2130969512, 2130969513, 2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969533, 2130969534, 2130969535};
        // Positions 11, 13 and 15 hold 16844165, 2130969033 and 2130969575, none of which has a
        // constant.
        styleableAttrsGroup80 = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969025, 2130969033, 2130969541, 2130969575};
        // Fifty entries. Positions 43 and 44 are 2130969440 and 2130969443.
        styleableAttrsGroup81 = new int[] {16842906, 16843088, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968860, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865, 2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968958, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130969043, 2130969044, 2130969045, 2130969046, 2130969051, 2130969052, 2130969053, 2130969054, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969440, 2130969443, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480};
        styleableAttrsGroup82 = new int[] { 16842804, 2130968959, 2130968960 };
        styleableAttrsGroup83 = new int[] {16842927, 16843072, 2130968709, 2130968795, 2130968796, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130969243, 2130969244, 2130969269, 2130969277, 2130969302, 2130969303, 2130969370, 2130969494, 2130969495, 2130969496, 2130969597, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605, 2130969607, 2130969608};
        styleableAttrsGroup84 = new int[] { 16842752, 16842970, 2130969328, 2130969329, 2130969586 };
        styleableAttrsGroup85 = new int[] { 16842964, 2130968657, 2130968658 };
        styleableAttrsGroup86 = new int[] { 16842948 };
        // Final assignment. Once it completes, every array field is set and class initialization
        // is done.
        styleableAttrsGroup87 = new int[] { 16842960, 16842994, 16842995 };
    }
}
