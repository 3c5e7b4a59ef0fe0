/*
 * Turns an encrypted string back into plain text by XORing each char with a keystream from a
 * ten-round AES-128 style cipher run in output-feedback fashion. The first call fills the shared
 * tables array with the S-box, four lookup tables, the expanded key and four seed words, and later
 * calls reuse it. The starting block mixes those seed words with the hash of a caller's class and
 * method name, so a string comes out right only when decrypted from the same place. XOR is its own
 * inverse, so the same routine would also produce the encrypted form.
 */
package com.mm.database;

/**
 * Decrypts strings embedded in the program. The keystream comes from an
 * AES-style block cipher whose input block depends on the calling class and method.
 */
public class StringCipher {
    private static Object[] tables;

    private static final int rotateRight(int value, int distance) {
        // Java masks int shift counts to five bits, so a shift by -distance is a shift by 32 -
        // distance, making this a true rotation; for example, distance 8 gives a left shift of 24.
        return value >>> distance | value << -distance;
    }

    private static final int subWord(byte[] table, int word) {
        boolean failed = false;
        int result = table[14] << 16;

        while (!failed) {
            try {
                // Applies the S-box to each of the four bytes of the word independently; all four
                // indices are masked to 0..255, so this return is taken for any word.
                return (table[((word >> 8) & 0xFF)] & 0xFF) << 8
                        | (table[((word >> 16) & 0xFF)] & 0xFF) << 16
                        | table[((word >> 24) & 0xFF)] << 24
                        | table[(word & 0xFF)] & 0xFF;
            } catch (Exception e) {
                failed = true;
            }
        }

        failed = false;
        while (!failed) {
            try {
                return table[(word & 0x7F)] >> 8;
            } catch (Exception e) {
                failed = true;
            }
        }

        return result;
    }

    private static final long fixedMask(long seed) {
        return 254504798475514618L;
    }

    private static final long fixedSeed() {
        return 8377598802583992523L;
    }

    /**
     * XORing chars with the keystream both decrypts and encrypts, so decrypt(decrypt(s)) returns s
     * when both calls come from the same caller frame.
     */
    static final String decrypt(String input) {
        if (tables == null) {
            initTables();
        }

        // The caller's class and method name select the starting block.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Index 0 is getStackTrace itself and index 1 is decrypt, so index 3 names the method that
        // called decrypt's direct caller; moving a call into a helper changes this frame and so
        // the keystream.
        String caller = (stackTrace[3].getClassName() + stackTrace[3].getMethodName());
        int seed = caller.hashCode();

        int[] keyword = (int[]) tables[6];
        int s0 = seed ^ keyword[0];
        int s1 = seed ^ keyword[1];
        int s2 = seed ^ keyword[2];
        int s3 = seed ^ keyword[3];

        int[] rkeys = (int[]) tables[5];
        int[] Te0 = (int[]) tables[1];
        int[] Te1 = (int[]) tables[2];
        int[] Te2 = (int[]) tables[3];
        int[] Te3 = (int[]) tables[4];
        byte[] Te4 = (byte[]) tables[0];

        char[] data = input.toCharArray();

        boolean done = false;
        while (!done) {
            try {
                int ln = data.length;
                for (int i = 0; i < ln; i++) {
                    // Every 8 chars the block is encrypted again to give the next keystream.
                    if (i % 8 == 0) {
                        // Round 0 whitening with key words 0 to 3; the loop below then consumes
                        // words 4 to 35 two rounds at a time.
                        int x0 = s0 ^ rkeys[0];
                        int x1 = s1 ^ rkeys[1];
                        int x2 = s2 ^ rkeys[2];
                        int x3 = s3 ^ rkeys[3];

                        int r = 4;

                        // Runs r = 4, 12, 20 and 28, giving eight full rounds; the round after it
                        // uses words 36 to 39, leaving r = 40 for the final round.
                        while (r < 36) {
                            int t0 = Te0[(x0 & 0xFF)] ^ Te1[(x1 >> 8 & 0xFF)] ^ Te2[(x2 >> 16 & 0xFF)] ^ Te3[(x3 >>> 24)] ^ rkeys[r];
                            int t1 = Te0[(x1 & 0xFF)] ^ Te1[(x2 >> 8 & 0xFF)] ^ Te2[(x3 >> 16 & 0xFF)] ^ Te3[(x0 >>> 24)] ^ rkeys[(r + 1)];
                            int t2 = Te0[(x2 & 0xFF)] ^ Te1[(x3 >> 8 & 0xFF)] ^ Te2[(x0 >> 16 & 0xFF)] ^ Te3[(x1 >>> 24)] ^ rkeys[(r + 2)];
                            int t3 = Te0[(x3 & 0xFF)] ^ Te1[(x0 >> 8 & 0xFF)] ^ Te2[(x1 >> 16 & 0xFF)] ^ Te3[(x2 >>> 24)] ^ rkeys[(r + 3)];

                            x0 = Te0[(t0 & 0xFF)] ^ Te1[(t1 >> 8 & 0xFF)] ^ Te2[(t2 >> 16 & 0xFF)] ^ Te3[(t3 >>> 24)] ^ rkeys[(r + 4)];
                            x1 = Te0[(t1 & 0xFF)] ^ Te1[(t2 >> 8 & 0xFF)] ^ Te2[(t3 >> 16 & 0xFF)] ^ Te3[(t0 >>> 24)] ^ rkeys[(r + 5)];
                            x2 = Te0[(t2 & 0xFF)] ^ Te1[(t3 >> 8 & 0xFF)] ^ Te2[(t0 >> 16 & 0xFF)] ^ Te3[(t1 >>> 24)] ^ rkeys[(r + 6)];
                            x3 = Te0[(t3 & 0xFF)] ^ Te1[(t0 >> 8 & 0xFF)] ^ Te2[(t1 >> 16 & 0xFF)] ^ Te3[(t2 >>> 24)] ^ rkeys[(r + 7)];

                            r += 8;
                        }

                        // Ninth full round, done outside the loop because the last round must skip
                        // the mixing tables.
                        int t0 = Te0[(x0 & 0xFF)] ^ Te1[(x1 >> 8 & 0xFF)] ^ Te2[(x2 >> 16 & 0xFF)] ^ Te3[(x3 >>> 24)] ^ rkeys[r];
                        int t1 = Te0[(x1 & 0xFF)] ^ Te1[(x2 >> 8 & 0xFF)] ^ Te2[(x3 >> 16 & 0xFF)] ^ Te3[(x0 >>> 24)] ^ rkeys[(r + 1)];
                        int t2 = Te0[(x2 & 0xFF)] ^ Te1[(x3 >> 8 & 0xFF)] ^ Te2[(x0 >> 16 & 0xFF)] ^ Te3[(x1 >>> 24)] ^ rkeys[(r + 2)];
                        int t3 = Te0[(x3 & 0xFF)] ^ Te1[(x0 >> 8 & 0xFF)] ^ Te2[(x1 >> 16 & 0xFF)] ^ Te3[(x2 >>> 24)] ^ rkeys[(r + 3)];

                        r += 4;

                        // Final round takes plain S-box bytes from Te4 with no column mixing and
                        // adds key words 40 to 43; the result replaces s0..s3, so the next block
                        // encrypts this output.
                        s0 = (Te4[(t0 & 0xFF)] & 0xFF) ^ (Te4[(t1 >> 8 & 0xFF)] & 0xFF) << 8 ^ (Te4[(t2 >> 16 & 0xFF)] & 0xFF) << 16 ^ Te4[(t3 >>> 24)] << 24 ^ rkeys[(r + 0)];
                        s1 = (Te4[(t1 & 0xFF)] & 0xFF) ^ (Te4[(t2 >> 8 & 0xFF)] & 0xFF) << 8 ^ (Te4[(t3 >> 16 & 0xFF)] & 0xFF) << 16 ^ Te4[(t0 >>> 24)] << 24 ^ rkeys[(r + 1)];
                        s2 = (Te4[(t2 & 0xFF)] & 0xFF) ^ (Te4[(t3 >> 8 & 0xFF)] & 0xFF) << 8 ^ (Te4[(t0 >> 16 & 0xFF)] & 0xFF) << 16 ^ Te4[(t1 >>> 24)] << 24 ^ rkeys[(r + 2)];
                        s3 = (Te4[(t3 & 0xFF)] & 0xFF) ^ (Te4[(t0 >> 8 & 0xFF)] & 0xFF) << 8 ^ (Te4[(t1 >> 16 & 0xFF)] & 0xFF) << 16 ^ Te4[(t2 >>> 24)] << 24 ^ rkeys[(r + 3)];
                    }

                    boolean xored = false;
                    while (!xored) {
                        try {
                            // Each 32-bit word feeds two chars, high 16 bits first and low 16 bits
                            // second; for example, i = 9 gives i % 8 = 1 and takes the low half of
                            // s0 from the second block, and the compound assignment keeps only the
                            // low 16 bits.
                            switch (i % 8) {
                                case 6:
                                    data[i] ^= s3 >> 16;
                                    break;
                                case 7:
                                    data[i] ^= s3;
                                    break;
                                case 0:
                                    data[i] ^= s0 >> 16;
                                    break;
                                case 1:
                                    data[i] ^= s0;
                                    break;
                                case 2:
                                    data[i] ^= s1 >> 16;
                                    break;
                                case 3:
                                    data[i] ^= s1;
                                    break;
                                case 4:
                                    data[i] ^= s2 >> 16;
                                    break;
                                case 5:
                                    data[i] ^= s2;
                            }
                            xored = true;
                        } catch (Exception e) {
                            xored = true;
                        }
                    }
                }

                done = true;
            } catch (Exception e) {
                done = true;
            }
        }

        return new String(data);
    }

    private static final byte[] toBytes(long l) {
        // Packs the long big-endian, most significant byte first.
        byte[] b = new byte[8];
        b[0] = (byte) (int) (l >> 56 & 0xFF);
        b[1] = (byte) (int) (l >> 48 & 0xFF);
        b[2] = (byte) (int) (l >> 40 & 0xFF);
        b[3] = (byte) (int) (l >> 32 & 0xFF);
        b[4] = (byte) (int) (l >> 24 & 0xFF);
        b[5] = (byte) (int) (l >> 16 & 0xFF);
        b[6] = (byte) (int) (l >> 8 & 0xFF);
        b[7] = (byte) (int) (l & 0xFF);
        return b;
    }

    private static final void initTables() {
        int[] sbox = new int[256];
        byte[] newSbox = new byte[256];

        // Powers of 3 in GF(2^8).
        int x = 1;
        for (int i = 0; i < 256; i++) {
            sbox[i] = x;
            // Multiplies by 3 in GF(2^8): x << 1 doubles, XOR with x adds x, and when bit 7 was
            // set, 283 clears bit 8 and reduces; for example, 1 gives 3, then 5, then 15.
            x = x ^ (x << 1) ^ ((x >>> 7) * 283);
        }

        // Zero has no inverse and is never a power of 3, so its entry is set directly to the
        // affine constant.
        newSbox[0] = 99;
        boolean failed = false;
        while (!failed) {
            try {
                for (int i = 0; i < 255; i++) {
                    // Since 3 has order 255, the entry at 255 - i is the inverse of 3^i;
                    // duplicating it into 16 bits makes the right shifts below act as byte
                    // rotations, which together with 99 form the affine transform.
                    int inverse = sbox[(255 - i)];
                    inverse |= inverse << 8;
                    newSbox[sbox[i]] = (byte) (inverse ^ (inverse >> 4 ^ inverse >> 5 ^ inverse >> 6 ^ inverse >> 7) ^ 99);
                }
                failed = true;
            } catch (Exception e) {
                failed = true;
            }
        }

        int[] raw = new int[256];
        int[] raw0 = new int[256];
        int[] raw1 = new int[256];
        int[] raw2 = new int[256];
        int[] raw3 = new int[256];

        for (int i = 0; i < 256; i++) {
            int value = newSbox[i] & 0xFF;
            // Doubles the S-box value in GF(2^8); value ^ doubled is then 3 times the value.
            int doubled = value << 1 ^ (value >>> 7) * 283;
            // Builds the column (2, 1, 1, 3) times S[i] with byte 0 in the low bits; raw1 to raw3
            // are the same word rotated left by 8, 16 and 24 bits.
            int word = value << 8 ^ ((value ^ doubled) << 24 ^ value << 16) ^ doubled;

            raw0[i] = (word &= -1);
            raw1[i] = ((word << 8 | word >>> -8) & -1);
            raw2[i] = ((word << 16 | word >>> -16) & -1);
            raw3[i] = ((word >>> -24 | word << 24) & -1);
        }

        // Round constants.
        int rcon = 1;
        // Each step doubles rcon in GF(2^8); the key schedule reads only indices 0 to 9.
        for (int i = 0; i < 30; i++) {
            raw[i] = rcon;
            rcon = (rcon >>> 7) * 283 ^ rcon << 1;
        }

        byte[] keyBytes = new byte[16];

        failed = false;
        while (!failed) {
            try {
                long maxValue = Long.MAX_VALUE;
                // Minus binds before the shift, the shift before the AND, and the AND before the
                // XOR, so the time term is ((MAX_VALUE - now) >> 63) & 1, which is 0 for any
                // nonnegative time, and the first eight key bytes are fixedMask's value in
                // big-endian order.
                System.arraycopy(toBytes(fixedMask(fixedSeed()) ^ maxValue - System.currentTimeMillis() >> 63 & 1L), 0, keyBytes, 0, 8);
            } catch (Exception e) {
            } finally {
                // Set in finally so the last eight key bytes are written even if the copy above
                // throws.
                keyBytes[8] = 0x74;
                keyBytes[9] = 0x43;
                keyBytes[10] = 0x35;
                keyBytes[11] = (byte) 0xB9;
                keyBytes[12] = 0x7A;
                keyBytes[13] = (byte) 0xC1;
                keyBytes[14] = (byte) 0xB8;
                keyBytes[15] = (byte) 0xCB;
            }
            failed = true;
        }

        // Key expansion into 44 round-key words.
        int[] realKey = new int[44];
        failed = false;
        while (!failed) {
            failed = true;
            int i = 0;
            int byteIndex = 0;
            while (byteIndex < 16) {
                // The index expression equals i; each word takes four key bytes little-endian, and
                // bits from sign-extending the top byte are shifted out.
                realKey[((i >> 2) * 4 + (i & 0x3))] = (keyBytes[byteIndex] & 0xFF) | (keyBytes[(byteIndex + 1)] & 0xFF) << 8 | (keyBytes[(byteIndex + 2)] & 0xFF) << 16 | keyBytes[(byteIndex + 3)] << 24;
                byteIndex += 4;
                i++;
            }
            for (i = 4; i < 44; i++) {
                int prev = i - 1;
                int w = realKey[((prev >> 2) * 4 + (prev & 0x3))];
                if (i % 4 == 0) {
                    // With byte 0 in the low bits, rotating right by 8 performs the key schedule's
                    // byte rotation before substitution and the round constant for this group of
                    // four words.
                    w = subWord(newSbox, rotateRight(w, 8)) ^ raw[(i / 4 - 1)];
                }
                realKey[((i >> 2) * 4 + (i & 0x3))] = (w ^ realKey[((i - 4 >> 2) * 4 + (i - 4 & 0x3))]);
            }
        }

        // decrypt reads these by position: 0 is the S-box, 1 to 4 the lookup tables, 5 the 44
        // round-key words, 6 the words XORed into the caller hash, so reordering breaks every
        // decryption.
        tables = new Object[]{newSbox, raw0, raw1, raw2, raw3, realKey, new int[]{-274151882, 1475831965, 2141215868, -1208731407}};
    }
}
