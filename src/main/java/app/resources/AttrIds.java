/*
 * Gives each attribute slot a named position so a caller can read one attribute's value by
 * constant instead of by raw offset. Each int[] lists resource identifiers. Each index constant is
 * the slot of one identifier in one of those arrays, so a lookup is
 * styleableNN[styleableNNIndexV]. The two groups are tied only by this pairing, so any change to
 * an array's order must be matched by its index constants.
 */
package app.resources;

/**
 * Styleable attribute arrays; each styleableNNIndexV field is the position V
 * of an attribute inside the array styleableNN.
 */
public final class AttrIds {
    /**
     * The index constants are interleaved across arrays rather than grouped, so find them by name.
     * Worked example: styleable04[styleable04Index5] is styleable04[5], which is 2130969062.
     * styleable04 holds 12 values and has a constant for each position from 0 to 11.
     */
    public static final int styleable04Index5 = 5;
    /**
     * styleable06[31] is 2130968797. styleable06 has 42 entries, positions 0 to 41. Every position
     * has a constant except 38, which holds 2130969369; Index37 is followed directly by Index39.
     */
    public static final int styleable06Index31 = 31;
    /**
     * Position 2 is the last slot of the three-entry styleable14, so it yields 2130969000.
     */
    public static final int styleable14Index2 = 2;
    /**
     * styleable20 and styleable21 hold the same two values, so styleable20Index1 and
     * styleable21Index1 both select 2130969586. They are still two separate array literals and
     * therefore two distinct objects, so writing into one leaves the other unchanged.
     */
    public static final int styleable21Index1 = 1;
    /**
     * This is the last of styleable30's ten slots, giving 2130968865. The array skips 2130968860,
     * so position 5 holds 2130968861.
     */
    public static final int styleable30Index9 = 9;
    /**
     * styleable34 has a single element, so 0 is its only valid index; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int styleable34Index0 = 0;
    /**
     * styleable35[50] is 2130969312. styleable35 has 63 entries. Its constants cover positions 0
     * to 52 and 55 to 62, with none for 53 (2130969366) or 54 (2130969369).
     */
    public static final int styleable35Index50 = 50;
    public static final int styleable04Index6 = 6;
    public static final int styleable06Index32 = 32;
    public static final int styleable35Index51 = 51;
    public static final int styleable04Index7 = 7;
    public static final int styleable06Index33 = 33;
    /**
     * styleable15 has one entry, so this constant selects 16843296.
     */
    public static final int styleable15Index0 = 0;
    /**
     * styleable22[0] is 2130969366 and styleable22[1] is 2130969369. These same two values occupy
     * the slots that have no index constant in styleable11, styleable16, styleable26 and
     * styleable35.
     */
    public static final int styleable22Index0 = 0;
    public static final int styleable31Index0 = 0;
    public static final int styleable35Index0 = 0;
    public static final int styleable35Index52 = 52;
    public static final int styleable04Index8 = 8;
    public static final int styleable06Index34 = 34;
    public static final int styleable22Index1 = 1;
    public static final int styleable31Index1 = 1;
    public static final int styleable35Index1 = 1;
    /**
     * This constant resumes after the gap at 53 and 54: styleable35[55] is 2130969405.
     */
    public static final int styleable35Index55 = 55;
    public static final int styleable04Index9 = 9;
    public static final int styleable06Index35 = 35;
    public static final int styleable16Index0 = 0;
    public static final int styleable31Index2 = 2;
    public static final int styleable35Index2 = 2;
    public static final int styleable35Index56 = 56;
    public static final int styleable04Index10 = 10;
    public static final int styleable06Index36 = 36;
    public static final int styleable16Index1 = 1;
    public static final int styleable23Index0 = 0;
    public static final int styleable31Index3 = 3;
    public static final int styleable35Index3 = 3;
    public static final int styleable35Index57 = 57;
    public static final int styleable04Index11 = 11;
    public static final int styleable06Index37 = 37;
    public static final int styleable16Index2 = 2;
    public static final int styleable23Index1 = 1;
    public static final int styleable31Index4 = 4;
    public static final int styleable35Index4 = 4;
    public static final int styleable35Index58 = 58;
    /**
     * This constant comes after Index37 with no Index38 between them; styleable06[39] is
     * 2130969375.
     */
    public static final int styleable06Index39 = 39;
    public static final int styleable16Index3 = 3;
    public static final int styleable23Index2 = 2;
    public static final int styleable31Index5 = 5;
    public static final int styleable35Index5 = 5;
    public static final int styleable35Index59 = 59;
    /**
     * styleable05[0] is 16843840. styleable05 has 13 entries, but its constants stop at Index11
     * (2130969366), so slot 12 (2130969369) has no name.
     */
    public static final int styleable05Index0 = 0;
    public static final int styleable06Index40 = 40;
    public static final int styleable16Index4 = 4;
    public static final int styleable31Index6 = 6;
    public static final int styleable35Index6 = 6;
    public static final int styleable35Index60 = 60;
    public static final int styleable05Index1 = 1;
    public static final int styleable06Index41 = 41;
    public static final int styleable16Index5 = 5;
    public static final int styleable24Index0 = 0;
    public static final int styleable31Index7 = 7;
    public static final int styleable35Index7 = 7;
    public static final int styleable35Index61 = 61;
    public static final int styleable05Index2 = 2;
    public static final int styleable16Index6 = 6;
    public static final int styleable24Index1 = 1;
    public static final int styleable35Index8 = 8;
    public static final int styleable35Index62 = 62;
    public static final int styleable05Index3 = 3;
    /**
     * styleable07 has seven entries, and positions 0 to 6 all have constants; position 0 yields
     * 2130968749.
     */
    public static final int styleable07Index0 = 0;
    public static final int styleable16Index7 = 7;
    public static final int styleable24Index2 = 2;
    public static final int styleable32Index0 = 0;
    public static final int styleable35Index9 = 9;
    public static final int styleable05Index4 = 4;
    public static final int styleable07Index1 = 1;
    public static final int styleable16Index8 = 8;
    public static final int styleable32Index1 = 1;
    public static final int styleable35Index10 = 10;
    /**
     * styleable36[0] is 16842804, which is also styleable06[0] and styleable24[0]. An index
     * constant means nothing apart from its own array, because the same identifier can sit at
     * different positions in different arrays.
     */
    public static final int styleable36Index0 = 0;
    public static final int styleable05Index5 = 5;
    public static final int styleable07Index2 = 2;
    public static final int styleable16Index9 = 9;
    public static final int styleable25Index0 = 0;
    public static final int styleable32Index2 = 2;
    public static final int styleable35Index11 = 11;
    public static final int styleable36Index1 = 1;
    public static final int styleable05Index6 = 6;
    public static final int styleable07Index3 = 3;
    public static final int styleable16Index10 = 10;
    public static final int styleable32Index3 = 3;
    public static final int styleable35Index12 = 12;
    public static final int styleable36Index2 = 2;
    public static final int styleable05Index7 = 7;
    public static final int styleable07Index4 = 4;
    public static final int styleable16Index11 = 11;
    /**
     * styleable26 has 23 entries, but its constants only run from 0 to 20. Slots 21 and 22,
     * holding 2130969366 and 2130969369, are left unnamed.
     */
    public static final int styleable26Index0 = 0;
    public static final int styleable32Index4 = 4;
    public static final int styleable35Index13 = 13;
    public static final int styleable05Index8 = 8;
    public static final int styleable07Index5 = 5;
    public static final int styleable16Index12 = 12;
    public static final int styleable26Index1 = 1;
    public static final int styleable32Index5 = 5;
    public static final int styleable35Index14 = 14;
    public static final int styleable05Index9 = 9;
    public static final int styleable07Index6 = 6;
    public static final int styleable16Index13 = 13;
    public static final int styleable26Index2 = 2;
    public static final int styleable32Index6 = 6;
    public static final int styleable35Index15 = 15;
    public static final int styleable05Index10 = 10;
    public static final int styleable16Index14 = 14;
    public static final int styleable26Index3 = 3;
    public static final int styleable32Index7 = 7;
    public static final int styleable35Index16 = 16;
    public static final int styleable05Index11 = 11;
    /**
     * styleable08 has two entries; index 0 gives 2130968787 and index 1 gives 2130968790.
     */
    public static final int styleable08Index0 = 0;
    public static final int styleable16Index15 = 15;
    public static final int styleable26Index4 = 4;
    public static final int styleable32Index8 = 8;
    public static final int styleable35Index17 = 17;
    public static final int styleable08Index1 = 1;
    public static final int styleable16Index16 = 16;
    public static final int styleable26Index5 = 5;
    public static final int styleable32Index9 = 9;
    public static final int styleable35Index18 = 18;
    public static final int styleable06Index0 = 0;
    /**
     * This constant follows Index16. Slots 17 and 18 of styleable16 hold 2130969366 and 2130969369
     * and have no constant, so position 19 is 2130969419.
     */
    public static final int styleable16Index19 = 19;
    public static final int styleable26Index6 = 6;
    public static final int styleable32Index10 = 10;
    public static final int styleable35Index19 = 19;
    public static final int styleable06Index1 = 1;
    /**
     * styleable09[0] is 2130968788. styleable09[1] is 2130969212, the same value as the only entry
     * of styleable27, so styleable09Index1 and styleable27Index0 select equal identifiers.
     */
    public static final int styleable09Index0 = 0;
    public static final int styleable16Index20 = 20;
    public static final int styleable26Index7 = 7;
    public static final int styleable32Index11 = 11;
    public static final int styleable35Index20 = 20;
    public static final int styleable06Index2 = 2;
    public static final int styleable09Index1 = 1;
    public static final int styleable26Index8 = 8;
    public static final int styleable32Index12 = 12;
    public static final int styleable35Index21 = 21;
    public static final int styleable06Index3 = 3;
    public static final int styleable09Index2 = 2;
    public static final int styleable17Index0 = 0;
    public static final int styleable26Index9 = 9;
    public static final int styleable32Index13 = 13;
    public static final int styleable35Index22 = 22;
    public static final int styleable06Index4 = 4;
    public static final int styleable17Index1 = 1;
    public static final int styleable26Index10 = 10;
    public static final int styleable32Index14 = 14;
    public static final int styleable35Index23 = 23;
    public static final int styleable06Index5 = 5;
    /**
     * styleable10[0] is 2130968674, the same value held by the one-element styleable12 at its
     * index 0.
     */
    public static final int styleable10Index0 = 0;
    public static final int styleable17Index2 = 2;
    public static final int styleable26Index11 = 11;
    public static final int styleable32Index15 = 15;
    public static final int styleable35Index24 = 24;
    /**
     * One identifier can appear in many arrays at different positions. For example, 2130968924 is
     * styleable01[3], styleable04[1], styleable11[4], styleable16[9], styleable26[3] and
     * styleable31[6]. Always pair a constant with the array whose number it carries.
     */
    public static final int styleable01Index0 = 0;
    public static final int styleable06Index6 = 6;
    public static final int styleable10Index1 = 1;
    public static final int styleable26Index12 = 12;
    public static final int styleable32Index16 = 16;
    public static final int styleable35Index25 = 25;
    public static final int styleable01Index1 = 1;
    public static final int styleable06Index7 = 7;
    /**
     * The styleable18 constants start at 1 and skip 5. Of its ten slots, position 0 (16843277) and
     * position 5 (2130969265) have no name; styleable18Index1 yields 2130968885.
     */
    public static final int styleable18Index1 = 1;
    public static final int styleable26Index13 = 13;
    public static final int styleable32Index17 = 17;
    public static final int styleable35Index26 = 26;
    public static final int styleable01Index2 = 2;
    public static final int styleable06Index8 = 8;
    /**
     * styleable11 has 17 entries. Its constants cover 0 to 12, 15 and 16, leaving 13 (2130969366)
     * and 14 (2130969369) unnamed. Index0 yields 16842766.
     */
    public static final int styleable11Index0 = 0;
    public static final int styleable18Index2 = 2;
    public static final int styleable26Index14 = 14;
    public static final int styleable32Index18 = 18;
    public static final int styleable35Index27 = 27;
    public static final int styleable01Index3 = 3;
    public static final int styleable06Index9 = 9;
    public static final int styleable11Index1 = 1;
    public static final int styleable18Index3 = 3;
    public static final int styleable26Index15 = 15;
    public static final int styleable32Index19 = 19;
    public static final int styleable35Index28 = 28;
    public static final int styleable01Index4 = 4;
    public static final int styleable06Index10 = 10;
    public static final int styleable11Index2 = 2;
    public static final int styleable18Index4 = 4;
    public static final int styleable26Index16 = 16;
    public static final int styleable32Index20 = 20;
    public static final int styleable35Index29 = 29;
    public static final int styleable01Index5 = 5;
    public static final int styleable06Index11 = 11;
    public static final int styleable11Index3 = 3;
    public static final int styleable18Index6 = 6;
    public static final int styleable26Index17 = 17;
    public static final int styleable32Index21 = 21;
    public static final int styleable35Index30 = 30;
    public static final int styleable01Index6 = 6;
    public static final int styleable06Index12 = 12;
    public static final int styleable11Index4 = 4;
    public static final int styleable18Index7 = 7;
    public static final int styleable26Index18 = 18;
    public static final int styleable32Index22 = 22;
    public static final int styleable35Index31 = 31;
    public static final int styleable01Index7 = 7;
    public static final int styleable06Index13 = 13;
    public static final int styleable11Index5 = 5;
    public static final int styleable18Index8 = 8;
    public static final int styleable26Index19 = 19;
    public static final int styleable32Index23 = 23;
    public static final int styleable35Index32 = 32;
    public static final int styleable06Index14 = 14;
    public static final int styleable11Index6 = 6;
    public static final int styleable18Index9 = 9;
    public static final int styleable26Index20 = 20;
    public static final int styleable32Index24 = 24;
    public static final int styleable35Index33 = 33;
    public static final int styleable02Index0 = 0;
    public static final int styleable06Index15 = 15;
    public static final int styleable11Index7 = 7;
    public static final int styleable32Index25 = 25;
    public static final int styleable35Index34 = 34;
    public static final int styleable02Index1 = 1;
    public static final int styleable06Index16 = 16;
    public static final int styleable11Index8 = 8;
    /**
     * styleable19 has ten entries, and every position from 0 to 9 has a constant; Index0 yields
     * 16843191.
     */
    public static final int styleable19Index0 = 0;
    public static final int styleable27Index0 = 0;
    public static final int styleable35Index35 = 35;
    public static final int styleable06Index17 = 17;
    public static final int styleable11Index9 = 9;
    public static final int styleable19Index1 = 1;
    /**
     * styleable33 has 16 entries. Its constants cover 0 to 10, 12 and 14. Positions 11 (16844165),
     * 13 (2130968998) and 15 (2130969501) have none.
     */
    public static final int styleable33Index0 = 0;
    public static final int styleable35Index36 = 36;
    public static final int styleable03Index0 = 0;
    public static final int styleable06Index18 = 18;
    public static final int styleable11Index10 = 10;
    public static final int styleable19Index2 = 2;
    public static final int styleable28Index0 = 0;
    public static final int styleable33Index1 = 1;
    public static final int styleable35Index37 = 37;
    public static final int styleable03Index1 = 1;
    public static final int styleable06Index19 = 19;
    public static final int styleable11Index11 = 11;
    public static final int styleable19Index3 = 3;
    public static final int styleable33Index2 = 2;
    public static final int styleable35Index38 = 38;
    public static final int styleable03Index2 = 2;
    public static final int styleable06Index20 = 20;
    public static final int styleable11Index12 = 12;
    public static final int styleable19Index4 = 4;
    public static final int styleable29Index0 = 0;
    public static final int styleable33Index3 = 3;
    public static final int styleable35Index39 = 39;
    public static final int styleable03Index3 = 3;
    public static final int styleable06Index21 = 21;
    /**
     * This constant resumes styleable11 after the gap at 13 and 14; styleable11[15] is 2130969375.
     */
    public static final int styleable11Index15 = 15;
    public static final int styleable19Index5 = 5;
    public static final int styleable33Index4 = 4;
    public static final int styleable35Index40 = 40;
    public static final int styleable03Index4 = 4;
    public static final int styleable06Index22 = 22;
    public static final int styleable11Index16 = 16;
    public static final int styleable19Index6 = 6;
    public static final int styleable30Index0 = 0;
    public static final int styleable33Index5 = 5;
    public static final int styleable35Index41 = 41;
    public static final int styleable03Index5 = 5;
    public static final int styleable06Index23 = 23;
    public static final int styleable19Index7 = 7;
    public static final int styleable30Index1 = 1;
    public static final int styleable33Index6 = 6;
    public static final int styleable35Index42 = 42;
    public static final int styleable03Index6 = 6;
    public static final int styleable06Index24 = 24;
    public static final int styleable12Index0 = 0;
    public static final int styleable19Index8 = 8;
    public static final int styleable30Index2 = 2;
    public static final int styleable33Index7 = 7;
    public static final int styleable35Index43 = 43;
    public static final int styleable06Index25 = 25;
    public static final int styleable19Index9 = 9;
    public static final int styleable30Index3 = 3;
    public static final int styleable33Index8 = 8;
    public static final int styleable35Index44 = 44;
    public static final int styleable04Index0 = 0;
    public static final int styleable06Index26 = 26;
    public static final int styleable13Index0 = 0;
    public static final int styleable30Index4 = 4;
    public static final int styleable33Index9 = 9;
    public static final int styleable35Index45 = 45;
    public static final int styleable04Index1 = 1;
    public static final int styleable06Index27 = 27;
    public static final int styleable13Index1 = 1;
    /**
     * styleable20Index0 and styleable21Index0 both select 2130968719, because the two arrays hold
     * identical contents.
     */
    public static final int styleable20Index0 = 0;
    public static final int styleable30Index5 = 5;
    public static final int styleable33Index10 = 10;
    public static final int styleable35Index46 = 46;
    public static final int styleable04Index2 = 2;
    public static final int styleable06Index28 = 28;
    public static final int styleable20Index1 = 1;
    public static final int styleable30Index6 = 6;
    /**
     * styleable33[12] is 2130968990, reached after skipping the unnamed slot 11.
     */
    public static final int styleable33Index12 = 12;
    public static final int styleable35Index47 = 47;
    public static final int styleable04Index3 = 3;
    public static final int styleable06Index29 = 29;
    public static final int styleable14Index0 = 0;
    public static final int styleable30Index7 = 7;
    /**
     * styleable33[14] is 2130969467. It is the last named slot of that array, even though position
     * 15 exists.
     */
    public static final int styleable33Index14 = 14;
    public static final int styleable35Index48 = 48;
    public static final int styleable04Index4 = 4;
    public static final int styleable06Index30 = 30;
    public static final int styleable14Index1 = 1;
    public static final int styleable21Index0 = 0;
    public static final int styleable30Index8 = 8;
    /**
     * Position 49 is 2130969302, the last entry of the run 2130969300 to 2130969302.
     */
    public static final int styleable35Index49 = 49;

    /**
     * The arrays are created when AttrIds is initialized. The int index constants are compile-time
     * constants, so the compiler copies their values into the callers' class files. If an index is
     * renumbered, every class that uses it must be recompiled, or it keeps reading the old
     * position.
     */
    public static final int[] styleable01 = { 16842964, 16843919, 16844096, 2130968924, 2130968944, 2130969164, 2130969165, 2130969417 };
    public static final int[] styleable02 = { 2130969161, 2130969162 };
    public static final int[] styleable03 = { 2130968656, 2130968666, 2130968668, 2130969025, 2130969220, 2130969266, 2130969592 };
    /**
     * Every array here lists its values in strictly ascending order with no repeats. Inserting a
     * value in the middle shifts every later position by one, so each index constant at or after
     * that slot must grow by one to keep selecting the same identifier.
     */
    public static final int[] styleable04 = { 2130968664, 2130968924, 2130969056, 2130969059, 2130969061, 2130969062, 2130969065, 2130969077, 2130969078, 2130969079, 2130969086, 2130969228 };
    public static final int[] styleable05 = { 16843840, 2130968664, 2130968676, 2130968677, 2130968678, 2130968679, 2130968680, 2130968682, 2130968683, 2130968684, 2130969003, 2130969366, 2130969369 };
    /**
     * With 42 entries, valid positions run from 0 to 41. For example, styleable06Index41 gives
     * 2130969506, and position 38 is reachable only by its raw number.
     */
    public static final int[] styleable06 = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968750, 2130968751, 2130968754, 2130968755, 2130968757, 2130968758, 2130968759, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968766, 2130968767, 2130968772, 2130968773, 2130968774, 2130968776, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968935, 2130969014, 2130969028, 2130969032, 2130969342, 2130969366, 2130969369, 2130969375, 2130969497, 2130969506 };
    public static final int[] styleable07 = { 2130968749, 2130968768, 2130968769, 2130968770, 2130969363, 2130969385, 2130969386 };
    public static final int[] styleable08 = { 2130968787, 2130968790 };
    public static final int[] styleable09 = { 2130968788, 2130969212, 2130969364 };
    /**
     * This two-element array begins with the value that is also the sole entry of styleable12
     * below.
     */
    public static final int[] styleable10 = { 2130968674, 2130968675 };

    /**
     * The 17 positions run from 0 to 16. styleable11Index16 yields 2130969584.
     */
    public static final int[] styleable11 = { 16842766, 2130968664, 2130968665, 2130968688, 2130968924, 2130968935, 2130968960, 2130968961, 2130969014, 2130969026, 2130969222, 2130969316, 2130969342, 2130969366, 2130969369, 2130969375, 2130969584 };
    public static final int[] styleable12 = { 2130968674 };
    public static final int[] styleable13 = { 2130969073, 2130969168 };
    public static final int[] styleable14 = { 16843017, 16843264, 2130969000 };
    public static final int[] styleable15 = { 16843296 };
    /**
     * The 21 positions run from 0 to 20. The three constants styleable16Index1 through Index3
     * select 16843191 to 16843193, which also open styleable19 at positions 0 to 2.
     */
    public static final int[] styleable16 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968664, 2130968665, 2130968860, 2130968924, 2130969027, 2130969029, 2130969030, 2130969031, 2130969033, 2130969034, 2130969342, 2130969366, 2130969369, 2130969419, 2130969420 };
    public static final int[] styleable17 = { 2130968748, 2130969363, 2130969386 };
    public static final int[] styleable18 = { 16843277, 2130968885, 2130968886, 2130968887, 2130968888, 2130969265, 2130969325, 2130969620, 2130969621, 2130969622 };
    public static final int[] styleable19 = { 16843191, 16843192, 16843193, 16843194, 2130969057, 2130969066, 2130969067, 2130969074, 2130969075, 2130969079 };
    public static final int[] styleable20 = { 2130968719, 2130969586 };
    /**
     * This array has the same contents as styleable20, so the two arrays' index constants are
     * interchangeable in value but belong to separate arrays.
     */
    public static final int[] styleable21 = { 2130968719, 2130969586 };
    public static final int[] styleable22 = { 2130969366, 2130969369 };
    public static final int[] styleable23 = { 16843958, 16844159, 2130969167 };
    public static final int[] styleable24 = { 16842804, 16844159, 2130969167 };
    public static final int[] styleable25 = { 2130969261 };
    /**
     * Its 23 positions run from 0 to 22, and only 0 to 20 have constants.
     */
    public static final int[] styleable26 = { 16842964, 16842973, 16843039, 2130968924, 2130969007, 2130969056, 2130969058, 2130969060, 2130969061, 2130969062, 2130969063, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969076, 2130969079, 2130969228, 2130969366, 2130969369 };
    public static final int[] styleable27 = { 2130969212 };
    public static final int[] styleable28 = { 2130969053 };
    public static final int[] styleable29 = { 2130968681 };
    public static final int[] styleable30 = { 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968861, 2130968862, 2130968863, 2130968864, 2130968865 };
    public static final int[] styleable31 = { 16843039, 2130968611, 2130968630, 2130968661, 2130968664, 2130968665, 2130968924, 2130969218 };
    /**
     * 26 entries with a constant for every position from 0 to 25. The values rise by one except
     * that 2130969459 is absent, so position 22 is 2130969458 and position 23 is 2130969460.
     */
    public static final int[] styleable32 = { 2130969436, 2130969437, 2130969438, 2130969439, 2130969440, 2130969441, 2130969442, 2130969443, 2130969444, 2130969445, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969460, 2130969461, 2130969462 };

    /**
     * 16 entries; the unnamed slots 11, 13 and 15 can only be read by literal offset.
     */
    public static final int[] styleable33 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968990, 2130968998, 2130969467, 2130969501 };
    public static final int[] styleable34 = { 2130969499 };
    /**
     * This is the largest array here, with 63 entries. Its two unnamed slots, 53 and 54, hold
     * 2130969366 and 2130969369, the same pair that makes up styleable22.
     */
    public static final int[] styleable35 = { 16842766, 16842906, 16843088, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968866, 2130968867, 2130968868, 2130968869, 2130968870, 2130968871, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968945, 2130969009, 2130969010, 2130969011, 2130969012, 2130969019, 2130969020, 2130969021, 2130969022, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969300, 2130969301, 2130969302, 2130969312, 2130969313, 2130969314, 2130969366, 2130969369, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969427, 2130969428, 2130969429 };
    /**
     * Three entries; styleable36Index2 selects 2130968934.
     */
    public static final int[] styleable36 = { 16842804, 2130968933, 2130968934 };
}
