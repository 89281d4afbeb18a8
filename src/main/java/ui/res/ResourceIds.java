/*
 * Holds a fixed table of int data with no behaviour of its own: 373 named int scalars followed by
 * 133 int arrays, all public, static and final, so any meaning comes from the code that reads
 * them. The scalars lie between 0 and 64, and many names share a value. Every array is strictly
 * ascending and takes its entries from two narrow bands, one near 16.84 million and one near 2.13
 * billion, so lower-band entries always come first. The arrays are created once during class
 * initialization, and the same objects then serve every reader.
 */
package ui.res;

/**
 * Declaring the class final blocks subclassing. No constructor is declared, so Java supplies an
 * implicit public no-argument constructor, but an instance would carry nothing because all 506
 * members are static. Readers reach them as ResourceIds.NAME.
 */
public final class ResourceIds {
    /**
     * Each scalar is a static final int with a literal initializer, which makes it a compile-time
     * constant that javac copies into every class reading it. Changing a number here therefore
     * needs every reader rebuilt, or their bytecode keeps the old value. Reading only these
     * scalars does not trigger initialization of this class, so it does not build the arrays
     * further down.
     */
    public static final int A0 = 0;
    /**
     * Capital names with suffix 2 rise by one from A2 at 2 to K2 at 12. L2 then jumps to 15 and M2
     * is 16, so 13 and 14 have no name in this run. O2, Q2 to R2 and V2 to X2 restart separately
     * at 0.
     */
    public static final int A2 = 2;
    /**
     * Suffix 3 on capitals runs from A3 at 5, one per letter, to L3 at 16. M3 jumps to 19 and N3
     * is 20. Further on, P3 to R3 restart at 0 to 2, and T3 to W3 count 1 to 4 before X3 skips to
     * 6, with Y3 at 7 and Z3 at 8.
     */
    public static final int A3 = 5;
    /**
     * Capitals with suffix 6 form the longest unbroken run of scalars: A6 is 3, each letter adds
     * one, and W6 ends the run at 25 with no value skipped.
     */
    public static final int A6 = 3;
    /**
     * A7 opens a run that climbs by one through every capital with suffix 7, from A7 at 12 and M7
     * at 24 to Z7 at 37. The run carries on in the lowercase names with suffix 8, a8 at 38 up to
     * q8 at 54. r8 then jumps to 57 and the rest climb by one to y8 at 64, so 55 and 56 belong to
     * no name in this run.
     */
    public static final int A7 = 12;
    /**
     * A8 is 0, as are A0, B1, B4, E, E1 and E4, among others. Java rejects two case labels of
     * equal value in one switch, so a switch naming both A0 and A8 would not compile, and an
     * equality test cannot tell them apart. A8, B8 and C8 count 0 to 2 and stand apart from the
     * suffix-7 run.
     */
    public static final int A8 = 0;
    public static final int B0 = 1;
    /**
     * Capital names with suffix 1 restart at 0 three times. B1 and C1 count 0 and 1, and E1 to G1
     * count 0 to 2. From I1 at 0 the count rises by one to Z1 at 17 and continues into the
     * lowercase names with suffix 2, a2 at 18 through e2 at 22.
     */
    public static final int B1 = 0;
    public static final int B2 = 3;
    public static final int B3 = 6;
    /**
     * Suffix 4 on capitals comes in short counts that each start at 0: B4 to C4, E4 to F4, H4 to
     * J4, L4 to N4 and Q4 to S4. Because 0, 1 and 2 recur so often here, a stored small value
     * cannot be mapped back to one name.
     */
    public static final int B4 = 0;
    public static final int B6 = 4;
    public static final int B7 = 13;
    public static final int B8 = 1;
    /**
     * Capital names with suffix 0 rise by one from D0 at 4 to Z0 at 26, but A0 is 0, B0 is 1 and
     * C0 is 3, so 2 is skipped. The count continues through the lowercase names with suffix 1, a1
     * at 27 to k1 at 37. l1 then sits at 39, leaving 38 unused in this run, and m1 and n1 follow
     * at 40 and 41.
     */
    public static final int C0 = 3;
    public static final int C1 = 1;
    public static final int C2 = 4;
    public static final int C3 = 7;
    public static final int C4 = 1;
    public static final int C6 = 5;
    public static final int C7 = 14;
    public static final int C8 = 2;
    public static final int D0 = 4;
    public static final int D2 = 5;
    public static final int D3 = 8;
    public static final int D6 = 6;
    public static final int D7 = 15;
    /**
     * Single capital names form two counts: E through P run 0 to 11, one step per letter, and R
     * through Y run 1 to 8. Q names an array rather than a scalar, and R starts again at 1 instead
     * of continuing from P at 11.
     */
    public static final int E = 0;
    public static final int E0 = 5;
    public static final int E1 = 0;
    public static final int E2 = 6;
    public static final int E3 = 9;
    public static final int E4 = 0;
    public static final int E6 = 7;
    public static final int E7 = 16;
    public static final int F = 1;
    public static final int F0 = 6;
    public static final int F1 = 1;
    public static final int F2 = 7;
    public static final int F3 = 10;
    public static final int F4 = 1;
    /**
     * Suffix 5 splits into several counts. F5 and L5 are lone zeros, and O5 through X5 run 0 to 9.
     * Among lowercase names, d5 to h5 run 0 to 4, and j5 climbs without a gap from 0 to w5 at 13.
     */
    public static final int F5 = 0;
    public static final int F6 = 8;
    public static final int F7 = 17;
    public static final int G = 2;
    public static final int G0 = 7;
    public static final int G1 = 2;
    public static final int G2 = 8;
    public static final int G3 = 11;
    public static final int G6 = 9;
    public static final int G7 = 18;
    public static final int H = 3;
    public static final int H0 = 8;
    public static final int H2 = 9;
    public static final int H3 = 12;
    public static final int H4 = 0;
    public static final int H6 = 10;
    public static final int H7 = 19;
    public static final int I = 4;
    public static final int I0 = 9;
    public static final int I1 = 0;
    public static final int I2 = 10;
    public static final int I3 = 13;
    public static final int I4 = 1;
    public static final int I6 = 11;
    public static final int I7 = 20;
    public static final int J = 5;
    public static final int J0 = 10;
    public static final int J1 = 1;
    public static final int J2 = 11;
    public static final int J3 = 14;
    public static final int J4 = 2;
    public static final int J6 = 12;
    public static final int J7 = 21;
    public static final int K = 6;
    public static final int K0 = 11;
    public static final int K1 = 2;
    public static final int K2 = 12;
    public static final int K3 = 15;
    public static final int K6 = 13;
    public static final int K7 = 22;
    public static final int L = 7;
    public static final int L0 = 12;
    public static final int L1 = 3;
    public static final int L2 = 15;
    public static final int L3 = 16;
    public static final int L4 = 0;
    public static final int L5 = 0;
    public static final int L6 = 14;
    public static final int L7 = 23;
    public static final int M = 8;
    public static final int M0 = 13;
    public static final int M1 = 4;
    public static final int M2 = 16;
    public static final int M3 = 19;
    public static final int M4 = 1;
    public static final int M6 = 15;
    public static final int M7 = 24;
    public static final int N = 9;
    public static final int N0 = 14;
    public static final int N1 = 5;
    public static final int N3 = 20;
    public static final int N4 = 2;
    public static final int N6 = 16;
    public static final int N7 = 25;
    public static final int O = 10;
    public static final int O0 = 15;
    public static final int O1 = 6;
    public static final int O2 = 0;
    public static final int O5 = 0;
    public static final int O6 = 17;
    public static final int O7 = 26;
    public static final int P = 11;
    public static final int P0 = 16;
    public static final int P1 = 7;
    public static final int P3 = 0;
    public static final int P5 = 1;
    public static final int P6 = 18;
    public static final int P7 = 27;
    public static final int Q0 = 17;
    public static final int Q1 = 8;
    public static final int Q2 = 0;
    public static final int Q3 = 1;
    public static final int Q4 = 0;
    public static final int Q5 = 2;
    public static final int Q6 = 19;
    public static final int Q7 = 28;
    public static final int R = 1;
    public static final int R0 = 18;
    public static final int R1 = 9;
    public static final int R2 = 1;
    public static final int R3 = 2;
    public static final int R4 = 1;
    public static final int R5 = 3;
    public static final int R6 = 20;
    public static final int R7 = 29;
    public static final int S = 2;
    public static final int S0 = 19;
    public static final int S1 = 10;
    public static final int S4 = 2;
    public static final int S5 = 4;
    public static final int S6 = 21;
    public static final int S7 = 30;
    public static final int T = 3;
    public static final int T0 = 20;
    public static final int T1 = 11;
    public static final int T3 = 1;
    public static final int T5 = 5;
    public static final int T6 = 22;
    public static final int T7 = 31;
    public static final int U = 4;
    public static final int U0 = 21;
    public static final int U1 = 12;
    public static final int U3 = 2;
    public static final int U5 = 6;
    public static final int U6 = 23;
    public static final int U7 = 32;
    public static final int V = 5;
    public static final int V0 = 22;
    public static final int V1 = 13;
    public static final int V2 = 0;
    public static final int V3 = 3;
    public static final int V5 = 7;
    public static final int V6 = 24;
    public static final int V7 = 33;
    public static final int W = 6;
    public static final int W0 = 23;
    public static final int W1 = 14;
    public static final int W2 = 1;
    public static final int W3 = 4;
    public static final int W5 = 8;
    public static final int W6 = 25;
    public static final int W7 = 34;
    public static final int X = 7;
    public static final int X0 = 24;
    public static final int X1 = 15;
    public static final int X2 = 2;
    public static final int X3 = 6;
    public static final int X5 = 9;
    public static final int X7 = 35;
    public static final int Y = 8;
    public static final int Y0 = 25;
    public static final int Y1 = 16;
    public static final int Y3 = 7;
    /**
     * Y6 and Z6 restart at 0 and 1 after the capital suffix-6 run. Among lowercase suffix-6 names,
     * c6 to j6 run 0 to 7, r6 is a lone 0, and t6 to v6 and x6 to z6 each count 0 to 2.
     */
    public static final int Y6 = 0;
    public static final int Y7 = 36;
    public static final int Z0 = 26;
    public static final int Z1 = 17;
    public static final int Z3 = 8;
    public static final int Z6 = 1;
    public static final int Z7 = 37;
    public static final int a1 = 27;
    public static final int a2 = 18;
    public static final int a4 = 9;
    /**
     * Lowercase suffix 7 runs from a7 at 2 to i7 at 10, then steps by two to j7 at 12 and k7 at
     * 14. m7 is a lone 0, and o7 starts a fresh count that reaches z7 at 11.
     */
    public static final int a7 = 2;
    public static final int a8 = 38;
    /**
     * Lowercase suffix 0 has b0 and c0 at 0 and 1. e0 then restarts at 0 and climbs by one, letter
     * by letter, to v0 at 17.
     */
    public static final int b0 = 0;
    public static final int b1 = 28;
    public static final int b2 = 19;
    public static final int b7 = 3;
    public static final int b8 = 39;
    public static final int c0 = 1;
    public static final int c1 = 29;
    public static final int c2 = 20;
    /**
     * Lowercase suffix 4 runs from c4 at 0 to l4 at 9, and u4 and v4 carry on at 10 and 11.
     * Between them, n4 restarts at 0 and reaches t4 at 6, while x4 and y4 are 0 and 1.
     */
    public static final int c4 = 0;
    public static final int c6 = 0;
    public static final int c7 = 4;
    public static final int c8 = 40;
    public static final int d1 = 30;
    public static final int d2 = 21;
    public static final int d4 = 1;
    public static final int d5 = 0;
    public static final int d6 = 1;
    public static final int d7 = 5;
    public static final int d8 = 41;
    public static final int e0 = 0;
    public static final int e1 = 31;
    public static final int e2 = 22;
    public static final int e4 = 2;
    public static final int e5 = 1;
    public static final int e6 = 2;
    public static final int e7 = 6;
    public static final int e8 = 42;
    public static final int f0 = 1;
    public static final int f1 = 32;
    public static final int f4 = 3;
    public static final int f5 = 2;
    public static final int f6 = 3;
    public static final int f7 = 7;
    public static final int f8 = 43;
    public static final int g0 = 2;
    public static final int g1 = 33;
    /**
     * Lowercase suffix 2 appears only in pairs counting 0 and 1: g2 and h2, v2 and w2, and y2 and
     * z2.
     */
    public static final int g2 = 0;
    public static final int g4 = 4;
    public static final int g5 = 3;
    public static final int g6 = 4;
    public static final int g7 = 8;
    public static final int g8 = 44;
    public static final int h0 = 3;
    public static final int h1 = 34;
    public static final int h2 = 1;
    public static final int h4 = 5;
    public static final int h5 = 4;
    public static final int h6 = 5;
    public static final int h7 = 9;
    public static final int h8 = 45;
    public static final int i0 = 4;
    public static final int i1 = 35;
    public static final int i4 = 6;
    public static final int i6 = 6;
    public static final int i7 = 10;
    public static final int i8 = 46;
    public static final int j0 = 5;
    public static final int j1 = 36;
    public static final int j4 = 7;
    public static final int j5 = 0;
    public static final int j6 = 7;
    public static final int j7 = 12;
    public static final int j8 = 47;
    public static final int k0 = 6;
    public static final int k1 = 37;
    public static final int k4 = 8;
    public static final int k5 = 1;
    public static final int k7 = 14;
    public static final int k8 = 48;
    /**
     * Single lowercase names l through s count 0 to 7. v, w and x count 0 to 2, and y0 follows x
     * at 3.
     */
    public static final int l = 0;
    public static final int l0 = 7;
    public static final int l1 = 39;
    public static final int l4 = 9;
    public static final int l5 = 2;
    public static final int l8 = 49;
    public static final int m = 1;
    public static final int m0 = 8;
    public static final int m1 = 40;
    public static final int m5 = 3;
    public static final int m7 = 0;
    public static final int m8 = 50;
    public static final int n = 2;
    public static final int n0 = 9;
    public static final int n1 = 41;
    /**
     * Lowercase suffix 3 has n3 to q3 at 0 to 3, t3 as a lone 0, and v3 to z3 at 0 to 4.
     */
    public static final int n3 = 0;
    public static final int n4 = 0;
    public static final int n5 = 4;
    public static final int n8 = 51;
    public static final int o = 3;
    public static final int o0 = 10;
    public static final int o3 = 1;
    public static final int o4 = 1;
    public static final int o5 = 5;
    public static final int o7 = 0;
    public static final int o8 = 52;
    public static final int p = 4;
    public static final int p0 = 11;
    /**
     * p1 starts a lowercase suffix-1 count that reaches v1 at 6, separate from the a1 to n1 run
     * that continues the capital suffix-0 names. x1, y1 and z1 count 0 to 2 once more.
     */
    public static final int p1 = 0;
    public static final int p3 = 2;
    public static final int p4 = 2;
    public static final int p5 = 6;
    public static final int p7 = 1;
    public static final int p8 = 53;
    public static final int q = 5;
    public static final int q0 = 12;
    public static final int q1 = 1;
    public static final int q3 = 3;
    public static final int q4 = 3;
    public static final int q5 = 7;
    public static final int q7 = 2;
    public static final int q8 = 54;
    public static final int r = 6;
    public static final int r0 = 13;
    public static final int r1 = 2;
    public static final int r4 = 4;
    public static final int r5 = 8;
    public static final int r6 = 0;
    public static final int r7 = 3;
    public static final int r8 = 57;
    public static final int s = 7;
    public static final int s0 = 14;
    public static final int s1 = 3;
    public static final int s4 = 5;
    public static final int s5 = 9;
    public static final int s7 = 4;
    public static final int s8 = 58;
    public static final int t0 = 15;
    public static final int t1 = 4;
    public static final int t3 = 0;
    public static final int t4 = 6;
    public static final int t5 = 10;
    public static final int t6 = 0;
    public static final int t7 = 5;
    public static final int t8 = 59;
    public static final int u0 = 16;
    public static final int u1 = 5;
    public static final int u4 = 10;
    public static final int u5 = 11;
    public static final int u6 = 1;
    public static final int u7 = 6;
    public static final int u8 = 60;
    public static final int v = 0;
    public static final int v0 = 17;
    public static final int v1 = 6;
    public static final int v2 = 0;
    public static final int v3 = 0;
    public static final int v4 = 11;
    public static final int v5 = 12;
    public static final int v6 = 2;
    public static final int v7 = 7;
    public static final int v8 = 61;
    public static final int w = 1;
    public static final int w2 = 1;
    public static final int w3 = 1;
    public static final int w5 = 13;
    public static final int w7 = 8;
    public static final int w8 = 62;
    public static final int x = 2;
    public static final int x1 = 0;
    public static final int x3 = 2;
    public static final int x4 = 0;
    public static final int x6 = 0;
    public static final int x7 = 9;
    public static final int x8 = 63;
    public static final int y0 = 3;
    public static final int y1 = 1;
    public static final int y2 = 0;
    public static final int y3 = 3;
    public static final int y4 = 1;
    public static final int y6 = 1;
    public static final int y7 = 10;
    /**
     * y8 at 64 is the largest scalar and none is negative, so every scalar lies in 0 to 64.
     */
    public static final int y8 = 64;
    public static final int z1 = 2;
    public static final int z2 = 1;
    public static final int z3 = 4;
    public static final int z6 = 2;
    public static final int z7 = 11;
    /**
     * Each array is a static final reference to an ordinary int[]. final stops the field being
     * reassigned, but a write such as a[0] = 5 still succeeds. Because reading the field hands out
     * the same object every time, every reader sees that write. a holds 29 entries, so its valid
     * positions are 0 to 28, and a read at 29 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] a = new int[]{2130968654, 2130968661, 2130968662, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968973, 2130968999, 2130969000, 2130969034, 2130969149, 2130969156, 2130969164, 2130969165, 2130969169, 2130969188, 2130969214, 2130969353, 2130969493, 2130969577, 2130969585, 2130969586, 2130969737, 2130969741, 2130969873, 2130969886};
    /**
     * One-entry arrays such as b accept only position 0. b's value, 16842931, also opens p2, j3
     * and y5, which are separate objects, so a write to one leaves the others unchanged.
     */
    public static final int[] b = new int[]{16842931};
    public static final int[] c = new int[]{16843071};
    /**
     * d has length 0. A loop over it runs no times, but any indexed read, even d[0], throws
     * ArrayIndexOutOfBoundsException. Having no elements, it also cannot be altered by writes.
     */
    public static final int[] d = new int[0];
    /**
     * Five of e's six values also appear in a: 2130968654, 2130968661, 2130969149, 2130969741 and
     * 2130969886. Only 2130968863 is not in a. Values are repeated across arrays in this way
     * throughout, so editing a value in one array does not carry over to the others that list it.
     */
    public static final int[] e = new int[]{2130968654, 2130968661, 2130968863, 2130969149, 2130969741, 2130969886};
    public static final int[] f = new int[]{2130969059, 2130969195};
    public static final int[] g = new int[]{16842994, 2130968718, 2130968719, 2130969341, 2130969342, 2130969488, 2130969680, 2130969688};
    /**
     * h and m6 list the same six values in the same order but are two distinct objects. h == m6 is
     * false while Arrays.equals(h, m6) is true, and a write into one leaves the other as it was.
     */
    public static final int[] h = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * i ends with 16843161, which is also the lone value of n6 and the first value of j.
     */
    public static final int[] i = new int[]{16842960, 16843161};
    public static final int[] j = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Because each array is sorted with no repeats, java.util.Arrays.binarySearch can find a value
     * in it. An entry inserted out of order would make such a search give undefined results. For
     * example, searching k for 2130969034 returns position 3.
     */
    public static final int[] k = new int[]{16842964, 16843919, 16844096, 2130969034, 2130969060, 2130969331, 2130969332, 2130969724};
    public static final int[] t = new int[]{2130969718, 2130969719, 2130969721, 2130969722};
    /**
     * u is three consecutive values, so u[k] is 2130969327 + k for k from 0 to 2.
     */
    public static final int[] u = new int[]{2130969327, 2130969328, 2130969329};
    public static final int[] y = new int[]{16843033, 2130969708, 2130969870, 2130969872};
    public static final int[] z = new int[]{16843074, 2130969865, 2130969866, 2130969867};
    /**
     * A's 7 values all lie in the lower band, between 16842804 and 16843667. B opens with the same
     * 16842804, and its other 21 entries come from the upper band.
     */
    public static final int[] A = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] B = new int[]{16842804, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130969014, 2130969015, 2130969016, 2130969017, 2130969019, 2130969020, 2130969021, 2130969022, 2130969038, 2130969094, 2130969125, 2130969134, 2130969251, 2130969334, 2130969786, 2130969841};
    /**
     * Only C's first two entries, 16842839 and 16842926, come from the lower band. The rest are
     * upper-band values, starting at 2130968579, the smallest upper-band value in the class, and
     * ending with the ten consecutive values 2130969982 to 2130969991. Consecutive runs sit next
     * to gaps: 2130968579 to 2130968591 is unbroken, but 2130968592 is absent.
     */
    public static final int[] C = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968619, 2130968624, 2130968625, 2130968626, 2130968627, 2130968646, 2130968692, 2130968711, 2130968712, 2130968713, 2130968714, 2130968715, 2130968721, 2130968722, 2130968808, 2130968817, 2130968876, 2130968877, 2130968878, 2130968880, 2130968881, 2130968882, 2130968883, 2130968900, 2130968902, 2130968913, 2130968942, 2130968996, 2130968997, 2130968998, 2130969002, 2130969008, 2130969026, 2130969027, 2130969031, 2130969032, 2130969033, 2130969164, 2130969182, 2130969337, 2130969338, 2130969339, 2130969340, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969523, 2130969524, 2130969525, 2130969576, 2130969578, 2130969593, 2130969596, 2130969597, 2130969598, 2130969652, 2130969658, 2130969659, 2130969660, 2130969700, 2130969701, 2130969751, 2130969809, 2130969811, 2130969812, 2130969813, 2130969815, 2130969816, 2130969817, 2130969818, 2130969829, 2130969830, 2130969889, 2130969890, 2130969893, 2130969894, 2130969962, 2130969982, 2130969983, 2130969984, 2130969985, 2130969986, 2130969987, 2130969988, 2130969989, 2130969990, 2130969991};
    public static final int[] D = new int[]{2130968655, 2130968665, 2130968666, 2130968668, 2130968669, 2130968670, 2130969166, 2130969167, 2130969406, 2130969501, 2130969960, 2130969961};
    public static final int[] Q = new int[]{16843065, 2130969154, 2130969190, 2130969448, 2130969673, 2130969675, 2130969903, 2130969906, 2130969908};
    /**
     * Z ends with 2130969515, 2130969517 and 2130969518, the first three values of b3.
     */
    public static final int[] Z = new int[]{2130968663, 2130969034, 2130969079, 2130969080, 2130969081, 2130969082, 2130969083, 2130969157, 2130969492, 2130969515, 2130969517, 2130969518};
    public static final int[] a0 = new int[]{16843072, 2130969208};
    /**
     * d0 has 19 entries: three from the lower band, then upper-band values that hold all four
     * values of b3 as a contiguous block and close with 2130969667 and 2130969670, the exact pair
     * stored in D4.
     */
    public static final int[] d0 = new int[]{16843039, 16843040, 16843840, 2130968663, 2130968678, 2130968679, 2130968680, 2130968681, 2130968682, 2130968684, 2130968685, 2130968686, 2130969142, 2130969515, 2130969517, 2130969518, 2130969521, 2130969667, 2130969670};
    public static final int[] w0 = new int[]{2130968629};
    /**
     * x0 opens with 16843071, the lone value of c. Its five upper-band values 2130968932,
     * 2130968933, 2130968935, 2130968936 and 2130968938 all recur in Y5, which adds 2130968934 and
     * 2130968937 between them.
     */
    public static final int[] x0 = new int[]{16843071, 16843072, 2130968736, 2130968737, 2130968738, 2130968740, 2130968741, 2130968742, 2130968932, 2130968933, 2130968935, 2130968936, 2130968938};
    public static final int[] z0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968811, 2130968812, 2130968815, 2130968816, 2130968818, 2130968819, 2130968820, 2130968822, 2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968833, 2130968834, 2130968835, 2130968837, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130969048, 2130969155, 2130969170, 2130969174, 2130969612, 2130969667, 2130969670, 2130969677, 2130969831, 2130969846};
    /**
     * o1 and O3 share 2130969662 and 2130969690. Before that pair, O3 has only 2130968809, while
     * o1 has 2130968810, 2130968829, 2130968830 and 2130968831, and o1 also puts 2130969689
     * between the shared values.
     */
    public static final int[] o1 = new int[]{2130968810, 2130968829, 2130968830, 2130968831, 2130969662, 2130969689, 2130969690};
    public static final int[] w1 = new int[]{2130969191, 2130969193, 2130969194};
    public static final int[] A1 = new int[]{2130968852, 2130968855};
    public static final int[] D1 = new int[]{2130968853, 2130969394, 2130969663};
    /**
     * H1 has 23 entries, including eight consecutive values from 2130969062 to 2130969069. Its
     * 2130969873 also appears in a and D8.
     */
    public static final int[] H1 = new int[]{2130968867, 2130968868, 2130968869, 2130968940, 2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969067, 2130969068, 2130969069, 2130969078, 2130969136, 2130969409, 2130969640, 2130969642, 2130969725, 2130969873, 2130969875, 2130969876, 2130969883, 2130969888};
    public static final int[] f2 = new int[]{2130969265, 2130969266};
    /**
     * i2 holds 16844359, the largest lower-band value in the class, followed by two upper-band
     * entries.
     */
    public static final int[] i2 = new int[]{16843173, 16843551, 16844359, 2130968630, 2130969246};
    public static final int[] j2 = new int[]{16843015, 2130968716, 2130968723, 2130968724};
    /**
     * k2, l2, n2 and h3 share a lower-band prefix that starts at 16842948, and most of a long
     * upper-band stretch from 2130969267 to 2130969330 with only a few values missing. Each is its
     * own literal, so editing a value in one of them leaves the other three as they were.
     */
    public static final int[] k2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968635, 2130968673, 2130968674, 2130968675, 2130968804, 2130968921, 2130968922, 2130969013, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969145, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969325, 2130969330, 2130969482, 2130969483, 2130969533, 2130969562, 2130969570, 2130969587, 2130969588, 2130969589, 2130969911, 2130969913, 2130969915, 2130969967};
    /**
     * l2's last three values are 2130969325, 2130969326 and 2130969330, so it has none of the
     * 2130969482 and higher values that k2 and n2 carry. 2130969326 appears in neither k2 nor n2.
     */
    public static final int[] l2 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968673, 2130968674, 2130968675, 2130968804, 2130968841, 2130968842, 2130968843, 2130968844, 2130968845, 2130968918, 2130968921, 2130968922, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969145, 2130969259, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969325, 2130969326, 2130969330};
    public static final int[] m2 = new int[]{2130968924, 2130969566};
    /**
     * Compared with k2, n2 adds 16843189, 16843190, 2130968917 and 2130968994, and lacks
     * 2130969285, 2130969308, 2130969587, 2130969588, 2130969911 and 2130969967. The rest of the
     * two lists match in value and order.
     */
    public static final int[] n2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968634, 2130968635, 2130968673, 2130968674, 2130968675, 2130968804, 2130968917, 2130968921, 2130968922, 2130968994, 2130969013, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969145, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969309, 2130969310, 2130969311, 2130969312, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969325, 2130969330, 2130969482, 2130969483, 2130969533, 2130969562, 2130969570, 2130969589, 2130969913, 2130969915};
    public static final int[] o2 = new int[]{2130969236, 2130969723};
    /**
     * After b's value 16842931, p2 holds six upper-band entries, including the consecutive
     * 2130969262 to 2130969264 and 2130969323 to 2130969324.
     */
    public static final int[] p2 = new int[]{16842931, 2130969262, 2130969263, 2130969264, 2130969313, 2130969323, 2130969324};
    public static final int[] q2 = new int[]{2130968644, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971, 2130968972, 2130968974, 2130968975, 2130968976, 2130969445};
    public static final int[] r2 = new int[]{2130968642, 2130968643, 2130968671, 2130968875, 2130969018, 2130969141, 2130969699, 2130969853};
    /**
     * s2's single value, 2130969034, also appears in a, k, Z, t2, x2, u3, i5, y5 and b6.
     */
    public static final int[] s2 = new int[]{2130969034};
    public static final int[] t2 = new int[]{2130968866, 2130969034, 2130969070, 2130969155, 2130969677, 2130969686};
    public static final int[] u2 = new int[]{2130968676, 2130968677};
    public static final int[] x2 = new int[]{16842766, 2130968663, 2130968664, 2130968691, 2130969034, 2130969048, 2130969084, 2130969085, 2130969155, 2130969168, 2130969408, 2130969583, 2130969612, 2130969667, 2130969670, 2130969677, 2130969950};
    /**
     * N2 repeats u2's first entry, 2130968676, as a one-entry array of its own.
     */
    public static final int[] N2 = new int[]{2130968676};
    public static final int[] P2 = new int[]{2130969225, 2130969335};
    /**
     * S2 is seven consecutive values, so S2[k] equals 2130969126 + k for k from 0 to 6. For
     * example, S2[4] is 2130969130.
     */
    public static final int[] S2 = new int[]{2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132};
    public static final int[] T2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969124, 2130969133, 2130969134, 2130969135, 2130969921};
    public static final int[] U2 = new int[]{16843017, 16843264, 2130969137};
    /**
     * Y2 holds 12 values, all from the lower band, the most of any array with no upper-band entry.
     * It ends with the consecutive 16844048 to 16844051.
     */
    public static final int[] Y2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] Z2 = new int[]{16843173, 16844052};
    public static final int[] a3 = new int[]{2130968632, 2130968687, 2130968709, 2130968941, 2130968964, 2130969183, 2130969184, 2130969185, 2130969186, 2130969513, 2130969614, 2130969615, 2130969616, 2130969975};
    public static final int[] b3 = new int[]{2130969515, 2130969517, 2130969518, 2130969521};
    /**
     * c3, d3, f3 and F8 all draw on the lower-band run 16843551 to 16843560. c3 has all ten
     * values, d3 and f3 skip 16843552 and 16843553, and F8 starts at 16843552 and ends with the
     * upper-band 2130969911.
     */
    public static final int[] c3 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968966, 2130969140, 2130969482, 2130969484, 2130969911, 2130969913, 2130969915};
    /**
     * d3 and f3 both have 21 entries and agree on their first 16. d3 then ends with 2130969977 to
     * 2130969981, while f3 ends with 2130969976 to 2130969980, so the two tails differ by one
     * value at each end.
     */
    public static final int[] d3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968966, 2130969140, 2130969482, 2130969484, 2130969913, 2130969915, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981};
    public static final int[] e3 = new int[]{2130968966, 2130969013, 2130969140, 2130969234, 2130969484, 2130969533, 2130969557, 2130969558, 2130969559, 2130969560, 2130969691, 2130969913};
    public static final int[] f3 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968966, 2130969140, 2130969482, 2130969484, 2130969913, 2130969915, 2130969976, 2130969977, 2130969978, 2130969979, 2130969980};
    public static final int[] g3 = new int[]{2130969140, 2130969484, 2130969485, 2130969486, 2130969503, 2130969505, 2130969506, 2130969917, 2130969918, 2130969919, 2130969964, 2130969965, 2130969966};
    /**
     * h3 lacks 2130969301, which k2, l2 and n2 all have. It closes with 2130969407, 2130969413,
     * 2130969447 and 2130969451, which appear in none of those three.
     */
    public static final int[] h3 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968673, 2130968674, 2130968675, 2130968804, 2130968921, 2130968922, 2130969145, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969325, 2130969330, 2130969407, 2130969413, 2130969447, 2130969451};
    public static final int[] i3 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969000, 2130969006, 2130969415, 2130969676};
    public static final int[] j3 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] k3 = new int[]{2130969187, 2130969192};
    public static final int[] l3 = new int[]{16843436, 16843437};
    public static final int[] m3 = new int[]{2130968656, 2130968657, 2130968658, 2130968659};
    /**
     * r3 is six consecutive values, so r3[k] is 2130969366 + k for k from 0 to 5. m3, b5, W4 and
     * a6 are likewise unbroken runs, of 4, 3, 6 and 3 values.
     */
    public static final int[] r3 = new int[]{2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371};
    /**
     * s3's lone value, 16843296, is also the third entry of M5.
     */
    public static final int[] s3 = new int[]{16843296};
    public static final int[] u3 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968663, 2130968664, 2130968950, 2130969034, 2130969169, 2130969171, 2130969172, 2130969173, 2130969175, 2130969176, 2130969612, 2130969667, 2130969670, 2130969727, 2130969728};
    public static final int[] O3 = new int[]{2130968809, 2130969662, 2130969690};
    /**
     * S3 ends with 2130969995, the largest value in any array. That is 16,513,652 below
     * Integer.MAX_VALUE, so int arithmetic that adds a larger amount to an upper-band value, such
     * as summing two of them, wraps to a negative result.
     */
    public static final int[] S3 = new int[]{16843277, 2130968980, 2130968981, 2130968982, 2130968983, 2130969498, 2130969595, 2130969993, 2130969994, 2130969995};
    public static final int[] b4 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969206, 2130969218, 2130969219, 2130969226, 2130969227, 2130969231};
    public static final int[] m4 = new int[]{16843237, 2130968739, 2130968811, 2130968813, 2130968814, 2130968815, 2130969612, 2130969667, 2130969670, 2130969720, 2130969727, 2130969728};
    /**
     * w4 and A4 hold identical contents, 2130968723 then 2130969951, as two separate objects. q6
     * holds the second value alone, and j2 also contains 2130968723.
     */
    public static final int[] w4 = new int[]{2130968723, 2130969951};
    public static final int[] z4 = new int[]{2130969001, 2130969003, 2130969004, 2130969007};
    public static final int[] A4 = new int[]{2130968723, 2130969951};
    /**
     * D4's pair 2130969667 and 2130969670 recurs side by side in many longer arrays, among them
     * z0, d0, x2, u3, m4, y5, Y5 and n7.
     */
    public static final int[] D4 = new int[]{2130969667, 2130969670};
    /**
     * G4 and K4 differ only in their first value, 16843958 against 16842804, and both continue
     * with 16844159 and 2130969334. 2130969334 also appears in B.
     */
    public static final int[] G4 = new int[]{16843958, 16844159, 2130969334};
    public static final int[] K4 = new int[]{16842804, 16844159, 2130969334};
    public static final int[] O4 = new int[]{2130968854, 2130969235};
    public static final int[] P4 = new int[]{2130969492, 2130969738, 2130969874};
    /**
     * T4 shares its first five values with U4, but its last value, 16843232, is not in U4, which
     * has 16843233 to 16843237 instead.
     */
    public static final int[] T4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] U4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968631, 2130968925, 2130969175, 2130969176, 2130969502, 2130969674, 2130969896};
    public static final int[] V4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969582, 2130969730};
    public static final int[] W4 = new int[]{2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458};
    public static final int[] X4 = new int[]{2130968634, 2130968635, 2130969013, 2130969481, 2130969483, 2130969533, 2130969587, 2130969588, 2130969589, 2130969913};
    public static final int[] Y4 = new int[]{2130969504, 2130969507};
    public static final int[] Z4 = new int[]{2130968639, 2130968965, 2130969259, 2130969459, 2130969482, 2130969678};
    public static final int[] a5 = new int[]{2130968984, 2130969260};
    public static final int[] b5 = new int[]{2130969783, 2130969784, 2130969785};
    public static final int[] c5 = new int[]{16843093, 16843097, 16843173, 2130969357, 2130969667};
    /**
     * i5 and y5 share 2130969205, 2130969210, 2130969211, 2130969231 and 2130969432, among others.
     * 2130969148 appears in both y5 and x5.
     */
    public static final int[] i5 = new int[]{2130968663, 2130969034, 2130969204, 2130969205, 2130969210, 2130969211, 2130969215, 2130969216, 2130969217, 2130969229, 2130969230, 2130969231, 2130969249, 2130969432};
    public static final int[] x5 = new int[]{2130969148, 2130969213, 2130969433};
    public static final int[] y5 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968694, 2130969003, 2130969004, 2130969024, 2130969034, 2130969148, 2130969205, 2130969207, 2130969209, 2130969210, 2130969211, 2130969212, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969228, 2130969231, 2130969232, 2130969432, 2130969667, 2130969670, 2130969731, 2130969732, 2130969733, 2130969734, 2130969897};
    public static final int[] z5 = new int[]{2130968851, 2130969781};
    public static final int[] A5 = new int[]{2130968645, 2130969010, 2130969011, 2130969012, 2130969333, 2130969403, 2130969412, 2130969487, 2130969496, 2130969509, 2130969613, 2130969703, 2130969704, 2130969705, 2130969706, 2130969707, 2130969898, 2130969899, 2130969900};
    public static final int[] B5 = new int[]{16843126, 16843465, 2130969512};
    public static final int[] C5 = new int[]{2130969717};
    public static final int[] D5 = new int[]{16842972, 16843551, 2130969301, 2130969482, 2130969967};
    /**
     * E5's only value, 2130969394, is also the middle entry of D1.
     */
    public static final int[] E5 = new int[]{2130969394};
    public static final int[] G5 = new int[]{2130969449, 2130969959};
    public static final int[] H5 = new int[]{2130969514, 2130969520};
    public static final int[] I5 = new int[]{16842948, 16842987, 16842993, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969261, 2130969610, 2130969698, 2130969709};
    public static final int[] J5 = new int[]{2130969197};
    public static final int[] K5 = new int[]{2130968683};
    public static final int[] M5 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968856, 2130968916, 2130968989, 2130969143, 2130969177, 2130969258, 2130969590, 2130969591, 2130969649, 2130969650, 2130969735, 2130969745, 2130969968};
    /**
     * N5 is ten values with a single gap: 2130968945 to 2130968949, then 2130968951 to 2130968955.
     * So N5[5] is 2130968951, not 2130968950.
     */
    public static final int[] N5 = new int[]{2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955};
    public static final int[] Y5 = new int[]{2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130969667, 2130969670, 2130969727, 2130969728};
    /**
     * Z5 has 22 entries, five of them from the lower band. Its 2130969903 also appears in Q.
     */
    public static final int[] Z5 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969146, 2130969147, 2130969247, 2130969248, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969862, 2130969863, 2130969864, 2130969868, 2130969903, 2130969904, 2130969905, 2130969907};
    public static final int[] a6 = new int[]{2130969693, 2130969694, 2130969695};
    public static final int[] b6 = new int[]{16843039, 2130968613, 2130968636, 2130968660, 2130968663, 2130968664, 2130969034, 2130969404};
    public static final int[] k6 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969577};
    public static final int[] l6 = new int[]{16842960, 2130968923};
    public static final int[] m6 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] n6 = new int[]{16843161};
    public static final int[] o6 = new int[]{2130968990};
    public static final int[] p6 = new int[]{16843044, 16843045, 16843074, 2130969679, 2130969702, 2130969749, 2130969750, 2130969752, 2130969859, 2130969860, 2130969861, 2130969902, 2130969909, 2130969910};
    public static final int[] q6 = new int[]{2130969951};
    public static final int[] s6 = new int[]{16842754, 16842994, 16843087};
    /**
     * w6 has 26 entries: 2130969753 to 2130969774 without a break, then 2130969776, then
     * 2130969778 to 2130969780, so 2130969775 and 2130969777 are absent. Thus w6[21] is 2130969774
     * and w6[22] jumps to 2130969776.
     */
    public static final int[] w6 = new int[]{2130969753, 2130969754, 2130969755, 2130969756, 2130969757, 2130969758, 2130969759, 2130969760, 2130969761, 2130969762, 2130969763, 2130969764, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969776, 2130969778, 2130969779, 2130969780};
    /**
     * X6 ends with 2130969125, 2130969134, 2130969786 and 2130969841. These four values also close
     * B, which has 2130969251 and 2130969334 between them.
     */
    public static final int[] X6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969125, 2130969134, 2130969786, 2130969841};
    public static final int[] l7 = new int[]{2130969836};
    /**
     * n7 opens with five lower-band entries, followed at positions 5 to 15 by the eleven
     * consecutive values 2130968698 to 2130968708. So n7[5] is 2130968698 and n7[15] is
     * 2130968708.
     */
    public static final int[] n7 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968706, 2130968707, 2130968708, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969061, 2130969150, 2130969151, 2130969152, 2130969153, 2130969160, 2130969161, 2130969162, 2130969163, 2130969528, 2130969529, 2130969530, 2130969531, 2130969532, 2130969563, 2130969564, 2130969565, 2130969579, 2130969580, 2130969581, 2130969667, 2130969670, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969742, 2130969743, 2130969744};
    public static final int[] z8 = new int[]{16842804, 2130969046, 2130969047};
    /**
     * D8 has 30 entries, including the six consecutive values 2130968926 to 2130968931 that also
     * appear in a.
     */
    public static final int[] D8 = new int[]{16842927, 16843072, 2130968717, 2130968864, 2130968865, 2130968926, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130969353, 2130969354, 2130969405, 2130969432, 2130969490, 2130969491, 2130969577, 2130969737, 2130969739, 2130969740, 2130969873, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969884, 2130969885};
    public static final int[] E8 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968663};
    public static final int[] F8 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969911};
    /**
     * G8 and l6 both begin with 16842960, and l6's second value, 2130968923, is the first entry of
     * H8.
     */
    public static final int[] G8 = new int[]{16842960, 2130968652, 2130968919, 2130968920, 2130969029, 2130969260, 2130969479, 2130969533, 2130969710, 2130969912, 2130969914};
    public static final int[] H8 = new int[]{2130968923, 2130969604, 2130969605, 2130969606, 2130969607};
    /**
     * I8 starts with 16842752, the smallest value in any array. The lower band runs from it to
     * 16844359 in i2, a span of 1,607.
     */
    public static final int[] I8 = new int[]{16842752, 16842970, 2130969516, 2130969519, 2130969851};
    public static final int[] J8 = new int[]{16842964, 2130968663, 2130968664};
    /**
     * K8's lone value, 16842948, is the first entry of k2, l2, n2, h3 and I5.
     */
    public static final int[] K8 = new int[]{16842948};
    /**
     * L8 closes the table with three lower-band values. 16842960 also appears in i and G8, and
     * 16842994 in g and s6.
     */
    public static final int[] L8 = new int[]{16842960, 16842994, 16842995};
}
