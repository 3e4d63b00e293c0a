/*
 * Holds fixed tables of integer attribute ids, one public static final int array per field, with
 * no methods. A caller picks an array and works by position in it. If an array is passed to
 * Android's obtainStyledAttributes, index i of the returned TypedArray belongs to the id at index
 * i here, so reordering, inserting or dropping an entry shifts every later index. Entries within a
 * list run in ascending order, and values fall in two bands, one near 16.8 million and one near
 * 2.13 billion, with the lower band first. The final modifier fixes only each field's reference,
 * so an element written through a field is seen by every later reader of that field.
 */
package com.Bralenor;

/**
 * Attribute id arrays used to read styleable attributes.
 */

public final class StyleableAttrIds
{
    /**
     * 29 ids, all in the upper band. Five of the six ids in attrIdsLowerE are also here at other
     * positions. For example, 2130969093 sits at index 13 here but at index 3 there, so one index
     * constant cannot serve both arrays.
     */
    public static final int[] attrIdsLowerA =
    {
        2130968656,
        2130968663,
        2130968664,
        2130968865,
        2130968866,
        2130968867,
        2130968868,
        2130968869,
        2130968870,
        2130968913,
        2130968937,
        2130968938,
        2130968974,
        2130969093,
        2130969100,
        2130969108,
        2130969109,
        2130969112,
        2130969133,
        2130969155,
        2130969290,
        2130969410,
        2130969472,
        2130969481,
        2130969482,
        2130969661,
        2130969665,
        2130969777,
        2130969789
    };
    /**
     * One lower-band id, so 0 is the only valid index. The same value opens attrIdsLowerBZero and
     * attrIdsUpperSZero, but those are separate array objects.
     */
    public static final int[] attrIdsLowerB =
    {
        16842931
    };
    /**
     * Single id, index 0 only. The value also appears inside attrIdsUpperH and attrIdsUpperDTwo at
     * other positions.
     */
    public static final int[] attrIdsLowerC =
    {
        16843071
    };
    /**
     * Length zero: any index access throws ArrayIndexOutOfBoundsException, and a read using this
     * list asks for no attributes at all.
     */
    public static final int[] attrIdsLowerD =
    {
    };
    /**
     * Six ids; 2130968811 is the only one not also present in attrIdsLowerA.
     */
    public static final int[] attrIdsLowerE =
    {
        2130968656,
        2130968663,
        2130968811,
        2130969093,
        2130969665,
        2130969789
    };
    /**
     * Two upper-band ids at indices 0 and 1.
     */
    public static final int[] attrIdsLowerF =
    {
        2130968998,
        2130969142
    };
    /**
     * Two ids that are not adjacent: 2130968616 falls between them but belongs to attrIdsLowerW
     * instead.
     */
    public static final int[] attrIdsLowerG =
    {
        2130968615,
        2130968617
    };
    /**
     * Five ids, the lone lower-band value 16842755 at index 0 and four upper-band ids after it.
     * That same value is the sole entry of attrIdsLowerHZero and attrIdsUpperCZero.
     */
    public static final int[] attrIdsLowerH =
    {
        16842755,
        2130968578,
        2130968917,
        2130968918,
        2130969707
    };
    /**
     * Single upper-band id; index 0 only.
     */
    public static final int[] attrIdsLowerI =
    {
        2130968630
    };
    /**
     * Eight ids: one lower-band value first, then seven upper-band ids in ascending order.
     */
    public static final int[] attrIdsLowerJ =
    {
        16842994,
        2130968723,
        2130968724,
        2130969278,
        2130969279,
        2130969405,
        2130969586,
        2130969598
    };
    /**
     * Nine upper-band ids; indices 3 to 5 hold the consecutive run 2130969360 to 2130969362.
     */
    public static final int[] attrIdsLowerK =
    {
        2130968636,
        2130968889,
        2130968979,
        2130969360,
        2130969361,
        2130969362,
        2130969619,
        2130969638,
        2130969657
    };
    /**
     * Six lower-band ids. attrIdsLowerRTwo holds exactly the same six values in the same order,
     * yet the two are distinct objects, so == between them is false and a write to one leaves the
     * other unchanged.
     */
    public static final int[] attrIdsLowerL =
    {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };
    /**
     * Two lower-band ids; the second, 16843161, is also the first entry of attrIdsLowerN and the
     * sole entry of attrIdsLowerSTwo.
     */
    public static final int[] attrIdsLowerM =
    {
        16842960,
        16843161
    };
    /**
     * Four lower-band ids; indices 1 to 3 are the consecutive values 16843849 to 16843851.
     */
    public static final int[] attrIdsLowerN =
    {
        16843161,
        16843849,
        16843850,
        16843851
    };
    /**
     * Eight ids: three lower-band values at indices 0 to 2, then five upper-band ids. Index 3
     * holds 2130968974, an id that recurs in many other lists of this class.
     */
    public static final int[] attrIdsLowerO =
    {
        16842964,
        16843919,
        16844096,
        2130968974,
        2130968999,
        2130969268,
        2130969269,
        2130969652
    };
    /**
     * Four ids with a gap: 2130969648 is skipped between indices 1 and 2 and appears in
     * attrIdsLowerFOne.
     */
    public static final int[] attrIdsLowerP =
    {
        2130969646,
        2130969647,
        2130969649,
        2130969650
    };
    /**
     * Two consecutive upper-band ids.
     */
    public static final int[] attrIdsLowerQ =
    {
        2130969264,
        2130969265
    };
    /**
     * Empty list; its length is 0 and there is no valid index.
     */
    public static final int[] attrIdsLowerR =
    {
    };
    /**
     * Four ids, one lower-band value at index 0 followed by three upper-band ids.
     */
    public static final int[] attrIdsLowerS =
    {
        16843033,
        2130969634,
        2130969775,
        2130969776
    };
    /**
     * Four ids: one lower-band value, then the consecutive run 2130969769 to 2130969771 at indices
     * 1 to 3.
     */
    public static final int[] attrIdsLowerT =
    {
        16843074,
        2130969769,
        2130969770,
        2130969771
    };
    /**
     * Seven ids, all in the lower band; none is above 16843667.
     */
    public static final int[] attrIdsLowerU =
    {
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667
    };
    /**
     * 22 ids. The run 2130968955 to 2130968963 skips 2130968959, which appears in
     * attrIdsLowerKZero instead, so index 5 holds 2130968955 and index 13 holds 2130968963. Its
     * last four ids are also the last four of attrIdsUpperATwo, where 2130969069 is at index 12
     * rather than 16.
     */
    public static final int[] attrIdsLowerV =
    {
        16842804,
        2130968648,
        2130968649,
        2130968650,
        2130968651,
        2130968652,
        2130968955,
        2130968956,
        2130968957,
        2130968958,
        2130968960,
        2130968961,
        2130968962,
        2130968963,
        2130968977,
        2130969031,
        2130969069,
        2130969080,
        2130969180,
        2130969271,
        2130969711,
        2130969745
    };
    /**
     * 127 ids, the largest list in the class. Two lower-band ids lead, then 2130968579 through
     * 2130968591 fill indices 2 to 14, so index i there is 2130968577 + i. Index 15 jumps to
     * 2130968593 because 2130968592 is absent here; it appears in attrIdsLowerOOne.
     */
    public static final int[] attrIdsLowerW =
    {
        16842839,
        16842926,
        2130968579,
        2130968580,
        2130968581,
        2130968582,
        2130968583,
        2130968584,
        2130968585,
        2130968586,
        2130968587,
        2130968588,
        2130968589,
        2130968590,
        2130968591,
        2130968593,
        2130968594,
        2130968595,
        2130968596,
        2130968597,
        2130968598,
        2130968599,
        2130968600,
        2130968601,
        2130968602,
        2130968603,
        2130968604,
        2130968605,
        2130968606,
        2130968607,
        2130968608,
        2130968609,
        2130968610,
        2130968611,
        2130968616,
        2130968620,
        2130968621,
        2130968622,
        2130968623,
        2130968647,
        2130968698,
        2130968716,
        2130968717,
        2130968718,
        2130968719,
        2130968720,
        2130968726,
        2130968727,
        2130968759,
        2130968768,
        2130968819,
        2130968820,
        2130968821,
        2130968822,
        2130968823,
        2130968824,
        2130968825,
        2130968832,
        2130968833,
        2130968840,
        2130968880,
        2130968933,
        2130968934,
        2130968935,
        2130968942,
        2130968944,
        2130968966,
        2130968967,
        2130968971,
        2130968972,
        2130968973,
        2130969108,
        2130969125,
        2130969274,
        2130969275,
        2130969276,
        2130969277,
        2130969280,
        2130969281,
        2130969282,
        2130969283,
        2130969284,
        2130969285,
        2130969286,
        2130969287,
        2130969288,
        2130969440,
        2130969441,
        2130969442,
        2130969471,
        2130969473,
        2130969493,
        2130969495,
        2130969496,
        2130969497,
        2130969547,
        2130969550,
        2130969551,
        2130969552,
        2130969622,
        2130969623,
        2130969674,
        2130969722,
        2130969724,
        2130969725,
        2130969726,
        2130969728,
        2130969729,
        2130969730,
        2130969731,
        2130969739,
        2130969740,
        2130969791,
        2130969792,
        2130969793,
        2130969794,
        2130969839,
        2130969854,
        2130969855,
        2130969856,
        2130969857,
        2130969858,
        2130969859,
        2130969860,
        2130969861,
        2130969862,
        2130969863
    };
    /**
     * Single id; the same value also appears in attrIdsUpperPOne and attrIdsLowerVTwo.
     */
    public static final int[] attrIdsLowerX =
    {
        2130969525
    };
    /**
     * Seven upper-band ids; the first, 2130968657, also appears in attrIdsLowerEZero and
     * attrIdsUpperXZero.
     */
    public static final int[] attrIdsLowerY =
    {
        2130968657,
        2130968667,
        2130968669,
        2130969110,
        2130969348,
        2130969417,
        2130969838
    };
    /**
     * Nine ids, one lower-band value first. The last three, 2130969802, 2130969805 and 2130969807,
     * are also the last three of attrIdsLowerGTwo.
     */
    public static final int[] attrIdsLowerZ =
    {
        16843065,
        2130969098,
        2130969134,
        2130969366,
        2130969575,
        2130969577,
        2130969802,
        2130969805,
        2130969807
    };
    /**
     * Eight upper-band ids. attrIdsUpperB holds three of them, and the positions differ:
     * 2130968693 is index 4 here but index 1 there, and 2130969532 is index 6 here but index 2
     * there.
     */
    public static final int[] attrIdsUpperA =
    {
        2130968635,
        2130968690,
        2130968691,
        2130968692,
        2130968693,
        2130968694,
        2130969532,
        2130969655
    };
    /**
     * Three ids, each also present in attrIdsUpperA; index lookups must use this array's own
     * positions 0 to 2.
     */
    public static final int[] attrIdsUpperB =
    {
        2130968691,
        2130968693,
        2130969532
    };
    /**
     * Eleven upper-band ids. The first, 2130968665, and the last three, 2130969433, 2130969435 and
     * 2130969436, also appear in attrIdsUpperE.
     */
    public static final int[] attrIdsUpperC =
    {
        2130968665,
        2130968974,
        2130969012,
        2130969013,
        2130969014,
        2130969015,
        2130969016,
        2130969101,
        2130969433,
        2130969435,
        2130969436
    };
    /**
     * Single upper-band id.
     */
    public static final int[] attrIdsUpperD =
    {
        2130969150
    };
    /**
     * 18 ids, two lower-band values first. The run 2130968680 to 2130968688 lacks 2130968685, the
     * sole entry of attrIdsLowerBTwo, so index 7 holds 2130968686.
     */
    public static final int[] attrIdsUpperE =
    {
        16843039,
        16843840,
        2130968665,
        2130968680,
        2130968681,
        2130968682,
        2130968683,
        2130968684,
        2130968686,
        2130968687,
        2130968688,
        2130969086,
        2130969433,
        2130969435,
        2130969436,
        2130969439,
        2130969563,
        2130969566
    };
    /**
     * Single upper-band id.
     */
    public static final int[] attrIdsUpperF =
    {
        2130968626
    };
    /**
     * Two upper-band ids.
     */
    public static final int[] attrIdsUpperG =
    {
        2130969492,
        2130969574
    };
    /**
     * 13 ids: two lower-band values, then upper-band ids. The tail 2130968871 to 2130968877 omits
     * 2130968873 and 2130968876, which attrIdsLowerETwo does include.
     */
    public static final int[] attrIdsUpperH =
    {
        16843071,
        16843072,
        2130968737,
        2130968738,
        2130968739,
        2130968741,
        2130968742,
        2130968743,
        2130968871,
        2130968872,
        2130968874,
        2130968875,
        2130968877
    };
    /**
     * Ten consecutive ids, so the value at index i is 2130968745 + i; for example index 9 holds
     * 2130968754.
     */
    public static final int[] attrIdsUpperI =
    {
        2130968745,
        2130968746,
        2130968747,
        2130968748,
        2130968749,
        2130968750,
        2130968751,
        2130968752,
        2130968753,
        2130968754
    };
    /**
     * Six upper-band ids.
     */
    public static final int[] attrIdsUpperJ =
    {
        2130968945,
        2130968946,
        2130968947,
        2130969354,
        2130969553,
        2130969554
    };
    /**
     * Four ids: one lower-band value, then 2130968756 to 2130968758 at indices 1 to 3.
     */
    public static final int[] attrIdsUpperK =
    {
        16843016,
        2130968756,
        2130968757,
        2130968758
    };
    /**
     * 42 ids: seven lower-band values at indices 0 to 6, then 35 upper-band ids starting at index
     * 7 with 2130968762.
     */
    public static final int[] attrIdsUpperL =
    {
        16842804,
        16842901,
        16842904,
        16842923,
        16843039,
        16843087,
        16843237,
        2130968762,
        2130968763,
        2130968766,
        2130968767,
        2130968769,
        2130968770,
        2130968771,
        2130968773,
        2130968774,
        2130968775,
        2130968776,
        2130968777,
        2130968778,
        2130968779,
        2130968784,
        2130968785,
        2130968786,
        2130968788,
        2130968804,
        2130968805,
        2130968806,
        2130968807,
        2130968808,
        2130968809,
        2130968810,
        2130968988,
        2130969099,
        2130969113,
        2130969117,
        2130969528,
        2130969563,
        2130969566,
        2130969583,
        2130969741,
        2130969750
    };
    /**
     * Seven upper-band ids. 2130969559 and 2130969600 also appear in attrIdsLowerCOne, but at
     * indices 1 and 2 there rather than 4 and 6 here.
     */
    public static final int[] attrIdsUpperM =
    {
        2130968761,
        2130968780,
        2130968781,
        2130968782,
        2130969559,
        2130969599,
        2130969600
    };
    /**
     * Three ids; 2130969140 also appears in attrIdsUpperNOne.
     */
    public static final int[] attrIdsUpperN =
    {
        2130969135,
        2130969138,
        2130969140
    };
    /**
     * Two upper-band ids.
     */
    public static final int[] attrIdsUpperO =
    {
        2130968800,
        2130968803
    };
    /**
     * Three ids; 2130969339 at index 1 is also the sole entry of attrIdsUpperTOne.
     */
    public static final int[] attrIdsUpperP =
    {
        2130968801,
        2130969339,
        2130969560
    };
    /**
     * 20 upper-band ids; indices 3 to 9 are the consecutive run 2130969001 to 2130969007.
     */
    public static final int[] attrIdsUpperQ =
    {
        2130968815,
        2130968816,
        2130968878,
        2130969001,
        2130969002,
        2130969003,
        2130969004,
        2130969005,
        2130969006,
        2130969007,
        2130969011,
        2130969082,
        2130969352,
        2130969537,
        2130969539,
        2130969653,
        2130969777,
        2130969779,
        2130969780,
        2130969790
    };
    /**
     * Two consecutive upper-band ids.
     */
    public static final int[] attrIdsUpperR =
    {
        2130969194,
        2130969195
    };
    /**
     * Five ids: three lower-band values first, then two upper-band ids.
     */
    public static final int[] attrIdsUpperS =
    {
        16843173,
        16843551,
        16844359,
        2130968627,
        2130969176
    };
    /**
     * Four ids: one lower-band value, then three upper-band ids.
     */
    public static final int[] attrIdsUpperT =
    {
        16843015,
        2130968721,
        2130968728,
        2130968729
    };
    /**
     * 124 ids, 27 of them in the lower band at indices 0 to 26. attrIdsUpperY shares the same
     * 27-entry head, but it lacks 2130968861, so 2130968954 sits at index 35 here and at index 34
     * there.
     */
    public static final int[] attrIdsUpperU =
    {
        16842948,
        16842960,
        16842972,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843701,
        16843702,
        16843770,
        16843840,
        2130968633,
        2130968634,
        2130968673,
        2130968674,
        2130968675,
        2130968755,
        2130968860,
        2130968861,
        2130968954,
        2130969049,
        2130969050,
        2130969051,
        2130969052,
        2130969053,
        2130969054,
        2130969055,
        2130969056,
        2130969057,
        2130969058,
        2130969059,
        2130969060,
        2130969061,
        2130969063,
        2130969064,
        2130969065,
        2130969066,
        2130969067,
        2130969089,
        2130969196,
        2130969197,
        2130969198,
        2130969199,
        2130969200,
        2130969201,
        2130969202,
        2130969203,
        2130969204,
        2130969205,
        2130969206,
        2130969207,
        2130969208,
        2130969209,
        2130969210,
        2130969211,
        2130969212,
        2130969213,
        2130969214,
        2130969215,
        2130969216,
        2130969217,
        2130969218,
        2130969219,
        2130969220,
        2130969221,
        2130969222,
        2130969223,
        2130969224,
        2130969225,
        2130969226,
        2130969227,
        2130969228,
        2130969229,
        2130969230,
        2130969231,
        2130969232,
        2130969233,
        2130969234,
        2130969235,
        2130969236,
        2130969237,
        2130969238,
        2130969239,
        2130969240,
        2130969241,
        2130969243,
        2130969244,
        2130969248,
        2130969249,
        2130969250,
        2130969251,
        2130969252,
        2130969253,
        2130969254,
        2130969257,
        2130969267,
        2130969399,
        2130969400,
        2130969448,
        2130969455,
        2130969464,
        2130969487,
        2130969488,
        2130969489,
        2130969810,
        2130969812,
        2130969814,
        2130969844
    };
    /**
     * 115 ids, 25 in the lower band, so the first upper-band id, 2130968673, is at index 25. It
     * has lower-band ids such as 16842965 to 16842969 and 16844091 that attrIdsUpperU does not.
     */
    public static final int[] attrIdsUpperV =
    {
        16842948,
        16842965,
        16842966,
        16842967,
        16842968,
        16842969,
        16842972,
        16842996,
        16842997,
        16842998,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843699,
        16843700,
        16843701,
        16843702,
        16843840,
        16844091,
        16844092,
        2130968673,
        2130968674,
        2130968675,
        2130968755,
        2130968792,
        2130968793,
        2130968794,
        2130968795,
        2130968796,
        2130968857,
        2130968860,
        2130968861,
        2130969049,
        2130969050,
        2130969051,
        2130969052,
        2130969053,
        2130969054,
        2130969055,
        2130969056,
        2130969057,
        2130969058,
        2130969059,
        2130969060,
        2130969061,
        2130969063,
        2130969064,
        2130969065,
        2130969066,
        2130969067,
        2130969089,
        2130969187,
        2130969196,
        2130969197,
        2130969198,
        2130969199,
        2130969200,
        2130969201,
        2130969202,
        2130969203,
        2130969204,
        2130969205,
        2130969206,
        2130969207,
        2130969208,
        2130969209,
        2130969210,
        2130969211,
        2130969212,
        2130969213,
        2130969214,
        2130969215,
        2130969216,
        2130969217,
        2130969218,
        2130969219,
        2130969220,
        2130969221,
        2130969222,
        2130969223,
        2130969224,
        2130969225,
        2130969226,
        2130969227,
        2130969228,
        2130969229,
        2130969230,
        2130969231,
        2130969232,
        2130969233,
        2130969234,
        2130969235,
        2130969236,
        2130969237,
        2130969238,
        2130969239,
        2130969240,
        2130969241,
        2130969243,
        2130969244,
        2130969248,
        2130969249,
        2130969250,
        2130969251,
        2130969252,
        2130969253,
        2130969254,
        2130969257,
        2130969262,
        2130969267
    };
    /**
     * Four consecutive upper-band ids, 2130969505 to 2130969508.
     */
    public static final int[] attrIdsUpperW =
    {
        2130969505,
        2130969506,
        2130969507,
        2130969508
    };
    /**
     * Two upper-band ids.
     */
    public static final int[] attrIdsUpperX =
    {
        2130968863,
        2130969460
    };
    /**
     * 108 ids. After 2130969198 it jumps to 2130969202, skipping three ids attrIdsUpperU contains,
     * and it adds 2130969401, which attrIdsUpperU lacks.
     */
    public static final int[] attrIdsUpperY =
    {
        16842948,
        16842960,
        16842972,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843701,
        16843702,
        16843770,
        16843840,
        2130968633,
        2130968634,
        2130968673,
        2130968674,
        2130968675,
        2130968755,
        2130968860,
        2130968954,
        2130969049,
        2130969050,
        2130969051,
        2130969052,
        2130969053,
        2130969054,
        2130969055,
        2130969056,
        2130969057,
        2130969058,
        2130969059,
        2130969060,
        2130969061,
        2130969063,
        2130969064,
        2130969065,
        2130969066,
        2130969067,
        2130969089,
        2130969196,
        2130969197,
        2130969198,
        2130969202,
        2130969206,
        2130969207,
        2130969208,
        2130969211,
        2130969212,
        2130969213,
        2130969214,
        2130969215,
        2130969216,
        2130969217,
        2130969218,
        2130969219,
        2130969220,
        2130969221,
        2130969222,
        2130969225,
        2130969230,
        2130969231,
        2130969234,
        2130969235,
        2130969236,
        2130969237,
        2130969238,
        2130969239,
        2130969240,
        2130969241,
        2130969243,
        2130969244,
        2130969248,
        2130969249,
        2130969250,
        2130969251,
        2130969252,
        2130969253,
        2130969254,
        2130969257,
        2130969267,
        2130969399,
        2130969400,
        2130969401,
        2130969448,
        2130969455,
        2130969464,
        2130969487,
        2130969488,
        2130969489,
        2130969810,
        2130969812,
        2130969814,
        2130969844
    };
    /**
     * 122 ids. It has 16843189 and 16843190 in its lower band, absent from attrIdsUpperU and
     * attrIdsUpperY, so its upper-band part starts two slots later at index 29, and 2130968954
     * lands at index 39.
     */
    public static final int[] attrIdsUpperZ =
    {
        16842948,
        16842960,
        16842972,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843189,
        16843190,
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843701,
        16843702,
        16843770,
        16843840,
        2130968633,
        2130968634,
        2130968673,
        2130968674,
        2130968675,
        2130968755,
        2130968856,
        2130968860,
        2130968861,
        2130968931,
        2130968954,
        2130969049,
        2130969050,
        2130969051,
        2130969052,
        2130969053,
        2130969054,
        2130969055,
        2130969056,
        2130969057,
        2130969058,
        2130969059,
        2130969060,
        2130969061,
        2130969063,
        2130969064,
        2130969065,
        2130969066,
        2130969067,
        2130969089,
        2130969196,
        2130969197,
        2130969198,
        2130969199,
        2130969200,
        2130969201,
        2130969202,
        2130969203,
        2130969204,
        2130969205,
        2130969206,
        2130969207,
        2130969208,
        2130969209,
        2130969210,
        2130969211,
        2130969212,
        2130969213,
        2130969215,
        2130969216,
        2130969217,
        2130969218,
        2130969219,
        2130969220,
        2130969221,
        2130969222,
        2130969223,
        2130969224,
        2130969225,
        2130969226,
        2130969227,
        2130969228,
        2130969229,
        2130969230,
        2130969231,
        2130969232,
        2130969233,
        2130969234,
        2130969235,
        2130969236,
        2130969238,
        2130969239,
        2130969240,
        2130969241,
        2130969243,
        2130969244,
        2130969248,
        2130969249,
        2130969250,
        2130969251,
        2130969252,
        2130969253,
        2130969254,
        2130969257,
        2130969267,
        2130969399,
        2130969400,
        2130969448,
        2130969455,
        2130969464,
        2130969489,
        2130969812,
        2130969814
    };
    /**
     * Two upper-band ids.
     */
    public static final int[] attrIdsLowerAZero =
    {
        2130969175,
        2130969651
    };
    /**
     * Seven ids: the lower-band value 16842931 at index 0, then six upper-band ids.
     */
    public static final int[] attrIdsLowerBZero =
    {
        16842931,
        2130969191,
        2130969192,
        2130969193,
        2130969242,
        2130969255,
        2130969256
    };
    /**
     * Eleven ids. The run from 2130968907 skips 2130968913, which is in attrIdsLowerA, so index 6
     * holds 2130968912 and index 7 holds 2130968914.
     */
    public static final int[] attrIdsLowerCZero =
    {
        2130968645,
        2130968907,
        2130968908,
        2130968909,
        2130968910,
        2130968911,
        2130968912,
        2130968914,
        2130968915,
        2130968916,
        2130969359
    };
    /**
     * Single upper-band id.
     */
    public static final int[] attrIdsLowerDZero =
    {
        2130968936
    };
    /**
     * Six upper-band ids; index 0 holds 2130968657, which also opens attrIdsLowerY.
     */
    public static final int[] attrIdsLowerEZero =
    {
        2130968657,
        2130968888,
        2130969315,
        2130969703,
        2130969704,
        2130969705
    };
    /**
     * Eight upper-band ids; the last three, 2130969484 to 2130969486, are consecutive.
     */
    public static final int[] attrIdsLowerFZero =
    {
        2130968677,
        2130968970,
        2130969010,
        2130969344,
        2130969364,
        2130969484,
        2130969485,
        2130969486
    };
    /**
     * 14 ids, every one of which also appears in attrIdsUpperOOne and attrIdsLowerUTwo, though at
     * different indices there because those lists hold extra ids.
     */
    public static final int[] attrIdsLowerGZero =
    {
        2130968618,
        2130968619,
        2130968671,
        2130968672,
        2130968715,
        2130969461,
        2130969462,
        2130969540,
        2130969541,
        2130969542,
        2130969543,
        2130969544,
        2130969800,
        2130969828
    };
    /**
     * Single lower-band id, the same value as the sole entry of attrIdsUpperCZero, held in a
     * separate array.
     */
    public static final int[] attrIdsLowerHZero =
    {
        16842755
    };
    /**
     * Single upper-band id.
     */
    public static final int[] attrIdsLowerIZero =
    {
        2130968969
    };
    /**
     * Eleven ids even though only ten lines are listed: the final line holds two values, so
     * 2130969829 is at index 10.
     */
    public static final int[] attrIdsLowerJZero =
    {
        2130968948,
        2130968949,
        2130968950,
        2130969032,
        2130969033,
        2130969034,
        2130969035,
        2130969314,
        2130969557,
        2130969558, 2130969829
    };
    /**
     * Eight upper-band ids, including 2130968959, the value missing from the run in attrIdsLowerV.
     */
    public static final int[] attrIdsLowerKZero =
    {
        2130968643,
        2130968644,
        2130968670,
        2130968818,
        2130968959,
        2130969085,
        2130969621,
        2130969757
    };
    /**
     * Single id, 2130968974, the value also found in attrIdsLowerA, attrIdsLowerO and several
     * other lists.
     */
    public static final int[] attrIdsLowerLZero =
    {
        2130968974
    };
    /**
     * Two consecutive ids, 2130969428 and 2130969429; the two ids just below them make up
     * attrIdsUpperMOne.
     */
    public static final int[] attrIdsLowerMZero =
    {
        2130969428,
        2130969429
    };
    /**
     * Two upper-band ids.
     */
    public static final int[] attrIdsLowerNZero =
    {
        2130968927,
        2130969582
    };
    /**
     * Two upper-band ids.
     */
    public static final int[] attrIdsLowerOZero =
    {
        2130969659,
        2130969777
    };
    /**
     * Six upper-band ids.
     */
    public static final int[] attrIdsLowerPZero =
    {
        2130968814,
        2130968974,
        2130969008,
        2130969099,
        2130969583,
        2130969596
    };
    /**
     * Two consecutive ids; the first, 2130968678, is also the sole entry of attrIdsLowerVZero, at
     * index 0 in both.
     */
    public static final int[] attrIdsLowerQZero =
    {
        2130968678,
        2130968679
    };
    /**
     * Five consecutive ids, so index i holds 2130969024 + i.
     */
    public static final int[] attrIdsLowerRZero =
    {
        2130969024,
        2130969025,
        2130969026,
        2130969027,
        2130969028
    };
    /**
     * Twelve upper-band ids.
     */
    public static final int[] attrIdsLowerSZero =
    {
        2130968624,
        2130968625,
        2130968939,
        2130968940,
        2130968941,
        2130969046,
        2130969047,
        2130969171,
        2130969351,
        2130969578,
        2130969579,
        2130969580
    };
    /**
     * Ten upper-band ids.
     */
    public static final int[] attrIdsLowerTZero =
    {
        2130969190,
        2130969245,
        2130969246,
        2130969247,
        2130969258,
        2130969259,
        2130969260,
        2130969261,
        2130969263,
        2130969266
    };
    /**
     * 17 ids: one lower-band value at index 0, then 16 upper-band ids, among them the pair
     * 2130969563 and 2130969566 that recurs in many lists.
     */
    public static final int[] attrIdsLowerUZero =
    {
        16842766,
        2130968665,
        2130968666,
        2130968697,
        2130968974,
        2130968988,
        2130969017,
        2130969018,
        2130969099,
        2130969111,
        2130969350,
        2130969478,
        2130969528,
        2130969563,
        2130969566,
        2130969583,
        2130969832
    };
    /**
     * Single id, the same value as index 0 of attrIdsLowerQZero.
     */
    public static final int[] attrIdsLowerVZero =
    {
        2130968678
    };
    /**
     * Eleven ids: one lower-band value, then the run 2130969038 to 2130969045 at indices 1 to 8,
     * then two more.
     */
    public static final int[] attrIdsLowerWZero =
    {
        16842927,
        2130969038,
        2130969039,
        2130969040,
        2130969041,
        2130969042,
        2130969043,
        2130969044,
        2130969045,
        2130969164,
        2130969272
    };
    /**
     * Eight consecutive ids, so index i holds 2130969071 + i.
     */
    public static final int[] attrIdsLowerXZero =
    {
        2130969071,
        2130969072,
        2130969073,
        2130969074,
        2130969075,
        2130969076,
        2130969077,
        2130969078
    };
    /**
     * Ten ids, five lower-band values first at indices 0 to 4, then five upper-band ids.
     */
    public static final int[] attrIdsLowerYZero =
    {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969068,
        2130969079,
        2130969080,
        2130969081,
        2130969819
    };
    /**
     * Three ids: two lower-band values, then one upper-band id at index 2.
     */
    public static final int[] attrIdsLowerZZero =
    {
        16843017,
        16843264,
        2130969083
    };
    /**
     * Three lower-band ids. attrIdsUpperBZero drops the middle one, so 16842961 is index 2 here
     * but index 1 there.
     */
    public static final int[] attrIdsUpperAZero =
    {
        16842755,
        16842960,
        16842961
    };
    /**
     * Two lower-band ids, both also in attrIdsUpperAZero.
     */
    public static final int[] attrIdsUpperBZero =
    {
        16842755,
        16842961
    };
    /**
     * Single lower-band id 16842755, at index 0 as in several other lists.
     */
    public static final int[] attrIdsUpperCZero =
    {
        16842755
    };
    /**
     * Twelve ids, all in the lower band; the last four, 16844048 to 16844051, are consecutive.
     */
    public static final int[] attrIdsUpperDZero =
    {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
    };
    /**
     * Two lower-band ids.
     */
    public static final int[] attrIdsUpperEZero =
    {
        16843173,
        16844052
    };
    /**
     * Seven upper-band ids.
     */
    public static final int[] attrIdsUpperFZero =
    {
        2130968901,
        2130968902,
        2130969126,
        2130969127,
        2130969513,
        2130969514,
        2130969845
    };
    /**
     * 14 upper-band ids.
     */
    public static final int[] attrIdsUpperGZero =
    {
        2130968629,
        2130968689,
        2130968714,
        2130968879,
        2130968903,
        2130969128,
        2130969129,
        2130969130,
        2130969131,
        2130969431,
        2130969530,
        2130969531,
        2130969534,
        2130969847
    };
    /**
     * Four upper-band ids; the first three are the same trailing ids found in attrIdsUpperC.
     */
    public static final int[] attrIdsUpperHZero =
    {
        2130969433,
        2130969435,
        2130969436,
        2130969439
    };
    /**
     * 19 ids: the run 16843551 to 16843560 fills indices 0 to 9, then two more lower-band ids and
     * seven upper-band ids from index 12.
     */
    public static final int[] attrIdsUpperIZero =
    {
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130968906,
        2130969084,
        2130969399,
        2130969401,
        2130969810,
        2130969812,
        2130969814
    };
    /**
     * 21 ids. Its first 16 entries match those of attrIdsUpperOZero, and the two differ only in
     * the tail: index 16 here is 2130969849, there 2130969848.
     */
    public static final int[] attrIdsUpperJZero =
    {
        16843551,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130968906,
        2130969084,
        2130969399,
        2130969401,
        2130969812,
        2130969814,
        2130969849,
        2130969850,
        2130969851,
        2130969852,
        2130969853
    };
    /**
     * Empty list; length 0, no valid index.
     */
    public static final int[] attrIdsUpperKZero =
    {
    };
    /**
     * Empty list; length 0, no valid index.
     */
    public static final int[] attrIdsUpperLZero =
    {
    };
    /**
     * Empty list; length 0, no valid index.
     */
    public static final int[] attrIdsUpperMZero =
    {
    };
    /**
     * Twelve upper-band ids; indices 7 to 9 are the consecutive run 2130969450 to 2130969452.
     */
    public static final int[] attrIdsUpperNZero =
    {
        2130968906,
        2130968954,
        2130969084,
        2130969173,
        2130969401,
        2130969448,
        2130969450,
        2130969451,
        2130969452,
        2130969453,
        2130969601,
        2130969812
    };
    /**
     * 21 ids. It shares its first 16 entries with attrIdsUpperJZero, then runs 2130969848 to
     * 2130969852 where that list runs 2130969849 to 2130969853.
     */
    public static final int[] attrIdsUpperOZero =
    {
        16843551,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130968906,
        2130969084,
        2130969399,
        2130969401,
        2130969812,
        2130969814,
        2130969848,
        2130969849,
        2130969850,
        2130969851,
        2130969852
    };
    /**
     * 13 upper-band ids.
     */
    public static final int[] attrIdsUpperPZero =
    {
        2130969084,
        2130969401,
        2130969402,
        2130969403,
        2130969419,
        2130969421,
        2130969422,
        2130969816,
        2130969817,
        2130969818,
        2130969841,
        2130969842,
        2130969843
    };
    /**
     * 76 ids: nine lower-band values, then 67 upper-band ids. The long run from 2130969196 skips
     * 2130969230, so entries after that point sit one slot lower than a plain count from
     * 2130969196 would give.
     */
    public static final int[] attrIdsUpperQZero =
    {
        16842948,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843701,
        16843702,
        2130968673,
        2130968674,
        2130968675,
        2130968755,
        2130968860,
        2130968861,
        2130969089,
        2130969196,
        2130969197,
        2130969198,
        2130969199,
        2130969200,
        2130969201,
        2130969202,
        2130969203,
        2130969204,
        2130969205,
        2130969206,
        2130969207,
        2130969208,
        2130969209,
        2130969210,
        2130969211,
        2130969212,
        2130969213,
        2130969214,
        2130969215,
        2130969216,
        2130969217,
        2130969218,
        2130969219,
        2130969220,
        2130969221,
        2130969222,
        2130969223,
        2130969224,
        2130969225,
        2130969226,
        2130969227,
        2130969228,
        2130969229,
        2130969231,
        2130969232,
        2130969233,
        2130969234,
        2130969235,
        2130969236,
        2130969237,
        2130969238,
        2130969239,
        2130969240,
        2130969241,
        2130969243,
        2130969244,
        2130969248,
        2130969249,
        2130969250,
        2130969251,
        2130969252,
        2130969253,
        2130969254,
        2130969257,
        2130969267,
        2130969349,
        2130969355,
        2130969365,
        2130969369
    };
    /**
     * Nine ids: five lower-band values first, then four upper-band ids.
     */
    public static final int[] attrIdsUpperRZero =
    {
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130968938,
        2130968943,
        2130969356,
        2130969581
    };
    /**
     * Four ids, all in the lower band.
     */
    public static final int[] attrIdsUpperSZero =
    {
        16842931,
        16842996,
        16842997,
        16843137
    };
    /**
     * Two upper-band ids.
     */
    public static final int[] attrIdsUpperTZero =
    {
        2130969132,
        2130969136
    };
    /**
     * Two consecutive lower-band ids.
     */
    public static final int[] attrIdsUpperUZero =
    {
        16843436,
        16843437
    };
    /**
     * Three upper-band ids.
     */
    public static final int[] attrIdsUpperVZero =
    {
        2130968789,
        2130969123,
        2130969124
    };
    /**
     * 19 consecutive ids, so index i holds 2130969293 + i; index 18 is 2130969311.
     */
    public static final int[] attrIdsUpperWZero =
    {
        2130969293,
        2130969294,
        2130969295,
        2130969296,
        2130969297,
        2130969298,
        2130969299,
        2130969300,
        2130969301,
        2130969302,
        2130969303,
        2130969304,
        2130969305,
        2130969306,
        2130969307,
        2130969308,
        2130969309,
        2130969310,
        2130969311
    };
    /**
     * 26 upper-band ids; indices 17 to 24 are the consecutive run 2130969820 to 2130969827.
     */
    public static final int[] attrIdsUpperXZero =
    {
        2130968631,
        2130968657,
        2130968730,
        2130968731,
        2130968732,
        2130968733,
        2130968734,
        2130968735,
        2130968736,
        2130969181,
        2130969182,
        2130969183,
        2130969184,
        2130969289,
        2130969312,
        2130969313,
        2130969820,
        2130969821,
        2130969822,
        2130969823,
        2130969824,
        2130969825,
        2130969826,
        2130969827,
        2130969834,
        2130969867
    };
    /**
     * Four consecutive ids, 2130968658 to 2130968661.
     */
    public static final int[] attrIdsUpperYZero =
    {
        2130968658,
        2130968659,
        2130968660,
        2130968661
    };
    /**
     * Five consecutive ids, 2130969316 to 2130969320.
     */
    public static final int[] attrIdsUpperZZero =
    {
        2130969316,
        2130969317,
        2130969318,
        2130969319,
        2130969320
    };
    /**
     * Single lower-band id, also present in attrIdsLowerCTwo.
     */
    public static final int[] attrIdsLowerAOne =
    {
        16843296
    };
    /**
     * 21 ids: six lower-band values first. Indices 1 to 4 hold 16843191 to 16843194, the same four
     * that open attrIdsLowerEOne.
     */
    public static final int[] attrIdsLowerBOne =
    {
        16842964,
        16843191,
        16843192,
        16843193,
        16843194,
        16843237,
        2130968665,
        2130968666,
        2130968888,
        2130968974,
        2130969112,
        2130969114,
        2130969115,
        2130969116,
        2130969118,
        2130969119,
        2130969528,
        2130969563,
        2130969566,
        2130969656,
        2130969657
    };
    /**
     * Three upper-band ids; the last two also appear in attrIdsUpperM.
     */
    public static final int[] attrIdsLowerCOne =
    {
        2130968760,
        2130969559,
        2130969600
    };
    /**
     * Ten ids: one lower-band value, then nine upper-band ids ending with the run 2130969864 to
     * 2130969866.
     */
    public static final int[] attrIdsLowerDOne =
    {
        16843277,
        2130968919,
        2130968920,
        2130968921,
        2130968922,
        2130969415,
        2130969494,
        2130969864,
        2130969865,
        2130969866
    };
    /**
     * Ten ids: the four consecutive lower-band values 16843191 to 16843194, then six upper-band
     * ids.
     */
    public static final int[] attrIdsLowerEOne =
    {
        16843191,
        16843192,
        16843193,
        16843194,
        2130969148,
        2130969157,
        2130969158,
        2130969165,
        2130969166,
        2130969170
    };
    /**
     * Twelve ids; includes 2130969648, the value skipped in attrIdsLowerP.
     */
    public static final int[] attrIdsLowerFOne =
    {
        16843237,
        2130968740,
        2130968762,
        2130968764,
        2130968765,
        2130968766,
        2130969528,
        2130969563,
        2130969566,
        2130969648,
        2130969656,
        2130969657
    };
    /**
     * Two ids, identical in value and order to attrIdsLowerHOne but held in a separate array.
     */
    public static final int[] attrIdsLowerGOne =
    {
        2130968728,
        2130969833
    };
    /**
     * Same two values as attrIdsLowerGOne; the second, 2130969833, is also the sole entry of
     * attrIdsLowerXTwo.
     */
    public static final int[] attrIdsLowerHOne =
    {
        2130968728,
        2130969833
    };
    /**
     * Two ids, 2130969563 and 2130969566, a pair that also appears in many longer lists of this
     * class.
     */
    public static final int[] attrIdsLowerIOne =
    {
        2130969563,
        2130969566
    };
    /**
     * Three ids. It differs from attrIdsLowerKOne only at index 0; indices 1 and 2 hold the same
     * values in both.
     */
    public static final int[] attrIdsLowerJOne =
    {
        16843958,
        16844159,
        2130969271
    };
    /**
     * Three ids, matching attrIdsLowerJOne at indices 1 and 2.
     */
    public static final int[] attrIdsLowerKOne =
    {
        16842804,
        16844159,
        2130969271
    };
    /**
     * Two upper-band ids.
     */
    public static final int[] attrIdsLowerLOne =
    {
        2130968802,
        2130969174
    };
    /**
     * Three upper-band ids.
     */
    public static final int[] attrIdsLowerMOne =
    {
        2130969409,
        2130969662,
        2130969778
    };
    /**
     * Six ids, all in the lower band.
     */
    public static final int[] attrIdsLowerNOne =
    {
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232
    };
    /**
     * 23 ids: 13 lower-band values at indices 0 to 12, then ten upper-band ids. Index 13 holds
     * 2130968592, the id missing from the run in attrIdsLowerW.
     */
    public static final int[] attrIdsLowerOOne =
    {
        16842754,
        16842766,
        16842960,
        16843014,
        16843156,
        16843230,
        16843231,
        16843233,
        16843234,
        16843235,
        16843236,
        16843237,
        16843375,
        2130968592,
        2130968612,
        2130968614,
        2130968628,
        2130968864,
        2130969118,
        2130969119,
        2130969418,
        2130969576,
        2130969796
    };
    /**
     * Nine ids: 16842926, the run 16843052 to 16843057 at indices 1 to 6, then two upper-band ids.
     */
    public static final int[] attrIdsLowerPOne =
    {
        16842926,
        16843052,
        16843053,
        16843054,
        16843055,
        16843056,
        16843057,
        2130969477,
        2130969658
    };
    /**
     * Single upper-band id.
     */
    public static final int[] attrIdsLowerQOne =
    {
        2130969637
    };
    /**
     * Six consecutive ids, so index i holds 2130969370 + i.
     */
    public static final int[] attrIdsLowerROne =
    {
        2130969370,
        2130969371,
        2130969372,
        2130969373,
        2130969374,
        2130969375
    };
    /**
     * Ten upper-band ids.
     */
    public static final int[] attrIdsLowerSOne =
    {
        2130968633,
        2130968634,
        2130968954,
        2130969398,
        2130969400,
        2130969448,
        2130969487,
        2130969488,
        2130969489,
        2130969812
    };
    /**
     * Eight consecutive ids, so index i holds 2130969388 + i.
     */
    public static final int[] attrIdsLowerTOne =
    {
        2130969388,
        2130969389,
        2130969390,
        2130969391,
        2130969392,
        2130969393,
        2130969394,
        2130969395
    };
    /**
     * Two upper-band ids.
     */
    public static final int[] attrIdsLowerUOne =
    {
        2130969420,
        2130969423
    };
    /**
     * 25 ids: nine lower-band values first, then 16 upper-band ids starting at index 9.
     */
    public static final int[] attrIdsLowerVOne =
    {
        16842901,
        16842902,
        16842903,
        16842904,
        16842927,
        16843087,
        16843108,
        16843692,
        16844085,
        2130968695,
        2130968696,
        2130969535,
        2130969734,
        2130969735,
        2130969736,
        2130969737,
        2130969738,
        2130969746,
        2130969747,
        2130969748,
        2130969749,
        2130969751,
        2130969752,
        2130969753,
        2130969754
    };
    /**
     * Six upper-band ids.
     */
    public static final int[] attrIdsLowerWOne =
    {
        2130968640,
        2130968905,
        2130969187,
        2130969376,
        2130969399,
        2130969584
    };
    /**
     * Two upper-band ids.
     */
    public static final int[] attrIdsLowerXOne =
    {
        2130968923,
        2130969188
    };
    /**
     * Three consecutive ids, 2130969708 to 2130969710.
     */
    public static final int[] attrIdsLowerYOne =
    {
        2130969708,
        2130969709,
        2130969710
    };
    /**
     * Eleven ids: one lower-band value, then ten upper-band ids.
     */
    public static final int[] attrIdsLowerZOne =
    {
        16842960,
        2130968932,
        2130968989,
        2130968997,
        2130969185,
        2130969465,
        2130969466,
        2130969467,
        2130969468,
        2130969469,
        2130969526
    };
    /**
     * Four ids: two lower-band values, then two upper-band ids.
     */
    public static final int[] attrIdsUpperAOne =
    {
        16842755,
        16843245,
        2130968642,
        2130969416
    };
    /**
     * Four ids: one lower-band value, then three upper-band ids.
     */
    public static final int[] attrIdsUpperBOne =
    {
        16844014,
        2130968578,
        2130969363,
        2130969831
    };
    /**
     * Single upper-band id.
     */
    public static final int[] attrIdsUpperCOne =
    {
        2130969639
    };
    /**
     * Single upper-band id.
     */
    public static final int[] attrIdsUpperDOne =
    {
        2130969406
    };
    /**
     * Single upper-band id.
     */
    public static final int[] attrIdsUpperEOne =
    {
        2130968924
    };
    /**
     * Single upper-band id.
     */
    public static final int[] attrIdsUpperFOne =
    {
        2130969088
    };
    /**
     * Eleven upper-band ids.
     */
    public static final int[] attrIdsUpperGOne =
    {
        2130968665,
        2130968974,
        2130969147,
        2130969152,
        2130969153,
        2130969156,
        2130969168,
        2130969169,
        2130969170,
        2130969179,
        2130969357
    };
    /**
     * Two upper-band ids.
     */
    public static final int[] attrIdsUpperHOne =
    {
        2130969092,
        2130969358
    };
    /**
     * 23 ids: three lower-band values, then 20 upper-band ids ending with the recurring pair
     * 2130969563 and 2130969566.
     */
    public static final int[] attrIdsUpperIOne =
    {
        16842964,
        16842973,
        16843039,
        2130968974,
        2130969092,
        2130969147,
        2130969149,
        2130969151,
        2130969152,
        2130969153,
        2130969154,
        2130969157,
        2130969158,
        2130969159,
        2130969160,
        2130969161,
        2130969162,
        2130969163,
        2130969167,
        2130969170,
        2130969357,
        2130969563,
        2130969566
    };
    /**
     * Three ids: two lower-band values, then one upper-band id.
     */
    public static final int[] attrIdsUpperJOne =
    {
        16842753,
        16842960,
        2130969533
    };
    /**
     * Two upper-band ids.
     */
    public static final int[] attrIdsUpperKOne =
    {
        2130968799,
        2130969706
    };
    /**
     * 19 upper-band ids; indices 11 to 15 are the consecutive run 2130969629 to 2130969633.
     */
    public static final int[] attrIdsUpperLOne =
    {
        2130968646,
        2130968951,
        2130968952,
        2130968953,
        2130969270,
        2130969345,
        2130969353,
        2130969404,
        2130969413,
        2130969425,
        2130969529,
        2130969629,
        2130969630,
        2130969631,
        2130969632,
        2130969633,
        2130969797,
        2130969798,
        2130969799
    };
    /**
     * Two consecutive ids directly below those in attrIdsLowerMZero.
     */
    public static final int[] attrIdsUpperMOne =
    {
        2130969426,
        2130969427
    };
    /**
     * Six upper-band ids.
     */
    public static final int[] attrIdsUpperNOne =
    {
        2130969137,
        2130969139,
        2130969140,
        2130969141,
        2130969555,
        2130969556
    };
    /**
     * 23 ids containing all 14 of attrIdsLowerGZero. attrIdsLowerUTwo holds these 23 plus three
     * more, so positions shift between the two lists.
     */
    public static final int[] attrIdsUpperOOne =
    {
        2130968618,
        2130968619,
        2130968671,
        2130968672,
        2130968715,
        2130968881,
        2130969461,
        2130969462,
        2130969524,
        2130969540,
        2130969541,
        2130969542,
        2130969543,
        2130969544,
        2130969588,
        2130969589,
        2130969590,
        2130969591,
        2130969592,
        2130969594,
        2130969774,
        2130969800,
        2130969828
    };
    /**
     * 30 upper-band ids. attrIdsLowerVTwo holds all 30 plus four more, so shared ids are at larger
     * indices there.
     */
    public static final int[] attrIdsUpperPOne =
    {
        2130968618,
        2130968619,
        2130968654,
        2130968672,
        2130968715,
        2130968881,
        2130968928,
        2130969102,
        2130969103,
        2130969172,
        2130969461,
        2130969462,
        2130969463,
        2130969524,
        2130969525,
        2130969540,
        2130969541,
        2130969542,
        2130969543,
        2130969544,
        2130969587,
        2130969592,
        2130969594,
        2130969597,
        2130969670,
        2130969774,
        2130969800,
        2130969828,
        2130969835,
        2130969836
    };
    /**
     * Three ids: two lower-band values, then one upper-band id.
     */
    public static final int[] attrIdsUpperQOne =
    {
        16843126,
        16843465,
        2130969430
    };
    /**
     * Single upper-band id.
     */
    public static final int[] attrIdsUpperROne =
    {
        2130969645
    };
    /**
     * Five ids: two lower-band values, then three upper-band ids.
     */
    public static final int[] attrIdsUpperSOne =
    {
        16842972,
        16843551,
        2130969230,
        2130969399,
        2130969844
    };
    /**
     * Single id, also present in attrIdsUpperP at index 1.
     */
    public static final int[] attrIdsUpperTOne =
    {
        2130969339
    };
    /**
     * Two upper-band ids.
     */
    public static final int[] attrIdsUpperUOne =
    {
        2130969367,
        2130969837
    };
    /**
     * Three consecutive ids, 2130969509 to 2130969511.
     */
    public static final int[] attrIdsUpperVOne =
    {
        2130969509,
        2130969510,
        2130969511
    };
    /**
     * Two upper-band ids.
     */
    public static final int[] attrIdsUpperWOne =
    {
        2130969432,
        2130969438
    };
    /**
     * Twelve ids: three lower-band values, then nine upper-band ids with 2130969019 to 2130969023
     * at indices 3 to 7.
     */
    public static final int[] attrIdsUpperXOne =
    {
        16842948,
        16842987,
        16842993,
        2130969019,
        2130969020,
        2130969021,
        2130969022,
        2130969023,
        2130969189,
        2130969527,
        2130969620,
        2130969635
    };
    /**
     * Seven consecutive ids, so index i holds 2130969498 + i.
     */
    public static final int[] attrIdsUpperYOne =
    {
        2130969498,
        2130969499,
        2130969500,
        2130969501,
        2130969502,
        2130969503,
        2130969504
    };
    /**
     * Two upper-band ids.
     */
    public static final int[] attrIdsUpperZOne =
    {
        2130968904,
        2130969671
    };
    /**
     * Single upper-band id.
     */
    public static final int[] attrIdsLowerATwo =
    {
        2130969143
    };
    /**
     * Single id, 2130968685, the value absent from the run in attrIdsUpperE.
     */
    public static final int[] attrIdsLowerBTwo =
    {
        2130968685
    };
    /**
     * 17 ids: four lower-band values, then 13 upper-band ids.
     */
    public static final int[] attrIdsLowerCTwo =
    {
        16842970,
        16843039,
        16843296,
        16843364,
        2130968804,
        2130968855,
        2130968925,
        2130969087,
        2130969120,
        2130969186,
        2130969490,
        2130969491,
        2130969545,
        2130969546,
        2130969660,
        2130969669,
        2130969846
    };
    /**
     * Ten ids in two runs, 2130968883 to 2130968887 and 2130968890 to 2130968894, so index 5 jumps
     * from 2130968887 to 2130968890.
     */
    public static final int[] attrIdsLowerDTwo =
    {
        2130968883,
        2130968884,
        2130968885,
        2130968886,
        2130968887,
        2130968890,
        2130968891,
        2130968892,
        2130968893,
        2130968894
    };
    /**
     * Eleven ids: the full run 2130968871 to 2130968877 at indices 0 to 6, then four more.
     */
    public static final int[] attrIdsLowerETwo =
    {
        2130968871,
        2130968872,
        2130968873,
        2130968874,
        2130968875,
        2130968876,
        2130968877,
        2130969563,
        2130969566,
        2130969656,
        2130969657
    };
    /**
     * 15 upper-band ids; indices 8 to 12 are the run 2130969519 to 2130969523.
     */
    public static final int[] attrIdsLowerFTwo =
    {
        2130968632,
        2130968655,
        2130968676,
        2130968968,
        2130968970,
        2130969036,
        2130969037,
        2130969144,
        2130969519,
        2130969520,
        2130969521,
        2130969522,
        2130969523,
        2130969562,
        2130969773
    };
    /**
     * Eleven upper-band ids, ending with the same three that close attrIdsLowerZ.
     */
    public static final int[] attrIdsLowerGTwo =
    {
        2130969480,
        2130969483,
        2130969568,
        2130969569,
        2130969570,
        2130969571,
        2130969572,
        2130969573,
        2130969802,
        2130969805,
        2130969807
    };
    /**
     * Three upper-band ids.
     */
    public static final int[] attrIdsLowerHTwo =
    {
        2130968725,
        2130968836,
        2130969536
    };
    /**
     * 22 ids: five lower-band values, then 17 upper-band ids.
     */
    public static final int[] attrIdsLowerITwo =
    {
        16842766,
        16842788,
        16843078,
        16843486,
        16843487,
        2130969090,
        2130969091,
        2130969177,
        2130969178,
        2130969758,
        2130969759,
        2130969760,
        2130969761,
        2130969762,
        2130969766,
        2130969767,
        2130969768,
        2130969772,
        2130969802,
        2130969803,
        2130969804,
        2130969806
    };
    /**
     * Three consecutive ids, 2130969603 to 2130969605; attrIdsLowerLTwo continues the sequence
     * from 2130969606.
     */
    public static final int[] attrIdsLowerJTwo =
    {
        2130969603,
        2130969604,
        2130969605
    };
    /**
     * Eight ids: one lower-band value, then seven upper-band ids.
     */
    public static final int[] attrIdsLowerKTwo =
    {
        16843039,
        2130968613,
        2130968637,
        2130968662,
        2130968665,
        2130968666,
        2130968974,
        2130969346
    };
    /**
     * 13 consecutive ids, so index i holds 2130969606 + i; index 12 is 2130969618.
     */
    public static final int[] attrIdsLowerLTwo =
    {
        2130969606,
        2130969607,
        2130969608,
        2130969609,
        2130969610,
        2130969611,
        2130969612,
        2130969613,
        2130969614,
        2130969615,
        2130969616,
        2130969617,
        2130969618
    };
    /**
     * Five ids: four lower-band values, then one upper-band id.
     */
    public static final int[] attrIdsLowerMTwo =
    {
        16842930,
        16843126,
        16843131,
        16843362,
        2130969472
    };
    /**
     * Three upper-band ids.
     */
    public static final int[] attrIdsLowerNTwo =
    {
        2130969479,
        2130969548,
        2130969549
    };
    /**
     * Seven ids; the run 2130969624 to 2130969627 sits at indices 3 to 6 here but at indices 1 to
     * 4 in attrIdsLowerPTwo.
     */
    public static final int[] attrIdsLowerOTwo =
    {
        2130968797,
        2130969029,
        2130969030,
        2130969624,
        2130969625,
        2130969626,
        2130969627
    };
    /**
     * Five ids; the last four match the tail of attrIdsLowerOTwo.
     */
    public static final int[] attrIdsLowerPTwo =
    {
        2130969456,
        2130969624,
        2130969625,
        2130969626,
        2130969627
    };
    /**
     * Two ids: one lower-band value, then one upper-band id.
     */
    public static final int[] attrIdsLowerQTwo =
    {
        16842960,
        2130968862
    };
    /**
     * Six lower-band ids, identical in value and order to attrIdsLowerL but a separate array.
     */
    public static final int[] attrIdsLowerRTwo =
    {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };
    /**
     * Single lower-band id, also the second entry of attrIdsLowerM.
     */
    public static final int[] attrIdsLowerSTwo =
    {
        16843161
    };
    /**
     * Single upper-band id.
     */
    public static final int[] attrIdsLowerTTwo =
    {
        2130968926
    };
    /**
     * 26 ids: the 23 of attrIdsUpperOOne plus 2130968638, 2130969593 and 2130969595. Because
     * 2130968638 lands at index 2, every shared id from 2130968671 on sits one slot later here
     * than there.
     */
    public static final int[] attrIdsLowerUTwo =
    {
        2130968618,
        2130968619,
        2130968638,
        2130968671,
        2130968672,
        2130968715,
        2130968881,
        2130969461,
        2130969462,
        2130969524,
        2130969540,
        2130969541,
        2130969542,
        2130969543,
        2130969544,
        2130969588,
        2130969589,
        2130969590,
        2130969591,
        2130969592,
        2130969593,
        2130969594,
        2130969595,
        2130969774,
        2130969800,
        2130969828
    };
    /**
     * 34 ids: the 30 of attrIdsUpperPOne plus 2130968638, 2130968671, 2130969593 and 2130969595,
     * which shifts later positions relative to that list.
     */
    public static final int[] attrIdsLowerVTwo =
    {
        2130968618,
        2130968619,
        2130968638,
        2130968654,
        2130968671,
        2130968672,
        2130968715,
        2130968881,
        2130968928,
        2130969102,
        2130969103,
        2130969172,
        2130969461,
        2130969462,
        2130969463,
        2130969524,
        2130969525,
        2130969540,
        2130969541,
        2130969542,
        2130969543,
        2130969544,
        2130969587,
        2130969592,
        2130969593,
        2130969594,
        2130969595,
        2130969597,
        2130969670,
        2130969774,
        2130969800,
        2130969828,
        2130969835,
        2130969836
    };
    /**
     * 14 ids: three lower-band values, then eleven upper-band ids.
     */
    public static final int[] attrIdsLowerWTwo =
    {
        16843044,
        16843045,
        16843074,
        2130969585,
        2130969628,
        2130969672,
        2130969673,
        2130969675,
        2130969763,
        2130969764,
        2130969765,
        2130969801,
        2130969808,
        2130969809
    };
    /**
     * Single id, the same value as index 1 of attrIdsLowerGOne and attrIdsLowerHOne.
     */
    public static final int[] attrIdsLowerXTwo =
    {
        2130969833
    };
    /**
     * Three lower-band ids.
     */
    public static final int[] attrIdsLowerYTwo =
    {
        16842754,
        16842994,
        16843087
    };
    /**
     * 26 ids. The run 2130969676 to 2130969698 fills indices 0 to 22, so index i holds 2130969676
     * + i there. 2130969699 is absent, so index 23 holds 2130969700 and the last index, 25, holds
     * 2130969702.
     */
    public static final int[] attrIdsLowerZTwo =
    {
        2130969676,
        2130969677,
        2130969678,
        2130969679,
        2130969680,
        2130969681,
        2130969682,
        2130969683,
        2130969684,
        2130969685,
        2130969686,
        2130969687,
        2130969688,
        2130969689,
        2130969690,
        2130969691,
        2130969692,
        2130969693,
        2130969694,
        2130969695,
        2130969696,
        2130969697,
        2130969698,
        2130969700,
        2130969701,
        2130969702
    };
    /**
     * 16 ids: twelve lower-band values, then four upper-band ids starting at index 12, the same
     * four that end attrIdsLowerV.
     */
    public static final int[] attrIdsUpperATwo =
    {
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130969069,
        2130969080,
        2130969711,
        2130969745
    };
    /**
     * 14 ids: nine lower-band values, then five upper-band ids.
     */
    public static final int[] attrIdsUpperBTwo =
    {
        16842901,
        16842902,
        16842903,
        16843087,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        2130968695,
        2130968696,
        2130969742,
        2130969746,
        2130969747
    };
    /**
     * Single upper-band id.
     */
    public static final int[] attrIdsUpperCTwo =
    {
        2130969743
    };
    /**
     * 65 ids: five lower-band values at indices 0 to 4, then 60 upper-band ids. Index 5 starts the
     * run 2130968703 to 2130968713.
     */
    public static final int[] attrIdsUpperDTwo =
    {
        16842766,
        16842906,
        16843039,
        16843071,
        16843088,
        2130968703,
        2130968704,
        2130968705,
        2130968706,
        2130968707,
        2130968708,
        2130968709,
        2130968710,
        2130968711,
        2130968712,
        2130968713,
        2130968895,
        2130968896,
        2130968897,
        2130968898,
        2130968899,
        2130968900,
        2130968980,
        2130968981,
        2130968982,
        2130968983,
        2130968984,
        2130968985,
        2130968990,
        2130968991,
        2130968992,
        2130968993,
        2130968994,
        2130968995,
        2130968996,
        2130969000,
        2130969094,
        2130969095,
        2130969096,
        2130969097,
        2130969104,
        2130969105,
        2130969106,
        2130969107,
        2130969443,
        2130969444,
        2130969445,
        2130969446,
        2130969447,
        2130969457,
        2130969458,
        2130969459,
        2130969474,
        2130969475,
        2130969476,
        2130969563,
        2130969566,
        2130969640,
        2130969641,
        2130969642,
        2130969643,
        2130969644,
        2130969666,
        2130969667,
        2130969668
    };
    /**
     * Three ids: one lower-band value, then two consecutive upper-band ids.
     */
    public static final int[] attrIdsUpperETwo =
    {
        16842804,
        2130968986,
        2130968987
    };
    /**
     * 30 ids: two lower-band values, then 28 upper-band ids. Indices 5 to 10 hold 2130968865 to
     * 2130968870, the same run found at indices 3 to 8 of attrIdsLowerA.
     */
    public static final int[] attrIdsUpperFTwo =
    {
        16842927,
        16843072,
        2130968722,
        2130968812,
        2130968813,
        2130968865,
        2130968866,
        2130968867,
        2130968868,
        2130968869,
        2130968870,
        2130969290,
        2130969291,
        2130969347,
        2130969357,
        2130969407,
        2130969408,
        2130969472,
        2130969661,
        2130969663,
        2130969664,
        2130969777,
        2130969781,
        2130969782,
        2130969783,
        2130969784,
        2130969785,
        2130969786,
        2130969787,
        2130969788
    };
    /**
     * Seven ids: six lower-band values, then 2130968665 at index 6.
     */
    public static final int[] attrIdsUpperGTwo =
    {
        16842804,
        16842965,
        16842998,
        16843071,
        16843072,
        16843087,
        2130968665
    };
    /**
     * Twelve ids: the lower-band values 16843552 to 16843560, 16843770 and 16843840, then
     * 2130969810. All twelve also appear in attrIdsUpperIZero, which additionally starts with
     * 16843551.
     */
    public static final int[] attrIdsUpperHTwo =
    {
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130969810
    };
    /**
     * Eleven ids: one lower-band value, then ten upper-band ids.
     */
    public static final int[] attrIdsUpperITwo =
    {
        16842960,
        2130968653,
        2130968858,
        2130968859,
        2130968970,
        2130969188,
        2130969396,
        2130969448,
        2130969636,
        2130969811,
        2130969813
    };
    /**
     * Five ids: 2130968862, then the run 2130969515 to 2130969518.
     */
    public static final int[] attrIdsUpperJTwo =
    {
        2130968862,
        2130969515,
        2130969516,
        2130969517,
        2130969518
    };
    /**
     * Five ids: two lower-band values, then three upper-band ids.
     */
    public static final int[] attrIdsUpperKTwo =
    {
        16842752,
        16842970,
        2130969434,
        2130969437,
        2130969755
    };
    /**
     * Three ids: one lower-band value, then two consecutive upper-band ids.
     */
    public static final int[] attrIdsUpperLTwo =
    {
        16842964,
        2130968665,
        2130968666
    };
    /**
     * Single lower-band id.
     */
    public static final int[] attrIdsUpperMTwo =
    {
        16842948
    };
    /**
     * Three lower-band ids; the last two are consecutive.
     */
    public static final int[] attrIdsUpperNTwo =
    {
        16842960,
        16842994,
        16842995
    };
    /**
     * 15 ids: one lower-band value, then 14 upper-band ids; index 1 holds 2130968576, the smallest
     * upper-band value in the class.
     */
    public static final int[] attrIdsUpperOTwo =
    {
        16842960,
        2130968576,
        2130968577,
        2130968798,
        2130968970,
        2130969121,
        2130969122,
        2130969396,
        2130969401,
        2130969424,
        2130969448,
        2130969561,
        2130969811,
        2130969830,
        2130969840
    };
    /**
     * Single upper-band id.
     */
    public static final int[] attrIdsUpperPTwo =
    {
        2130969654
    };
    /**
     * Six ids from the range 2130968841 to 2130968854. This list, attrIdsUpperRTwo and
     * attrIdsUpperSTwo split that range of 14 ids with no overlap: 6 + 6 + 2 = 14.
     */
    public static final int[] attrIdsUpperQTwo =
    {
        2130968841,
        2130968843,
        2130968844,
        2130968850,
        2130968851,
        2130968853
    };
    /**
     * Six ids from the same range as attrIdsUpperQTwo, sharing none with it.
     */
    public static final int[] attrIdsUpperRTwo =
    {
        2130968842,
        2130968846,
        2130968847,
        2130968848,
        2130968849,
        2130968854
    };
    /**
     * Two ids, 2130968845 and 2130968852, the two ids of that shared range that neither of the two
     * previous lists holds.
     */
    public static final int[] attrIdsUpperSTwo =
    {
        2130968845,
        2130968852
    };
    /**
     * Single id, 2130968857, also present in attrIdsUpperV.
     */
    public static final int[] attrIdsUpperTTwo =
    {
        2130968857
    };
}
