package com.google.android.material;

/**
 * Every int field here is a position inside one of the int arrays declared below, and every array
 * is a list of attribute resource ids. A value read through obtainStyledAttributes with one of
 * these arrays comes back in a TypedArray that keeps the array's order, so a field is meaningful
 * only for an array whose entries sit at that position. Adding, removing or reordering an array
 * entry shifts every later position, and the matching fields must be renumbered with it.
 */
public final class R$styleable {
	/**
	 * These are compile-time constants, so Java copies their values into any class that reads them
	 * when that class is compiled. Changing a number here has no effect on classes that are not
	 * recompiled, and they keep reading the old slot.
	 */
	public static final int A = 14;
	public static final int A0 = 4;
	public static final int A1 = 4;
	public static final int A2 = 0;
	public static final int A3 = 5;
	public static final int A4 = 41;
	public static final int B = 15;
	public static final int B0 = 5;
	public static final int B1 = 6;
	public static final int B2 = 1;
	public static final int B3 = 6;
	public static final int B4 = 42;
	public static final int C = 16;
	public static final int C0 = 6;
	public static final int C1 = 7;
	public static final int C2 = 2;
	public static final int C3 = 7;
	public static final int C4 = 43;
	public static final int D1 = 8;
	public static final int D2 = 3;
	public static final int D3 = 8;
	public static final int D4 = 44;
	public static final int E = 3;
	public static final int E0 = 0;
	public static final int E1 = 9;
	public static final int E2 = 4;
	public static final int E3 = 9;
	public static final int E4 = 45;
	public static final int F0 = 1;
	public static final int F2 = 5;
	public static final int F3 = 10;
	public static final int F4 = 46;
	public static final int G = 0;
	public static final int G1 = 0;
	public static final int G2 = 6;
	public static final int G3 = 12;
	public static final int G4 = 47;
	public static final int H = 1;
	public static final int H0 = 0;
	public static final int H1 = 1;
	public static final int H2 = 7;
	public static final int H3 = 14;
	public static final int H4 = 48;
	public static final int I = 2;
	public static final int I0 = 1;
	public static final int I1 = 2;
	public static final int I2 = 8;
	public static final int I4 = 49;
	public static final int J = 3;
	public static final int J0 = 2;
	public static final int J1 = 3;
	public static final int J2 = 9;
	public static final int J3 = 0;
	public static final int J4 = 50;
	public static final int K = 4;
	public static final int K1 = 4;
	public static final int K4 = 51;
	public static final int L = 5;
	public static final int L0 = 0;
	public static final int L1 = 5;
	public static final int L2 = 0;
	public static final int L3 = 0;
	public static final int L4 = 52;
	public static final int M = 6;
	public static final int M0 = 1;
	public static final int M1 = 6;
	public static final int M2 = 1;
	public static final int M3 = 1;
	public static final int M4 = 53;
	public static final int N = 7;
	public static final int N1 = 7;
	public static final int N2 = 2;
	public static final int N3 = 2;
	public static final int N4 = 54;
	public static final int O = 8;
	public static final int O0 = 0;
	public static final int O1 = 8;
	public static final int O2 = 3;
	public static final int O3 = 3;
	public static final int O4 = 57;
	public static final int P = 9;
	public static final int P1 = 9;
	public static final int P2 = 4;
	public static final int P3 = 4;
	public static final int P4 = 58;
	public static final int Q = 10;
	public static final int Q0 = 0;
	public static final int Q2 = 5;
	public static final int Q3 = 5;
	public static final int Q4 = 59;
	public static final int R = 11;
	public static final int R0 = 1;
	public static final int R1 = 0;
	public static final int R2 = 6;
	public static final int R3 = 6;
	public static final int R4 = 60;
	public static final int S = 12;
	public static final int S1 = 1;
	public static final int S2 = 7;
	public static final int S3 = 7;
	public static final int S4 = 61;
	public static final int T = 13;
	public static final int T0 = 0;
	public static final int T1 = 2;
	public static final int T3 = 8;
	public static final int T4 = 62;
	public static final int U = 14;
	public static final int U0 = 1;
	public static final int U1 = 3;
	public static final int U2 = 0;
	public static final int U3 = 9;
	public static final int U4 = 63;
	public static final int V = 15;
	public static final int V0 = 2;
	public static final int V1 = 4;
	public static final int V2 = 1;
	public static final int V3 = 10;
	public static final int V4 = 64;
	public static final int W = 16;
	public static final int W1 = 5;
	public static final int W2 = 2;
	public static final int W3 = 11;
	public static final int X = 17;
	public static final int X0 = 0;
	public static final int X1 = 6;
	public static final int X2 = 3;
	public static final int X3 = 12;
	public static final int X4 = 0;
	public static final int Y = 18;
	public static final int Y1 = 10;
	public static final int Y2 = 4;
	public static final int Y3 = 13;
	public static final int Y4 = 1;
	public static final int Z = 19;
	public static final int Z0 = 0;
	public static final int Z1 = 11;
	public static final int Z2 = 5;
	public static final int Z3 = 14;
	public static final int Z4 = 2;
	public static final int a0 = 20;
	public static final int a1 = 1;
	public static final int a3 = 6;
	public static final int a4 = 15;
	public static final int b = 0;
	public static final int b0 = 21;
	public static final int b1 = 2;
	public static final int b2 = 0;
	public static final int b3 = 7;
	public static final int b4 = 16;
	public static final int c = 1;
	public static final int c0 = 22;
	public static final int c1 = 3;
	public static final int c2 = 1;
	public static final int c3 = 8;
	public static final int c4 = 17;
	public static final int d0 = 23;
	public static final int d1 = 4;
	public static final int d3 = 9;
	public static final int d4 = 18;
	public static final int e = 0;
	public static final int e0 = 24;
	public static final int e1 = 5;
	public static final int e2 = 0;
	public static final int e3 = 10;
	public static final int e4 = 19;
	public static final int f = 1;
	public static final int f0 = 25;
	public static final int f1 = 6;
	public static final int f2 = 1;
	public static final int f3 = 11;
	public static final int f4 = 20;
	public static final int g = 2;
	public static final int g0 = 26;
	public static final int g1 = 7;
	public static final int g3 = 12;
	public static final int g4 = 21;
	public static final int h = 3;
	public static final int h0 = 27;
	public static final int h1 = 8;
	public static final int h2 = 0;
	public static final int h3 = 13;
	public static final int h4 = 22;
	public static final int i = 4;
	public static final int i0 = 28;
	public static final int i1 = 9;
	public static final int i2 = 1;
	public static final int i3 = 14;
	public static final int i4 = 23;
	public static final int j = 5;
	public static final int j0 = 29;
	public static final int j1 = 10;
	public static final int j3 = 15;
	public static final int j4 = 24;
	public static final int k = 6;
	public static final int k0 = 30;
	public static final int k1 = 11;
	public static final int k2 = 0;
	public static final int k3 = 16;
	public static final int k4 = 25;
	public static final int l0 = 31;
	public static final int l1 = 12;
	public static final int l2 = 1;
	public static final int l3 = 17;
	public static final int l4 = 26;
	public static final int m = 0;
	public static final int m0 = 32;
	public static final int m1 = 13;
	public static final int m2 = 2;
	public static final int m3 = 18;
	public static final int m4 = 27;
	public static final int n = 1;
	public static final int n0 = 33;
	public static final int n1 = 14;
	public static final int n3 = 19;
	public static final int n4 = 28;
	public static final int o = 2;
	public static final int o0 = 34;
	public static final int o1 = 15;
	public static final int o2 = 0;
	public static final int o3 = 20;
	public static final int o4 = 29;
	public static final int p = 3;
	public static final int p0 = 35;
	public static final int p1 = 16;
	public static final int p2 = 1;
	public static final int p3 = 21;
	public static final int p4 = 30;
	public static final int q = 4;
	public static final int q0 = 36;
	public static final int q1 = 19;
	public static final int q2 = 2;
	public static final int q3 = 22;
	public static final int q4 = 31;
	public static final int r = 5;
	public static final int r0 = 37;
	public static final int r1 = 20;
	public static final int r3 = 23;
	public static final int r4 = 32;
	public static final int s = 6;
	public static final int s0 = 39;
	public static final int s2 = 0;
	public static final int s3 = 24;
	public static final int s4 = 33;
	public static final int t = 7;
	public static final int t0 = 40;
	public static final int t1 = 0;
	public static final int t2 = 1;
	public static final int t3 = 25;
	public static final int t4 = 34;
	public static final int u = 8;
	public static final int u0 = 41;
	public static final int u1 = 1;
	public static final int u2 = 2;
	public static final int u4 = 35;
	public static final int v = 9;
	public static final int v1 = 2;
	public static final int v3 = 0;
	public static final int v4 = 36;
	public static final int w = 10;
	public static final int w0 = 0;
	public static final int w2 = 0;
	public static final int w3 = 1;
	public static final int w4 = 37;
	public static final int x = 11;
	public static final int x0 = 1;
	public static final int x1 = 1;
	public static final int x3 = 2;
	public static final int x4 = 38;
	public static final int y = 12;
	public static final int y0 = 2;
	public static final int y1 = 2;
	public static final int y2 = 0;
	public static final int y3 = 3;
	public static final int y4 = 39;
	public static final int z = 13;
	public static final int z0 = 3;
	public static final int z1 = 3;
	public static final int z3 = 4;
	public static final int z4 = 40;
	/**
	 * Each array lists its ids in strictly ascending order, which obtainStyledAttributes expects.
	 * That ordering is why the smaller ids in the 1684xxxx range always come before the 2130903xxx
	 * ones in the mixed arrays. A new id must go in its sorted place, and the index fields after
	 * it must each be raised by one.
	 */
	public static final int[] a = { 2130903623, 2130903624, };
	public static final int[] d = { 2130903113, 2130903123, 2130903125, 2130903489, 2130903680, 2130903740, 2130904074, };
	public static final int[] l = { 16843039, 16843840, 2130903121, 2130903132, 2130903133, 2130903134, 2130903135, 2130903136, 2130903138, 2130903139, 2130903140, 2130903469, 2130903752, 2130903754, 2130903755, 2130903758, 2130903864, 2130903867, };
	public static final int[] D = { 16843071, 16843072, 2130903177, 2130903178, 2130903179, 2130903181, 2130903182, 2130903183, 2130903305, 2130903306, 2130903308, 2130903309, 2130903311, };
	/**
	 * This array holds 42 ids, so the valid positions run from 0 to 41. Reading position 42 or
	 * higher from a TypedArray built with this array is out of range.
	 */
	public static final int[] F = { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903199, 2130903200, 2130903203, 2130903204, 2130903206, 2130903207, 2130903208, 2130903210, 2130903211, 2130903212, 2130903213, 2130903214, 2130903215, 2130903216, 2130903221, 2130903222, 2130903223, 2130903225, 2130903242, 2130903243, 2130903244, 2130903245, 2130903246, 2130903247, 2130903248, 2130903399, 2130903480, 2130903492, 2130903496, 2130903844, 2130903864, 2130903867, 2130903874, 2130903993, 2130904002, };
	public static final int[] v0 = { 2130903198, 2130903217, 2130903218, 2130903219, 2130903861, 2130903880, 2130903881, };
	public static final int[] D0 = { 2130903238, 2130903241, };
	public static final int[] G0 = { 2130903239, 2130903672, 2130903862, };
	public static final int[] K0 = { 2130903130, 2130903131, };
	/**
	 * This array holds one id, which is also the first entry of K0. The only valid position is 0,
	 * so any nonzero field is out of range here.
	 */
	public static final int[] N0 = { 2130903130, };
	public static final int[] P0 = { 2130903539, 2130903630, };
	public static final int[] S0 = { 16843017, 16843264, 2130903466, };
	/**
	 * With a single entry, position 0 is the only valid index for this array.
	 */
	public static final int[] W0 = { 16843296, };
	public static final int[] Y0 = { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903121, 2130903122, 2130903321, 2130903387, 2130903491, 2130903493, 2130903494, 2130903495, 2130903497, 2130903498, 2130903844, 2130903864, 2130903867, 2130903915, 2130903916, };
	public static final int[] s1 = { 2130903197, 2130903861, 2130903881, };
	public static final int[] w1 = { 16843277, 2130903346, 2130903347, 2130903348, 2130903349, 2130903739, 2130903828, 2130904099, 2130904100, 2130904101, };
	public static final int[] F1 = { 16843191, 16843192, 16843193, 16843194, 2130903523, 2130903532, 2130903533, 2130903540, 2130903541, 2130903545, };
	public static final int[] Q1 = { 16843237, 2130903180, 2130903199, 2130903201, 2130903202, 2130903203, 2130903844, 2130903864, 2130903867, 2130903909, 2130903915, 2130903916, };
	/**
	 * This array has the same contents as d2 but is a separate object. Each one therefore has to
	 * be kept in sorted order on its own.
	 */
	public static final int[] a2 = { 2130903175, 2130904072, };
	public static final int[] d2 = { 2130903175, 2130904072, };
	public static final int[] g2 = { 2130903864, 2130903867, };
	public static final int[] j2 = { 16843958, 16844159, 2130903629, };
	public static final int[] n2 = { 16842804, 16844159, 2130903629, };
	public static final int[] r2 = { 2130903733, 2130903920, 2130904029, };
	public static final int[] v2 = { 2130903672, };
	public static final int[] x2 = { 2130903137, };
	public static final int[] z2 = { 2130903316, 2130903317, 2130903318, 2130903319, 2130903320, 2130903322, 2130903323, 2130903324, 2130903325, 2130903326, };
	public static final int[] K2 = { 16843039, 2130903077, 2130903094, 2130903118, 2130903121, 2130903122, 2130903387, 2130903678, };
	/**
	 * The ids rise one at a time except at one point, where the value between 2130903954 and
	 * 2130903956 is absent. Because of that gap, the positions from 23 onward are one lower than
	 * the id offsets would suggest. This array has 26 entries, so its positions run from 0 to 25.
	 */
	public static final int[] T2 = { 2130903932, 2130903933, 2130903934, 2130903935, 2130903936, 2130903937, 2130903938, 2130903939, 2130903940, 2130903941, 2130903942, 2130903943, 2130903944, 2130903945, 2130903946, 2130903947, 2130903948, 2130903949, 2130903950, 2130903951, 2130903952, 2130903953, 2130903954, 2130903956, 2130903957, 2130903958, };
	public static final int[] u3 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903454, 2130903463, 2130903963, 2130903997, };
	public static final int[] I3 = { 2130903995, };
	/**
	 * This is the longest array, with 65 ids. Its positions run from 0 to 64, and it is the only
	 * array here long enough for indices 42 through 64, such as V4 = 64.
	 */
	public static final int[] K3 = { 16842766, 16842906, 16843039, 16843071, 16843088, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903327, 2130903328, 2130903329, 2130903330, 2130903331, 2130903332, 2130903391, 2130903392, 2130903393, 2130903394, 2130903395, 2130903396, 2130903400, 2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903406, 2130903409, 2130903475, 2130903476, 2130903477, 2130903478, 2130903483, 2130903484, 2130903485, 2130903486, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903803, 2130903804, 2130903805, 2130903812, 2130903813, 2130903814, 2130903864, 2130903867, 2130903901, 2130903902, 2130903903, 2130903904, 2130903905, 2130903924, 2130903925, 2130903926, };
	public static final int[] W4 = { 16842804, 2130903397, 2130903398, };
}
