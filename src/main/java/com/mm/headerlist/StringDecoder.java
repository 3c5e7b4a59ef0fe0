/*
 * Builds its lookup tables on the first decode call and keeps them in cipherTables for all later
 * calls. decode seeds a four-word block from the hash of a caller's class and method name, passes
 * it through the round tables before every group of eight chars, and XORs each char with 16 bits
 * of the block. The output has the same length as the input; an empty string gives an empty
 * string.
 */
package com.mm.headerlist;

public class StringDecoder {
    /**
     * In order: the byte substitution table, round tables Te0 to Te3, the 44 round-key words, and
     * a four-word start block.
     */
    private static Object[] cipherTables;

    /**
     * Runs each of w's four bytes through the table and packs the results back into one int; the
     * top byte is not masked, so it keeps the table byte's sign. The second loop is reached only
     * if the first one throws.
     */
    private static final int subWord(byte[] array, int w) {
        int temp = (array[14] << 16);
        int temp2 = 0;
        while (temp2 == 0) {
            temp2 = 3;
            try {
                temp = ((array[w & 0xff] & 0xff) | ((array[(w >> 8) & 0xff] & 0xff) << 8) | ((array[(w >> 16) & 0xff] & 0xff) << 16) | (array[(w >> 24) & 0xff] << 24));
                return temp;
            }
            catch (Exception e) {
                continue;
            }
        }
        temp2 = 0;
        while (temp2 == 0) {
            temp2 = 2;
            try {
                return (array[w & 0x7F] >> 8);
            }
            catch (Exception e) {
                continue;
            }
        }
        return temp;
    }

    /**
     * Returns the same value whatever its argument.
     */
    private static final long maskConstant(long l) {
        return -3252172822403831948L;
    }

    // The key stream depends on the name of the calling class and method
    static final String decode(String s) {
        if (cipherTables == null) {
            initTables();
        }
        StackTraceElement[] stacktrace = Thread.currentThread().getStackTrace();
        // The key depends on a frame further down the stack than decode, so moving the call into
        // another method or class, or adding a wrapper around it, changes the output.
        int keyhash = (stacktrace[3].getClassName() + stacktrace[3].getMethodName()).hashCode();
        int[] iv = (int[]) cipherTables[6];
        int e0 = (keyhash ^ iv[0]);
        int e1 = (keyhash ^ iv[1]);
        int e2 = (keyhash ^ iv[2]);
        int e3 = (keyhash ^ iv[3]);
        int[] KT2 = (int[]) cipherTables[5];
        int[] Te0 = (int[]) cipherTables[1];
        int[] Te1 = (int[]) cipherTables[2];
        int[] Te2 = (int[]) cipherTables[3];
        int[] Te3 = (int[]) cipherTables[4];

        byte[] SBOX = (byte[]) cipherTables[0];
        char[] c = s.toCharArray();
        try {
            for (int kj = 0; kj < c.length; kj++) {
                // every eight chars the running block is encrypted once more
                if (kj % 8 == 0) {
                    int t0 = e0 ^ KT2[0];
                    int t1 = e1 ^ KT2[1];
                    int t2 = e2 ^ KT2[2];
                    int t3 = e3 ^ KT2[3];
                    int m0, m1, m2, m3;
                    int r;

                    // Each pass does two rounds of four round-key words each. Passes start at r =
                    // 4, 12, 20 and 28, which gives eight rounds, and end with r = 36; words 36 to
                    // 39 then serve one more round and 40 to 43 the last.
                    for (r = 4; r < 36; r += 4) {
                        m0 = Te0[t0 & 0xff] ^ Te1[(t1 >> 8) & 0xff] ^ Te2[(t2 >> 16) & 0xff] ^ Te3[t3 >>> 24] ^ KT2[r];
                        m1 = Te0[t1 & 0xff] ^ Te1[(t2 >> 8) & 0xff] ^ Te2[(t3 >> 16) & 0xff] ^ Te3[t0 >>> 24] ^ KT2[r + 1];
                        m2 = Te0[t2 & 0xff] ^ Te1[(t3 >> 8) & 0xff] ^ Te2[(t0 >> 16) & 0xff] ^ Te3[t1 >>> 24] ^ KT2[r + 2];
                        m3 = Te0[t3 & 0xff] ^ Te1[(t0 >> 8) & 0xff] ^ Te2[(t1 >> 16) & 0xff] ^ Te3[t2 >>> 24] ^ KT2[r + 3];
                        r += 4;
                        t0 = Te0[m0 & 0xff] ^ Te1[(m1 >> 8) & 0xff] ^ Te2[(m2 >> 16) & 0xff] ^ Te3[m3 >>> 24] ^ KT2[r];
                        t1 = Te0[m1 & 0xff] ^ Te1[(m2 >> 8) & 0xff] ^ Te2[(m3 >> 16) & 0xff] ^ Te3[m0 >>> 24] ^ KT2[r + 1];
                        t2 = Te0[m2 & 0xff] ^ Te1[(m3 >> 8) & 0xff] ^ Te2[(m0 >> 16) & 0xff] ^ Te3[m1 >>> 24] ^ KT2[r + 2];
                        t3 = Te0[m3 & 0xff] ^ Te1[(m0 >> 8) & 0xff] ^ Te2[(m1 >> 16) & 0xff] ^ Te3[m2 >>> 24] ^ KT2[r + 3];
                    }

                    m0 = Te0[t0 & 0xff] ^ Te1[(t1 >> 8) & 0xff] ^ Te2[(t2 >> 16) & 0xff] ^ Te3[t3 >>> 24] ^ KT2[r];
                    m1 = Te0[t1 & 0xff] ^ Te1[(t2 >> 8) & 0xff] ^ Te2[(t3 >> 16) & 0xff] ^ Te3[t0 >>> 24] ^ KT2[r + 1];
                    m2 = Te0[t2 & 0xff] ^ Te1[(t3 >> 8) & 0xff] ^ Te2[(t0 >> 16) & 0xff] ^ Te3[t1 >>> 24] ^ KT2[r + 2];
                    m3 = Te0[t3 & 0xff] ^ Te1[(t0 >> 8) & 0xff] ^ Te2[(t1 >> 16) & 0xff] ^ Te3[t2 >>> 24] ^ KT2[r + 3];
                    r += 4;
                    // The last round uses the byte table in place of the round tables, and its
                    // output replaces the block, so each group of eight chars is keyed from the
                    // block before it.
                    e0 = (SBOX[m0 & 0xFF] & 0xFF) ^ ((SBOX[(m1 >> 8) & 0xFF] & 0xFF) << 8) ^ ((SBOX[(m2 >> 16) & 0xFF] & 0xFF) << 16) ^ (SBOX[m3 >>> 24] << 24) ^ KT2[r];
                    e1 = (SBOX[m1 & 0xFF] & 0xFF) ^ ((SBOX[(m2 >> 8) & 0xFF] & 0xFF) << 8) ^ ((SBOX[(m3 >> 16) & 0xFF] & 0xFF) << 16) ^ (SBOX[m0 >>> 24] << 24) ^ KT2[r + 1];
                    e2 = (SBOX[m2 & 0xFF] & 0xFF) ^ ((SBOX[(m3 >> 8) & 0xFF] & 0xFF) << 8) ^ ((SBOX[(m0 >> 16) & 0xFF] & 0xFF) << 16) ^ (SBOX[m1 >>> 24] << 24) ^ KT2[r + 2];
                    e3 = (SBOX[m3 & 0xFF] & 0xFF) ^ ((SBOX[(m0 >> 8) & 0xFF] & 0xFF) << 8) ^ ((SBOX[(m1 >> 16) & 0xFF] & 0xFF) << 16) ^ (SBOX[m2 >>> 24] << 24) ^ KT2[r + 3];
                }
                // Each 32-bit word serves two chars, high half first: char 2 uses e1 >> 16 and
                // char 3 the low half of e1, since the compound XOR keeps only 16 bits.
                switch (kj % 8) {
                    case 0:
                        c[kj] ^= e0 >> 16;
                        break;
                    case 1:
                        c[kj] ^= e0;
                        break;
                    case 2:
                        c[kj] ^= e1 >> 16;
                        break;
                    case 3:
                        c[kj] ^= e1;
                        break;
                    case 4:
                        c[kj] ^= e2 >> 16;
                        break;
                    case 5:
                        c[kj] ^= e2;
                        break;
                    case 6:
                        c[kj] ^= e3 >> 16;
                        break;
                    case 7:
                        c[kj] ^= e3;
                        break;
                }
            }
        }
        catch (Exception e) {
        }

        // If the loop throws, the chars already changed are kept and the rest come back as they
        // were.
        return new String(c);

    }

    private static final void initTables() {
        int ROUNDS = 10;
        int KC = 4;
        int[] EXP = new int[256];
        byte[] SBOX = new byte[256];
        int[] Te0 = new int[256];
        int[] Te1 = new int[256];
        int[] Te2 = new int[256];
        int[] Te3 = new int[256];
        int[] Rcon = new int[30];
        int i, j, t;

        /* Calc Exp table */
        for (i = 0, t = 1; i < 256; i++) {
            // Each step multiplies t by 3 in the byte field reduced by 0x11B, so EXP[i] is 3 to
            // the power i.
            EXP[i] = t;
            t ^= (t << 1) ^ ((t >>> 7) * 0x11B);
        }

        /* Calc SBOX */
        SBOX[0] = (byte) 0x63;
        try {
            for (i = 0; i < 255; i++) {
                // EXP[255 - i] is the field inverse of EXP[i], because 3 to the power 255 is 1;
                // that inverse then gets the rotate-and-XOR step. SBOX[0] is set apart because 0
                // has no inverse.
                t = EXP[255 - i];
                t |= t << 8;
                t = (t ^ (t >> 4) ^ (t >> 5) ^ (t >> 6) ^ (t >> 7)) & 0xff ^ 0x63;
                SBOX[EXP[i]] = (byte) t;
            }

            /* Calc Te0 to Te3 tables */
            for (i = 0; i < 256; i++) {
                t = SBOX[i] & 0xff;
                int t2 = (t << 1) ^ ((t >>> 7) * 0x011B);
                // From high byte to low, T0 holds 3·s, s, s and 2·s; Te1 to Te3 are T0 rotated
                // left by 8, 16 and 24 bits.
                int T0 = (t2 ^ t) << 24 | t << 16 | t << 8 | t2;
                Te0[i] = T0;
                Te1[i] = T0 << 8 | (T0 >>> (32 - 8));
                Te2[i] = T0 << 16 | (T0 >>> (32 - 16));
                Te3[i] = T0 << 24 | (T0 >>> (32 - 24));
            }

            t = 1;
            for (i = 0; i < Rcon.length; i++) {
                // Rcon[i] is 2 to the power i in the same field.
                Rcon[i] = t;
                t = (t << 1) ^ ((t >>> 7) * 0x11B);
            }
        }
        catch (Exception e) {
        }

        byte[] bKeysize = new byte[16];
        try {
            System.arraycopy(longToBytes(maskConstant(seedConstant()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, bKeysize, 0, 8);
        }
        catch (Exception e) {
        }
        finally {
            // fixed upper half of the key
            bKeysize[8] = (byte) 0x00;
            bKeysize[9] = (byte) 0x00;
            bKeysize[10] = (byte) 0x00;
            bKeysize[11] = (byte) 0x00;
            bKeysize[12] = (byte) 0x00;
            bKeysize[13] = (byte) 0x00;
            bKeysize[14] = (byte) 0x00;
            bKeysize[15] = (byte) 0x00;
        }

        /* generate KE */
        int[] KE = new int[4 * (ROUNDS + 1)];
        try {
            for (j = 0, i = 0; j < 16; ) {
                // i / 4 * 4 + i % 4 equals i, so the 16 key bytes fill KE[0] to KE[3], packed low
                // byte first.
                KE[i / 4 * 4 + i % 4] = ((bKeysize[j++] & 0xff) | ((bKeysize[j++] & 0xff) << 8) | ((bKeysize[j++] & 0xff) << 16) | (bKeysize[j++] << 24));
                i++;
            }

            // Each later word is the previous word XOR the word four back; every fourth word first
            // goes through an 8-bit rotation, subWord and a round constant, which gives 4 words
            // for each of 11 rounds.
            for (i = KC; i < 4 * (ROUNDS + 1); i++) {
                t = KE[(i - 1) / KC * 4 + (i - 1) % KC];
                if (i % KC == 0) {
                    t = subWord(SBOX, rotateRight(t, 8)) ^ Rcon[i / KC - 1];
                }
                KE[i / 4 * 4 + i % 4] = t ^ KE[(i - KC) / 4 * 4 + (i - KC) % 4];
            }
        }
        catch (Exception e) {
        }

        cipherTables = new Object[]{SBOX, Te0, Te1, Te2, Te3, KE, new int[]{0, 0, 0, 0}};
    }

    private static final byte[] longToBytes(long x) {
        return new byte[]{};
    }

    private static final int rotateRight(int i, int bits) {
        // Java masks shift counts to five bits, so << -bits shifts left by 32 - bits: for bits 8,
        // that is a left shift of 24.
        return i >>> bits | i << -bits;
    }

    private static final long seedConstant() {
        return 8583645854581870279L;
    }
}
