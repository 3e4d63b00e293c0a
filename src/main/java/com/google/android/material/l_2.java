/*
 * Publishes static data and no behavior: dozens of int arrays and a long run of int constants
 * whose values lie between 0 and 64. Every non-empty array lists its values in ascending order.
 * The arrays mix values from two far-apart ranges, one near sixteen million and one near two
 * billion, so in a mixed array the smaller-range values always come first. Nothing in the class
 * ties a constant to an array, so any pairing is made by the code that reads these fields. The
 * constants are compile-time constants that get copied into callers when those callers compile,
 * while the arrays are built once, when the class is initialized, and shared by every reader.
 */
package com.google.android.material;

/**
 * Final and with no declared constructor, so Java supplies a public no-argument one; an instance
 * holds no state, and all use goes through the static fields.
 */
public final class l_2 {

	/**
	 * These four constants and D sit ahead of the arrays but work like the block further down.
	 * Java names are case-sensitive, so A5 (an int) and a5 (an array), and C5 and c5, D5 and d5, D
	 * and d, are unrelated fields despite matching letters.
	 */
	public static final int A5 = 5;
	public static final int B5 = 6;
	public static final int C5 = 9;
	public static final int D5 = 10;
	/**
	 * D holds 0, as do B2, D4 and many constants further down, so a value alone cannot tell you
	 * which constant produced it.
	 */
	public static final int D = 0;

	/**
	 * Holds 29 values. Each field here is final but its elements are not: a write such as a[0] = x
	 * changes the value for every reader of the class, so code that needs a changed version should
	 * clone the array and edit the copy.
	 */
	public static final int[] a = {
			2130968656, 2130968663, 2130968664, 2130968865,
			2130968866, 2130968867, 2130968868, 2130968869,
			2130968870, 2130968913, 2130968937, 2130968938,
			2130968974, 2130969093, 2130969100, 2130969108,
			2130969109, 2130969112, 2130969133, 2130969155,
			2130969290, 2130969410, 2130969472, 2130969481,
			2130969482, 2130969661, 2130969665, 2130969777,
			2130969789
	};
	/**
	 * Single value 16842931, which also opens d2 and W2; b.length is 1, so 0 is the only valid
	 * index.
	 */
	public static final int[] b = {
			16842931
	};
	/**
	 * Single value 16843071, which is also the first value of o0.
	 */
	public static final int[] c = {
			16843071
	};
	/**
	 * Empty: d.length is 0, so a for-each over it runs no iterations, and any index, 0 included,
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] d = {
	};
	/**
	 * Six values, five of which also occur in a; 2130968811 does not, so e is not a subset of a
	 * even though both begin with 2130968656 and 2130968663.
	 */
	public static final int[] e = {
			2130968656, 2130968663, 2130968811, 2130969093,
			2130969665, 2130969789
	};
	public static final int[] f = {
			2130968998, 2130969142
	};
	/**
	 * First value 16842994 is also the second value of both m8 and W5, so searching by value can
	 * match several arrays.
	 */
	public static final int[] g = {
			16842994, 2130968723, 2130968724, 2130969278,
			2130969279, 2130969405, 2130969586, 2130969598
	};
	/**
	 * Holds the same six values in the same order as R5, but each initializer creates its own
	 * array object, so h == R5 is false, and a write to one leaves the other unchanged.
	 */
	public static final int[] h = {
			16843036, 16843156, 16843157, 16843158,
			16843532, 16843533
	};
	/**
	 * Its second value, 16843161, is the only value of S5 and the first value of j.
	 */
	public static final int[] i = {
			16842960, 16843161
	};
	public static final int[] j = {
			16843161, 16843849, 16843850, 16843851
	};
	/**
	 * The value 2130968974 here also appears in a, T, g2, k2, j3, S4, U4 and G5, which makes it
	 * one of the most widely shared entries.
	 */
	public static final int[] k = {
			16842964, 16843919, 16844096, 2130968974,
			2130968999, 2130969268, 2130969269, 2130969652
	};
	/**
	 * Four values; 2130969648, which lies between its second and third values, is absent here but
	 * present in b4.
	 */
	public static final int[] t = {
			2130969646, 2130969647, 2130969649, 2130969650
	};
	public static final int[] u = {
			2130969264, 2130969265
	};
	public static final int[] x = {
			16843033, 2130969634, 2130969775, 2130969776
	};
	/**
	 * Its first value, 16843074, also appears in U5.
	 */
	public static final int[] y = {
			16843074, 2130969769, 2130969770, 2130969771
	};
	/**
	 * Seven values, all from the lower range; its first, 16842804, also opens A, q0, y4, a8 and
	 * f8.
	 */
	public static final int[] z = {
			16842804, 16843117, 16843118, 16843119,
			16843120, 16843666, 16843667
	};
	/**
	 * Holds 22 values, among them all four last values of y6 (2130969069, 2130969080, 2130969711,
	 * 2130969745) and 2130969271, which ends both u4 and y4.
	 */
	public static final int[] A = {
			16842804, 2130968648, 2130968649, 2130968650,
			2130968651, 2130968652, 2130968955, 2130968956,
			2130968957, 2130968958, 2130968960, 2130968961,
			2130968962, 2130968963, 2130968977, 2130969031,
			2130969069, 2130969080, 2130969180, 2130969271,
			2130969711, 2130969745
	};
	/**
	 * Two lower-range values followed by a long upper-range run. Because the order is ascending,
	 * java.util.Arrays.binarySearch works on it as on every array here: binarySearch(B, 16842926)
	 * returns 1, while an absent value returns a negative insertion point.
	 */
	public static final int[] B = {
			16842839, 16842926, 2130968579, 2130968580,
			2130968581, 2130968582, 2130968583, 2130968584,
			2130968585, 2130968586, 2130968587, 2130968588,
			2130968589, 2130968590, 2130968591, 2130968593,
			2130968594, 2130968595, 2130968596, 2130968597,
			2130968598, 2130968599, 2130968600, 2130968601,
			2130968602, 2130968603, 2130968604, 2130968605,
			2130968606, 2130968607, 2130968608, 2130968609,
			2130968610, 2130968611, 2130968616, 2130968620,
			2130968621, 2130968622, 2130968623, 2130968647,
			2130968698, 2130968716, 2130968717, 2130968718,
			2130968719, 2130968720, 2130968726, 2130968727,
			2130968759, 2130968768, 2130968819, 2130968820,
			2130968821, 2130968822, 2130968823, 2130968824,
			2130968825, 2130968832, 2130968833, 2130968840,
			2130968880, 2130968933, 2130968934, 2130968935,
			2130968942, 2130968944, 2130968966, 2130968967,
			2130968971, 2130968972, 2130968973, 2130969108,
			2130969125, 2130969274, 2130969275, 2130969276,
			2130969277, 2130969280, 2130969281, 2130969282,
			2130969283, 2130969284, 2130969285, 2130969286,
			2130969287, 2130969288, 2130969440, 2130969441,
			2130969442, 2130969471, 2130969473, 2130969493,
			2130969495, 2130969496, 2130969497, 2130969547,
			2130969550, 2130969551, 2130969552, 2130969622,
			2130969623, 2130969674, 2130969722, 2130969724,
			2130969725, 2130969726, 2130969728, 2130969729,
			2130969730, 2130969731, 2130969739, 2130969740,
			2130969791, 2130969792, 2130969793, 2130969794,
			2130969839, 2130969854, 2130969855, 2130969856,
			2130969857, 2130969858, 2130969859, 2130969860,
			2130969861, 2130969862, 2130969863
	};
	public static final int[] C = {
			2130968657, 2130968667, 2130968669, 2130969110,
			2130969348, 2130969417, 2130969838
	};
	/**
	 * One lower-range value, 16843065, followed by eight upper-range values.
	 */
	public static final int[] K = {
			16843065, 2130969098, 2130969134, 2130969366,
			2130969575, 2130969577, 2130969802, 2130969805,
			2130969807
	};
	/**
	 * Shares 2130969433, 2130969435 and 2130969436 with O2 and V but lacks 2130969439, which both
	 * of those hold.
	 */
	public static final int[] T = {
			2130968665, 2130968974, 2130969012, 2130969013,
			2130969014, 2130969015, 2130969016, 2130969101,
			2130969433, 2130969435, 2130969436
	};
	public static final int[] U = {
			2130969150
	};
	/**
	 * Contains all four values of O2 and also the pair 2130969563, 2130969566, which is the whole
	 * of r4.
	 */
	public static final int[] V = {
			16843039, 16843840, 2130968665, 2130968680,
			2130968681, 2130968682, 2130968683, 2130968684,
			2130968686, 2130968687, 2130968688, 2130969086,
			2130969433, 2130969435, 2130969436, 2130969439,
			2130969563, 2130969566
	};
	public static final int[] n0 = {
			2130968626
	};
	/**
	 * Opens with 16843071 and 16843072, the same adjacent pair found in Y1, Z1, b2 and f8.
	 */
	public static final int[] o0 = {
			16843071, 16843072, 2130968737, 2130968738,
			2130968739, 2130968741, 2130968742, 2130968743,
			2130968871, 2130968872, 2130968874, 2130968875,
			2130968877
	};
	/**
	 * Starts with 16842804, like z and A, and contains the r4 pair 2130969563, 2130969566.
	 */
	public static final int[] q0 = {
			16842804, 16842901, 16842904, 16842923,
			16843039, 16843087, 16843237, 2130968762,
			2130968763, 2130968766, 2130968767, 2130968769,
			2130968770, 2130968771, 2130968773, 2130968774,
			2130968775, 2130968776, 2130968777, 2130968778,
			2130968779, 2130968784, 2130968785, 2130968786,
			2130968788, 2130968804, 2130968805, 2130968806,
			2130968807, 2130968808, 2130968809, 2130968810,
			2130968988, 2130969099, 2130969113, 2130969117,
			2130969528, 2130969563, 2130969566, 2130969583,
			2130969741, 2130969750
	};
	/**
	 * Holds 2130969559 and 2130969600, the last two values of D3, but not D3's first value
	 * 2130968760.
	 */
	public static final int[] f1 = {
			2130968761, 2130968780, 2130968781, 2130968782,
			2130969559, 2130969599, 2130969600
	};
	public static final int[] n1 = {
			2130969135, 2130969138, 2130969140
	};
	public static final int[] r1 = {
			2130968800, 2130968803
	};
	/**
	 * Its middle value 2130969339 is the only value of a5.
	 */
	public static final int[] u1 = {
			2130968801, 2130969339, 2130969560
	};
	/**
	 * Twenty values, all from the upper range, so no lower-range value precedes them.
	 */
	public static final int[] y1 = {
			2130968815, 2130968816, 2130968878, 2130969001,
			2130969002, 2130969003, 2130969004, 2130969005,
			2130969006, 2130969007, 2130969011, 2130969082,
			2130969352, 2130969537, 2130969539, 2130969653,
			2130969777, 2130969779, 2130969780, 2130969790
	};
	public static final int[] T1 = {
			2130969194, 2130969195
	};
	/**
	 * Its first value 16843173 also opens M2, and its second, 16843551, also opens P2, Q2 and S2.
	 */
	public static final int[] W1 = {
			16843173, 16843551, 16844359, 2130968627,
			2130969176
	};
	/**
	 * Contains 2130968728, the first value of both l4 and o4.
	 */
	public static final int[] X1 = {
			16843015, 2130968721, 2130968728, 2130968729
	};
	/**
	 * Y1, Z1, b2 and U2 each begin with 16842948, the only value of l8, and share a long run from
	 * 2130969196 upward, yet none is a copy of another, so a value's presence must be checked in
	 * each array separately.
	 */
	public static final int[] Y1 = {
			16842948, 16842960, 16842972, 16842996,
			16842997, 16842999, 16843000, 16843001,
			16843002, 16843039, 16843040, 16843071,
			16843072, 16843551, 16843552, 16843553,
			16843554, 16843555, 16843556, 16843557,
			16843558, 16843559, 16843560, 16843701,
			16843702, 16843770, 16843840, 2130968633,
			2130968634, 2130968673, 2130968674, 2130968675,
			2130968755, 2130968860, 2130968861, 2130968954,
			2130969049, 2130969050, 2130969051, 2130969052,
			2130969053, 2130969054, 2130969055, 2130969056,
			2130969057, 2130969058, 2130969059, 2130969060,
			2130969061, 2130969063, 2130969064, 2130969065,
			2130969066, 2130969067, 2130969089, 2130969196,
			2130969197, 2130969198, 2130969199, 2130969200,
			2130969201, 2130969202, 2130969203, 2130969204,
			2130969205, 2130969206, 2130969207, 2130969208,
			2130969209, 2130969210, 2130969211, 2130969212,
			2130969213, 2130969214, 2130969215, 2130969216,
			2130969217, 2130969218, 2130969219, 2130969220,
			2130969221, 2130969222, 2130969223, 2130969224,
			2130969225, 2130969226, 2130969227, 2130969228,
			2130969229, 2130969230, 2130969231, 2130969232,
			2130969233, 2130969234, 2130969235, 2130969236,
			2130969237, 2130969238, 2130969239, 2130969240,
			2130969241, 2130969243, 2130969244, 2130969248,
			2130969249, 2130969250, 2130969251, 2130969252,
			2130969253, 2130969254, 2130969257, 2130969267,
			2130969399, 2130969400, 2130969448, 2130969455,
			2130969464, 2130969487, 2130969488, 2130969489,
			2130969810, 2130969812, 2130969814, 2130969844
	};
	/**
	 * Unlike Y1, this array holds the lower-range values 16844091 and 16844092 and the upper-range
	 * values 2130969187 and 2130969262.
	 */
	public static final int[] Z1 = {
			16842948, 16842965, 16842966, 16842967,
			16842968, 16842969, 16842972, 16842996,
			16842997, 16842998, 16842999, 16843000,
			16843001, 16843002, 16843039, 16843040,
			16843071, 16843072, 16843699, 16843700,
			16843701, 16843702, 16843840, 16844091,
			16844092, 2130968673, 2130968674, 2130968675,
			2130968755, 2130968792, 2130968793, 2130968794,
			2130968795, 2130968796, 2130968857, 2130968860,
			2130968861, 2130969049, 2130969050, 2130969051,
			2130969052, 2130969053, 2130969054, 2130969055,
			2130969056, 2130969057, 2130969058, 2130969059,
			2130969060, 2130969061, 2130969063, 2130969064,
			2130969065, 2130969066, 2130969067, 2130969089,
			2130969187, 2130969196, 2130969197, 2130969198,
			2130969199, 2130969200, 2130969201, 2130969202,
			2130969203, 2130969204, 2130969205, 2130969206,
			2130969207, 2130969208, 2130969209, 2130969210,
			2130969211, 2130969212, 2130969213, 2130969214,
			2130969215, 2130969216, 2130969217, 2130969218,
			2130969219, 2130969220, 2130969221, 2130969222,
			2130969223, 2130969224, 2130969225, 2130969226,
			2130969227, 2130969228, 2130969229, 2130969230,
			2130969231, 2130969232, 2130969233, 2130969234,
			2130969235, 2130969236, 2130969237, 2130969238,
			2130969239, 2130969240, 2130969241, 2130969243,
			2130969244, 2130969248, 2130969249, 2130969250,
			2130969251, 2130969252, 2130969253, 2130969254,
			2130969257, 2130969262, 2130969267
	};
	public static final int[] a2 = {
			2130968863, 2130969460
	};
	/**
	 * Compared with Y1, it adds 16843189 and 16843190 and lacks 2130969214 and 2130969237, so
	 * neither array is a superset of the other.
	 */
	public static final int[] b2 = {
			16842948, 16842960, 16842972, 16842996,
			16842997, 16842999, 16843000, 16843001,
			16843002, 16843039, 16843040, 16843071,
			16843072, 16843189, 16843190, 16843551,
			16843552, 16843553, 16843554, 16843555,
			16843556, 16843557, 16843558, 16843559,
			16843560, 16843701, 16843702, 16843770,
			16843840, 2130968633, 2130968634, 2130968673,
			2130968674, 2130968675, 2130968755, 2130968856,
			2130968860, 2130968861, 2130968931, 2130968954,
			2130969049, 2130969050, 2130969051, 2130969052,
			2130969053, 2130969054, 2130969055, 2130969056,
			2130969057, 2130969058, 2130969059, 2130969060,
			2130969061, 2130969063, 2130969064, 2130969065,
			2130969066, 2130969067, 2130969089, 2130969196,
			2130969197, 2130969198, 2130969199, 2130969200,
			2130969201, 2130969202, 2130969203, 2130969204,
			2130969205, 2130969206, 2130969207, 2130969208,
			2130969209, 2130969210, 2130969211, 2130969212,
			2130969213, 2130969215, 2130969216, 2130969217,
			2130969218, 2130969219, 2130969220, 2130969221,
			2130969222, 2130969223, 2130969224, 2130969225,
			2130969226, 2130969227, 2130969228, 2130969229,
			2130969230, 2130969231, 2130969232, 2130969233,
			2130969234, 2130969235, 2130969236, 2130969238,
			2130969239, 2130969240, 2130969241, 2130969243,
			2130969244, 2130969248, 2130969249, 2130969250,
			2130969251, 2130969252, 2130969253, 2130969254,
			2130969257, 2130969267, 2130969399, 2130969400,
			2130969448, 2130969455, 2130969464, 2130969489,
			2130969812, 2130969814
	};
	public static final int[] c2 = {
			2130969175, 2130969651
	};
	/**
	 * Starts with 16842931, the single value of b, followed by six upper-range values.
	 */
	public static final int[] d2 = {
			16842931, 2130969191, 2130969192, 2130969193,
			2130969242, 2130969255, 2130969256
	};
	public static final int[] e2 = {
			2130968645, 2130968907, 2130968908, 2130968909,
			2130968910, 2130968911, 2130968912, 2130968914,
			2130968915, 2130968916, 2130969359
	};
	public static final int[] f2 = {
			2130968643, 2130968644, 2130968670, 2130968818,
			2130968959, 2130969085, 2130969621, 2130969757
	};
	public static final int[] g2 = {
			2130968814, 2130968974, 2130969008, 2130969099,
			2130969583, 2130969596
	};
	/**
	 * Holds the single value of A2, 2130968678, followed by 2130968679, so A2 is a subset of h2.
	 */
	public static final int[] h2 = {
			2130968678, 2130968679
	};
	/**
	 * Its first value 16842766 also opens J4, E5 and O6, and is the second value of K4; the r4
	 * pair appears near its end.
	 */
	public static final int[] k2 = {
			16842766, 2130968665, 2130968666, 2130968697,
			2130968974, 2130968988, 2130969017, 2130969018,
			2130969099, 2130969111, 2130969350, 2130969478,
			2130969528, 2130969563, 2130969566, 2130969583,
			2130969832
	};
	public static final int[] A2 = {
			2130968678
	};
	/**
	 * Starts with 16842927, as V2 and e8 also do.
	 */
	public static final int[] C2 = {
			16842927, 2130969038, 2130969039, 2130969040,
			2130969041, 2130969042, 2130969043, 2130969044,
			2130969045, 2130969164, 2130969272
	};
	/**
	 * Eight values that run from 2130969071 to 2130969078 with no gaps.
	 */
	public static final int[] F2 = {
			2130969071, 2130969072, 2130969073, 2130969074,
			2130969075, 2130969076, 2130969077, 2130969078
	};
	public static final int[] G2 = {
			16844082, 16844083, 16844095, 16844143,
			16844144, 2130969068, 2130969079, 2130969080,
			2130969081, 2130969819
	};
	public static final int[] H2 = {
			16843017, 16843264, 2130969083
	};
	/**
	 * All twelve values come from the lower range.
	 */
	public static final int[] L2 = {
			16843165, 16843166, 16843169, 16843170,
			16843171, 16843172, 16843265, 16843275,
			16844048, 16844049, 16844050, 16844051
	};
	public static final int[] M2 = {
			16843173, 16844052
	};
	public static final int[] N2 = {
			2130968629, 2130968689, 2130968714, 2130968879,
			2130968903, 2130969128, 2130969129, 2130969130,
			2130969131, 2130969431, 2130969530, 2130969531,
			2130969534, 2130969847
	};
	public static final int[] O2 = {
			2130969433, 2130969435, 2130969436, 2130969439
	};
	/**
	 * Contains every value of g8, so g8 is a subset of P2; P2 also holds 16843551, which g8 lacks.
	 */
	public static final int[] P2 = {
			16843551, 16843552, 16843553, 16843554,
			16843555, 16843556, 16843557, 16843558,
			16843559, 16843560, 16843770, 16843840,
			2130968906, 2130969084, 2130969399, 2130969401,
			2130969810, 2130969812, 2130969814
	};
	/**
	 * Q2 and S2 each hold 21 values and share 20 of them; Q2 alone has 2130969853 and S2 alone has
	 * 2130969848, so from index 16 on the shared values sit one position apart: 2130969849 is
	 * Q2[16] but S2[17].
	 */
	public static final int[] Q2 = {
			16843551, 16843554, 16843555, 16843556,
			16843557, 16843558, 16843559, 16843560,
			16843770, 16843840, 2130968906, 2130969084,
			2130969399, 2130969401, 2130969812, 2130969814,
			2130969849, 2130969850, 2130969851, 2130969852,
			2130969853
	};
	public static final int[] R2 = {
			2130968906, 2130968954, 2130969084, 2130969173,
			2130969401, 2130969448, 2130969450, 2130969451,
			2130969452, 2130969453, 2130969601, 2130969812
	};
	/**
	 * Matches Q2 for its first 16 values, then runs 2130969848 through 2130969852.
	 */
	public static final int[] S2 = {
			16843551, 16843554, 16843555, 16843556,
			16843557, 16843558, 16843559, 16843560,
			16843770, 16843840, 2130968906, 2130969084,
			2130969399, 2130969401, 2130969812, 2130969814,
			2130969848, 2130969849, 2130969850, 2130969851,
			2130969852
	};
	public static final int[] T2 = {
			2130969084, 2130969401, 2130969402, 2130969403,
			2130969419, 2130969421, 2130969422, 2130969816,
			2130969817, 2130969818, 2130969841, 2130969842,
			2130969843
	};
	/**
	 * Lacks 2130969230, which Y1 and Z4 hold, and ends with 2130969349, 2130969355, 2130969365 and
	 * 2130969369, none of which Y1, Z1 or b2 holds.
	 */
	public static final int[] U2 = {
			16842948, 16842996, 16842997, 16842999,
			16843000, 16843001, 16843002, 16843701,
			16843702, 2130968673, 2130968674, 2130968675,
			2130968755, 2130968860, 2130968861, 2130969089,
			2130969196, 2130969197, 2130969198, 2130969199,
			2130969200, 2130969201, 2130969202, 2130969203,
			2130969204, 2130969205, 2130969206, 2130969207,
			2130969208, 2130969209, 2130969210, 2130969211,
			2130969212, 2130969213, 2130969214, 2130969215,
			2130969216, 2130969217, 2130969218, 2130969219,
			2130969220, 2130969221, 2130969222, 2130969223,
			2130969224, 2130969225, 2130969226, 2130969227,
			2130969228, 2130969229, 2130969231, 2130969232,
			2130969233, 2130969234, 2130969235, 2130969236,
			2130969237, 2130969238, 2130969239, 2130969240,
			2130969241, 2130969243, 2130969244, 2130969248,
			2130969249, 2130969250, 2130969251, 2130969252,
			2130969253, 2130969254, 2130969257, 2130969267,
			2130969349, 2130969355, 2130969365, 2130969369
	};
	/**
	 * Starts with 16842927, like C2 and e8, and has 16842948, the value of l8, second.
	 */
	public static final int[] V2 = {
			16842927, 16842948, 16843046, 16843047,
			16843048, 2130968938, 2130968943, 2130969356,
			2130969581
	};
	public static final int[] W2 = {
			16842931, 16842996, 16842997, 16843137
	};
	public static final int[] X2 = {
			2130969132, 2130969136
	};
	public static final int[] a3 = {
			16843436, 16843437
	};
	/**
	 * Four consecutive values, 2130968658 through 2130968661.
	 */
	public static final int[] b3 = {
			2130968658, 2130968659, 2130968660, 2130968661
	};
	/**
	 * Five consecutive values, 2130969316 through 2130969320.
	 */
	public static final int[] g3 = {
			2130969316, 2130969317, 2130969318, 2130969319,
			2130969320
	};
	/**
	 * Single value 16843296, which i5 also contains.
	 */
	public static final int[] h3 = {
			16843296
	};
	public static final int[] j3 = {
			16842964, 16843191, 16843192, 16843193,
			16843194, 16843237, 2130968665, 2130968666,
			2130968888, 2130968974, 2130969112, 2130969114,
			2130969115, 2130969116, 2130969118, 2130969119,
			2130969528, 2130969563, 2130969566, 2130969656,
			2130969657
	};
	public static final int[] D3 = {
			2130968760, 2130969559, 2130969600
	};
	public static final int[] H3 = {
			16843277, 2130968919, 2130968920, 2130968921,
			2130968922, 2130969415, 2130969494, 2130969864,
			2130969865, 2130969866
	};
	/**
	 * Its first four values, 16843191 through 16843194, also fill j3's indexes 1 to 4.
	 */
	public static final int[] Q3 = {
			16843191, 16843192, 16843193, 16843194,
			2130969148, 2130969157, 2130969158, 2130969165,
			2130969166, 2130969170
	};
	public static final int[] b4 = {
			16843237, 2130968740, 2130968762, 2130968764,
			2130968765, 2130968766, 2130969528, 2130969563,
			2130969566, 2130969648, 2130969656, 2130969657
	};
	public static final int[] l4 = {
			2130968728, 2130969833
	};
	/**
	 * Holds the same two values as l4 in the same order but is a separate object, so o4 == l4 is
	 * false.
	 */
	public static final int[] o4 = {
			2130968728, 2130969833
	};
	/**
	 * These two values recur as an adjacent pair in V, k2, q0, j3, b4, u5, U4 and O6.
	 */
	public static final int[] r4 = {
			2130969563, 2130969566
	};
	public static final int[] u4 = {
			16843958, 16844159, 2130969271
	};
	/**
	 * Shares its last two values with u4 and its first with z.
	 */
	public static final int[] y4 = {
			16842804, 16844159, 2130969271
	};
	public static final int[] C4 = {
			2130968802, 2130969174
	};
	public static final int[] F4 = {
			2130969409, 2130969662, 2130969778
	};
	/**
	 * Six lower-range values; all of them except 16843232 also appear in K4.
	 */
	public static final int[] J4 = {
			16842766, 16842960, 16843156, 16843230,
			16843231, 16843232
	};
	public static final int[] K4 = {
			16842754, 16842766, 16842960, 16843014,
			16843156, 16843230, 16843231, 16843233,
			16843234, 16843235, 16843236, 16843237,
			16843375, 2130968592, 2130968612, 2130968614,
			2130968628, 2130968864, 2130969118, 2130969119,
			2130969418, 2130969576, 2130969796
	};
	public static final int[] L4 = {
			16842926, 16843052, 16843053, 16843054,
			16843055, 16843056, 16843057, 2130969477,
			2130969658
	};
	/**
	 * Six consecutive values, 2130969370 through 2130969375.
	 */
	public static final int[] M4 = {
			2130969370, 2130969371, 2130969372, 2130969373,
			2130969374, 2130969375
	};
	public static final int[] N4 = {
			2130968633, 2130968634, 2130968954, 2130969398,
			2130969400, 2130969448, 2130969487, 2130969488,
			2130969489, 2130969812
	};
	public static final int[] O4 = {
			2130969420, 2130969423
	};
	public static final int[] P4 = {
			2130968640, 2130968905, 2130969187, 2130969376,
			2130969399, 2130969584
	};
	public static final int[] Q4 = {
			2130968923, 2130969188
	};
	/**
	 * Three consecutive values, 2130969708 through 2130969710.
	 */
	public static final int[] R4 = {
			2130969708, 2130969709, 2130969710
	};
	public static final int[] S4 = {
			2130968665, 2130968974, 2130969147, 2130969152,
			2130969153, 2130969156, 2130969168, 2130969169,
			2130969170, 2130969179, 2130969357
	};
	public static final int[] T4 = {
			2130969092, 2130969358
	};
	/**
	 * Holds 23 values, among them 2130969092 from T4 but not T4's 2130969358; it ends with the r4
	 * pair.
	 */
	public static final int[] U4 = {
			16842964, 16842973, 16843039, 2130968974,
			2130969092, 2130969147, 2130969149, 2130969151,
			2130969152, 2130969153, 2130969154, 2130969157,
			2130969158, 2130969159, 2130969160, 2130969161,
			2130969162, 2130969163, 2130969167, 2130969170,
			2130969357, 2130969563, 2130969566
	};
	public static final int[] V4 = {
			2130968799, 2130969706
	};
	public static final int[] W4 = {
			2130968646, 2130968951, 2130968952, 2130968953,
			2130969270, 2130969345, 2130969353, 2130969404,
			2130969413, 2130969425, 2130969529, 2130969629,
			2130969630, 2130969631, 2130969632, 2130969633,
			2130969797, 2130969798, 2130969799
	};
	public static final int[] X4 = {
			16843126, 16843465, 2130969430
	};
	public static final int[] Y4 = {
			2130969645
	};
	public static final int[] Z4 = {
			16842972, 16843551, 2130969230, 2130969399,
			2130969844
	};
	/**
	 * Single value 2130969339, found also in u1.
	 */
	public static final int[] a5 = {
			2130969339
	};
	public static final int[] c5 = {
			2130969367, 2130969837
	};
	public static final int[] d5 = {
			2130969432, 2130969438
	};
	public static final int[] e5 = {
			16842948, 16842987, 16842993, 2130969019,
			2130969020, 2130969021, 2130969022, 2130969023,
			2130969189, 2130969527, 2130969620, 2130969635
	};
	public static final int[] f5 = {
			2130969143
	};
	public static final int[] g5 = {
			2130968685
	};
	public static final int[] i5 = {
			16842970, 16843039, 16843296, 16843364,
			2130968804, 2130968855, 2130968925, 2130969087,
			2130969120, 2130969186, 2130969490, 2130969491,
			2130969545, 2130969546, 2130969660, 2130969669,
			2130969846
	};
	/**
	 * Ten values in two consecutive runs, 2130968883 to 2130968887 and 2130968890 to 2130968894.
	 */
	public static final int[] j5 = {
			2130968883, 2130968884, 2130968885, 2130968886,
			2130968887, 2130968890, 2130968891, 2130968892,
			2130968893, 2130968894
	};
	public static final int[] u5 = {
			2130968871, 2130968872, 2130968873, 2130968874,
			2130968875, 2130968876, 2130968877, 2130969563,
			2130969566, 2130969656, 2130969657
	};
	public static final int[] E5 = {
			16842766, 16842788, 16843078, 16843486,
			16843487, 2130969090, 2130969091, 2130969177,
			2130969178, 2130969758, 2130969759, 2130969760,
			2130969761, 2130969762, 2130969766, 2130969767,
			2130969768, 2130969772, 2130969802, 2130969803,
			2130969804, 2130969806
	};
	public static final int[] F5 = {
			2130969603, 2130969604, 2130969605
	};
	public static final int[] G5 = {
			16843039, 2130968613, 2130968637, 2130968662,
			2130968665, 2130968666, 2130968974, 2130969346
	};
	public static final int[] P5 = {
			16842930, 16843126, 16843131, 16843362,
			2130969472
	};
	public static final int[] Q5 = {
			16842960, 2130968862
	};
	/**
	 * Same contents as h in a distinct array object; see h for what that means for identity and
	 * writes.
	 */
	public static final int[] R5 = {
			16843036, 16843156, 16843157, 16843158,
			16843532, 16843533
	};
	/**
	 * Single value 16843161, shared with i and j.
	 */
	public static final int[] S5 = {
			16843161
	};
	public static final int[] T5 = {
			2130968926
	};
	public static final int[] U5 = {
			16843044, 16843045, 16843074, 2130969585,
			2130969628, 2130969672, 2130969673, 2130969675,
			2130969763, 2130969764, 2130969765, 2130969801,
			2130969808, 2130969809
	};
	/**
	 * Single value 2130969833, the second value of both l4 and o4.
	 */
	public static final int[] V5 = {
			2130969833
	};
	public static final int[] W5 = {
			16842754, 16842994, 16843087
	};
	/**
	 * Holds 26 values between 2130969676 and 2130969702; of the 27 numbers in that span,
	 * 2130969699 is the only one not listed.
	 */
	public static final int[] X5 = {
			2130969676, 2130969677, 2130969678, 2130969679,
			2130969680, 2130969681, 2130969682, 2130969683,
			2130969684, 2130969685, 2130969686, 2130969687,
			2130969688, 2130969689, 2130969690, 2130969691,
			2130969692, 2130969693, 2130969694, 2130969695,
			2130969696, 2130969697, 2130969698, 2130969700,
			2130969701, 2130969702
	};
	/**
	 * Twelve lower-range values followed by four upper-range ones, and all four of those are also
	 * in A.
	 */
	public static final int[] y6 = {
			16842901, 16842902, 16842903, 16842904,
			16842906, 16842907, 16843105, 16843106,
			16843107, 16843108, 16843692, 16844165,
			2130969069, 2130969080, 2130969711, 2130969745
	};
	public static final int[] M6 = {
			2130969743
	};
	public static final int[] O6 = {
			16842766, 16842906, 16843039, 16843071,
			16843088, 2130968703, 2130968704, 2130968705,
			2130968706, 2130968707, 2130968708, 2130968709,
			2130968710, 2130968711, 2130968712, 2130968713,
			2130968895, 2130968896, 2130968897, 2130968898,
			2130968899, 2130968900, 2130968980, 2130968981,
			2130968982, 2130968983, 2130968984, 2130968985,
			2130968990, 2130968991, 2130968992, 2130968993,
			2130968994, 2130968995, 2130968996, 2130969000,
			2130969094, 2130969095, 2130969096, 2130969097,
			2130969104, 2130969105, 2130969106, 2130969107,
			2130969443, 2130969444, 2130969445, 2130969446,
			2130969447, 2130969457, 2130969458, 2130969459,
			2130969474, 2130969475, 2130969476, 2130969563,
			2130969566, 2130969640, 2130969641, 2130969642,
			2130969643, 2130969644, 2130969666, 2130969667,
			2130969668
	};
	public static final int[] a8 = {
			16842804, 2130968986, 2130968987
	};
	public static final int[] e8 = {
			16842927, 16843072, 2130968722, 2130968812,
			2130968813, 2130968865, 2130968866, 2130968867,
			2130968868, 2130968869, 2130968870, 2130969290,
			2130969291, 2130969347, 2130969357, 2130969407,
			2130969408, 2130969472, 2130969661, 2130969663,
			2130969664, 2130969777, 2130969781, 2130969782,
			2130969783, 2130969784, 2130969785, 2130969786,
			2130969787, 2130969788
	};
	public static final int[] f8 = {
			16842804, 16842965, 16842998, 16843071,
			16843072, 16843087, 2130968665
	};
	/**
	 * Every value here is also in P2.
	 */
	public static final int[] g8 = {
			16843552, 16843553, 16843554, 16843555,
			16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130969810
	};
	public static final int[] h8 = {
			16842960, 2130968653, 2130968858, 2130968859,
			2130968970, 2130969188, 2130969396, 2130969448,
			2130969636, 2130969811, 2130969813
	};
	public static final int[] i8 = {
			2130968862, 2130969515, 2130969516, 2130969517,
			2130969518
	};
	public static final int[] j8 = {
			16842752, 16842970, 2130969434, 2130969437,
			2130969755
	};
	public static final int[] k8 = {
			16842964, 2130968665, 2130968666
	};
	/**
	 * Single value 16842948, which opens Y1, Z1, b2, U2 and e5 and is second in V2.
	 */
	public static final int[] l8 = {
			16842948
	};
	/**
	 * Its second value 16842994 also appears in g and W5; its first, 16842960, appears in i, Q5
	 * and h8.
	 */
	public static final int[] m8 = {
			16842960, 16842994, 16842995
	};
	/**
	 * From here to the end of the class every field is an int constant initialized with a literal.
	 * Java copies such values into each class that reads them at compile time, so changing one
	 * here without recompiling those readers leaves them using the old number.
	 */
	public static final int A0 = 10;
	public static final int A1 = 1;
	public static final int A3 = 16;
	public static final int A4 = 1;
	public static final int A6 = 1;
	public static final int A7 = 37;
	public static final int B0 = 11;
	public static final int B1 = 2;
	public static final int B2 = 0;
	public static final int B3 = 19;
	public static final int B4 = 2;
	public static final int B6 = 2;
	public static final int B7 = 38;
	public static final int C0 = 12;
	public static final int C1 = 3;
	public static final int C3 = 20;
	public static final int C6 = 3;
	public static final int C7 = 39;
	public static final int D0 = 13;
	public static final int D1 = 4;
	public static final int D2 = 9;
	public static final int D4 = 0;
	public static final int D6 = 4;
	public static final int D7 = 40;
	/**
	 * Values repeat across constants, for example E, A1, A4 and A6 all hold 1, so a switch listing
	 * two of them as case labels fails to compile with a duplicate case label.
	 */
	public static final int E = 1;
	public static final int E0 = 14;
	public static final int E1 = 5;
	public static final int E2 = 10;
	public static final int E3 = 0;
	public static final int E4 = 1;
	public static final int E6 = 5;
	public static final int E7 = 41;
	public static final int F = 2;
	public static final int F0 = 15;
	public static final int F1 = 6;
	public static final int F3 = 1;
	public static final int F6 = 6;
	public static final int F7 = 42;
	public static final int G = 3;
	public static final int G0 = 16;
	public static final int G1 = 7;
	public static final int G3 = 2;
	public static final int G4 = 0;
	public static final int G6 = 7;
	public static final int G7 = 43;
	public static final int H = 4;
	public static final int H0 = 17;
	public static final int H1 = 8;
	public static final int H4 = 1;
	public static final int H5 = 0;
	public static final int H6 = 8;
	public static final int H7 = 44;
	public static final int I = 5;
	public static final int I0 = 18;
	public static final int I1 = 9;
	public static final int I2 = 0;
	public static final int I3 = 1;
	public static final int I4 = 2;
	public static final int I5 = 1;
	public static final int I6 = 9;
	public static final int I7 = 45;
	public static final int J = 6;
	public static final int J0 = 19;
	public static final int J1 = 10;
	public static final int J2 = 1;
	public static final int J3 = 2;
	public static final int J5 = 2;
	public static final int J6 = 10;
	public static final int J7 = 46;
	public static final int K0 = 20;
	public static final int K1 = 11;
	public static final int K2 = 2;
	public static final int K3 = 3;
	public static final int K5 = 3;
	public static final int K6 = 12;
	public static final int K7 = 47;
	/**
	 * Reading any of these constants does not trigger initialization of l_2, whereas the first
	 * read of an array field does, and that step builds every array at once.
	 */
	public static final int L = 1;
	public static final int L0 = 21;
	public static final int L1 = 12;
	public static final int L3 = 4;
	public static final int L5 = 4;
	public static final int L6 = 14;
	public static final int L7 = 48;
	public static final int M = 2;
	public static final int M0 = 22;
	public static final int M1 = 13;
	public static final int M3 = 6;
	public static final int M5 = 5;
	public static final int M7 = 49;
	public static final int N = 3;
	public static final int N0 = 23;
	public static final int N1 = 14;
	public static final int N3 = 7;
	public static final int N5 = 6;
	public static final int N6 = 0;
	public static final int N7 = 50;
	public static final int O = 4;
	public static final int O0 = 24;
	public static final int O1 = 15;
	public static final int O3 = 8;
	public static final int O5 = 7;
	public static final int O7 = 51;
	public static final int P = 5;
	public static final int P0 = 25;
	public static final int P1 = 16;
	public static final int P3 = 9;
	public static final int P6 = 0;
	public static final int P7 = 52;
	public static final int Q = 6;
	public static final int Q0 = 26;
	public static final int Q1 = 17;
	public static final int Q6 = 1;
	public static final int Q7 = 53;
	public static final int R = 7;
	public static final int R0 = 27;
	public static final int R1 = 18;
	public static final int R3 = 0;
	public static final int R6 = 2;
	public static final int R7 = 54;
	public static final int S = 8;
	public static final int S0 = 28;
	public static final int S1 = 19;
	public static final int S3 = 1;
	public static final int S6 = 3;
	/**
	 * The A7 to R7 constants run from 37 to 54 in steps of one, and S7 to Z7 run from 57 to 64, so
	 * no constant in that family holds 55 or 56.
	 */
	public static final int S7 = 57;
	public static final int T0 = 29;
	public static final int T3 = 2;
	public static final int T6 = 4;
	public static final int T7 = 58;
	public static final int U0 = 30;
	public static final int U1 = 0;
	public static final int U3 = 3;
	public static final int U6 = 5;
	public static final int U7 = 59;
	public static final int V0 = 31;
	public static final int V1 = 1;
	public static final int V3 = 4;
	public static final int V6 = 6;
	public static final int V7 = 60;
	public static final int W = 0;
	public static final int W0 = 32;
	public static final int W3 = 5;
	public static final int W6 = 7;
	public static final int W7 = 61;
	public static final int X = 1;
	public static final int X0 = 33;
	public static final int X3 = 6;
	public static final int X6 = 8;
	public static final int X7 = 62;
	public static final int Y = 2;
	public static final int Y0 = 34;
	public static final int Y2 = 0;
	public static final int Y3 = 7;
	public static final int Y5 = 0;
	public static final int Y6 = 9;
	public static final int Y7 = 63;
	public static final int Z = 3;
	public static final int Z0 = 35;
	public static final int Z2 = 1;
	public static final int Z3 = 8;
	public static final int Z5 = 1;
	public static final int Z6 = 10;
	public static final int Z7 = 64;
	/**
	 * The lowercase a7 to z7 constants run from 11 to 36 in steps of one, without gaps.
	 */
	public static final int a0 = 4;
	public static final int a1 = 36;
	public static final int a4 = 9;
	public static final int a6 = 2;
	public static final int a7 = 11;
	public static final int b0 = 5;
	public static final int b1 = 37;
	public static final int b5 = 0;
	public static final int b6 = 3;
	public static final int b7 = 12;
	public static final int b8 = 0;
	public static final int c0 = 6;
	public static final int c1 = 39;
	public static final int c3 = 0;
	public static final int c4 = 0;
	public static final int c6 = 4;
	public static final int c7 = 13;
	public static final int c8 = 1;
	public static final int d0 = 7;
	public static final int d1 = 40;
	public static final int d3 = 1;
	public static final int d4 = 1;
	public static final int d6 = 5;
	public static final int d7 = 14;
	public static final int d8 = 2;
	public static final int e0 = 8;
	public static final int e1 = 41;
	public static final int e3 = 2;
	public static final int e4 = 2;
	public static final int e6 = 6;
	public static final int e7 = 15;
	public static final int f0 = 9;
	public static final int f3 = 3;
	public static final int f4 = 3;
	public static final int f6 = 7;
	public static final int f7 = 16;
	public static final int g0 = 10;
	public static final int g1 = 0;
	public static final int g4 = 4;
	public static final int g6 = 8;
	public static final int g7 = 17;
	public static final int h0 = 11;
	public static final int h1 = 1;
	public static final int h4 = 5;
	public static final int h5 = 0;
	public static final int h6 = 9;
	public static final int h7 = 18;
	public static final int i0 = 12;
	public static final int i1 = 2;
	public static final int i2 = 0;
	public static final int i3 = 0;
	public static final int i4 = 6;
	public static final int i6 = 10;
	public static final int i7 = 19;
	public static final int j0 = 13;
	public static final int j1 = 3;
	public static final int j2 = 1;
	public static final int j4 = 10;
	public static final int j6 = 11;
	public static final int j7 = 20;
	public static final int k0 = 14;
	public static final int k1 = 4;
	public static final int k3 = 0;
	public static final int k4 = 11;
	public static final int k5 = 0;
	public static final int k6 = 12;
	public static final int k7 = 21;
	/**
	 * Single-letter constants such as l, m and n hold small values from 0 upward, so for the int
	 * fields a name's letter gives no hint of its value.
	 */
	public static final int l = 0;
	public static final int l0 = 15;
	public static final int l1 = 5;
	public static final int l2 = 0;
	public static final int l3 = 1;
	public static final int l5 = 1;
	public static final int l6 = 13;
	public static final int l7 = 22;
	public static final int m = 1;
	public static final int m0 = 16;
	public static final int m1 = 6;
	public static final int m2 = 1;
	public static final int m3 = 2;
	public static final int m4 = 0;
	public static final int m5 = 2;
	public static final int m6 = 14;
	public static final int m7 = 23;
	public static final int n = 2;
	public static final int n2 = 2;
	public static final int n3 = 3;
	public static final int n4 = 1;
	public static final int n5 = 3;
	public static final int n6 = 15;
	public static final int n7 = 24;
	public static final int o = 3;
	public static final int o1 = 0;
	public static final int o2 = 3;
	public static final int o3 = 4;
	public static final int o5 = 4;
	public static final int o6 = 16;
	public static final int o7 = 25;
	public static final int p = 4;
	public static final int p0 = 3;
	public static final int p1 = 1;
	public static final int p2 = 4;
	public static final int p3 = 5;
	public static final int p4 = 0;
	public static final int p5 = 5;
	public static final int p6 = 17;
	public static final int p7 = 26;
	public static final int q = 5;
	public static final int q1 = 2;
	public static final int q2 = 5;
	public static final int q3 = 6;
	public static final int q4 = 1;
	public static final int q5 = 6;
	public static final int q6 = 18;
	public static final int q7 = 27;
	public static final int r = 6;
	public static final int r0 = 0;
	public static final int r2 = 6;
	public static final int r3 = 7;
	public static final int r5 = 7;
	public static final int r6 = 19;
	public static final int r7 = 28;
	public static final int s = 7;
	public static final int s0 = 1;
	public static final int s1 = 0;
	public static final int s2 = 7;
	public static final int s3 = 8;
	public static final int s4 = 0;
	public static final int s5 = 8;
	public static final int s6 = 20;
	public static final int s7 = 29;
	public static final int t0 = 3;
	public static final int t1 = 1;
	public static final int t2 = 8;
	public static final int t3 = 9;
	public static final int t4 = 1;
	public static final int t5 = 9;
	public static final int t6 = 21;
	public static final int t7 = 30;
	public static final int u0 = 4;
	public static final int u2 = 9;
	public static final int u3 = 10;
	public static final int u6 = 22;
	public static final int u7 = 31;
	/**
	 * v holds 0, the same as v1, v4, v5 and others nearby; compare by value, not by name, when
	 * matching results.
	 */
	public static final int v = 0;
	public static final int v0 = 5;
	public static final int v1 = 0;
	public static final int v2 = 10;
	public static final int v3 = 11;
	public static final int v4 = 0;
	public static final int v5 = 0;
	public static final int v6 = 23;
	public static final int v7 = 32;
	public static final int w = 1;
	public static final int w0 = 6;
	public static final int w1 = 1;
	public static final int w2 = 11;
	public static final int w3 = 12;
	public static final int w4 = 1;
	public static final int w5 = 1;
	public static final int w6 = 24;
	public static final int w7 = 33;
	public static final int x0 = 7;
	public static final int x1 = 2;
	public static final int x2 = 12;
	public static final int x3 = 13;
	public static final int x4 = 2;
	public static final int x5 = 2;
	public static final int x6 = 25;
	public static final int x7 = 34;
	public static final int y0 = 8;
	public static final int y2 = 15;
	public static final int y3 = 14;
	public static final int y5 = 3;
	public static final int y7 = 35;
	public static final int z0 = 9;
	public static final int z1 = 0;
	public static final int z2 = 16;
	public static final int z3 = 15;
	public static final int z4 = 0;
	public static final int z5 = 4;
	public static final int z6 = 0;
	/**
	 * Z7 holds 64, the largest value among all the constants, so every constant fits in a single
	 * byte.
	 */
	public static final int z7 = 36;

}
