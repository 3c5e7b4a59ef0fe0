/*
 * Turns a char string into another by XORing each char with a keystream from an AES-style block
 * cipher that is implemented inline. initTables builds the S-box, the four T-tables, the round
 * constants and 44 round-key words once, and caches them in tables. decrypt seeds a 128-bit block
 * from the hash of a stack frame's class and method name. It then encrypts that block repeatedly
 * in feedback fashion, and each encrypted block masks the next eight chars.
 */
package com.mm.utils;

public class UtilsTextDecryptor {
    /**
     * Layout: index 0 is the S-box, 1 to 4 are the T-tables, 5 holds the round-key words, and 6
     * holds four ints XORed into the starting block. It is built on the first decrypt call and
     * then reused.
     */
    private static Object[] tables;

    private static final long baseSeed() {
        return 2923714595640627556L;
    }

    /**
     * Ignores n and always returns a zero-length array.
     */
    private static final byte[] emptyBytes(long n) {
        return new byte[]{};
    }

    // Builds the AES lookup tables and expands the key
    private static final void initTables() {
        // exp[i] holds 3 to the power i in GF(2^8); XOR with 283 reduces the shifted value back
        // into a byte. Trace: exp[0]=1, then 1^2=3, then 3^6=5, then 5^10=15.
        int[] exp = new int[256];
        byte[] sbox = new byte[256];
        int[] te0 = new int[256];
        int[] te1 = new int[256];
        int[] te2 = new int[256];
        int[] te3 = new int[256];
        int[] rcon = new int[30];
        int value = 1;
        for (int i = 0; i < 256; i++) {
            exp[i] = value;
            value ^= value << 1 ^ (value >>> 7) * 283;
        }
        // Zero has no multiplicative inverse, so its entry is set directly; the loop below fills
        // the other 255 entries.
        sbox[0] = 99;
        int tablePass = 0;
        // If the table build throws, continue re-enters with tablePass at 1, which skips the
        // rebuild and goes on to the key.
        while (true) {
            if (tablePass == 0) {
                tablePass = 1;
                try {
                    for (int i = 0; i < 255; i++) {
                        // exp[255-i] is the inverse of exp[i] because 3 has order 255. Duplicating
                        // x into bits 8 to 15 turns the shifts by 4 to 7 into rotations for the
                        // affine step. Trace for i=0: x=1, doubled=0x101, XOR of shifts=0x1E,
                        // result 0x11F^0x63, stored byte 0x7C.
                        int x = exp[255 - i];
                        int doubled = x | x << 8;
                        sbox[exp[i]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
                    }
                    for (int i = 0; i < 256; i++) {
                        int s = sbox[i] & 0xff;
                        // s2 is s times 2 in the field; te0 packs the bytes 2s, s, s and 3s from
                        // low to high.
                        int s2 = s << 1 ^ (s >>> 7) * 283;
                        int t = (s << 8 ^ ((s ^ s2) << 24 ^ s << 16) ^ s2) & ~0;
                        te0[i] = t;
                        // A negative shift distance is masked to five bits, so t>>>-8 equals
                        // t>>>24 and each line is a left rotation by 8, 16 or 24 bits.
                        te1[i] = t << 8 | t >>> -8;
                        te2[i] = t << 16 | t >>> -16;
                        te3[i] = t >>> -24 | t << 24;
                    }
                    int r = 1;
                    // Each step doubles in the field: 1,2,4,...,0x80, and then 0x80 gives
                    // 256^283=27.
                    for (int i = 0; i < 30; i++) {
                        rcon[i] = r;
                        r = (r >>> 7) * 283 ^ r << 1;
                    }
                } catch (Exception e) {
                    continue;
                }
            }
            byte[] key = new byte[16];
            int keyPass = 0;
            while (true) {
                if (keyPass == 0) {
                    keyPass = 1;
                    try {
                        // If the copy throws an Exception, continue re-enters the loop with
                        // keyPass at 1 and takes the else branch. Every path clears bytes 8 to 15
                        // before the schedule.
                        System.arraycopy(emptyBytes(maskValue(baseSeed()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, key, 0,
                                8);
                    } catch (Exception e) {
                        continue;
                    } catch (Throwable e) {
                        key[8] = 0;
                        key[9] = 0;
                        key[10] = 0;
                        key[11] = 0;
                        key[12] = 0;
                        key[13] = 0;
                        key[14] = 0;
                        key[15] = 0;
                        throw e;
                    }
                    key[8] = 0;
                    key[9] = 0;
                    key[10] = 0;
                    key[11] = 0;
                    key[12] = 0;
                    key[13] = 0;
                    key[14] = 0;
                    key[15] = 0;
                } else {
                    key[8] = 0;
                    key[9] = 0;
                    key[10] = 0;
                    key[11] = 0;
                    key[12] = 0;
                    key[13] = 0;
                    key[14] = 0;
                    key[15] = 0;
                }
                // 44 words give 11 round keys of four words each, enough for 10 rounds.
                int[] roundKeys = new int[44];
                int schedulePass = 0;
                schedule: while (schedulePass == 0) {
                    schedulePass++;
                    int word = 0;
                    int offset = 0;
                    expand: while (true) {
                        int step = 0;
                        while (true) {
                            // Each pass loads one little-endian word from four key bytes and
                            // restarts the step loop. Once offset reaches 16, the expansion loop
                            // runs instead.
                            if (step == 0) {
                                step = 2;
                                if (offset < 16) {
                                    int index = (word >> 2) * 4 + word & 3;
                                    try {
                                        roundKeys[index] = key[offset] & 0xff | (key[offset + 1] & 0xff) << 8
                                                | (key[offset + 2] & 0xff) << 16 | key[offset + 3] << 24;
                                        offset += 4;
                                        word++;
                                        break;
                                    } catch (Exception e) {
                                        continue;
                                    }
                                }
                            }
                            int i = 4;
                            while (i < 44) {
                                int previous = (i - 1 >> 2) * 4 + (i - 1 & 3);
                                try {
                                    int temp = roundKeys[previous];
                                    // Every fourth word is rotated, substituted and XORed with a
                                    // round constant before mixing with the word four places back.
                                    if (i % 4 == 0) {
                                        temp = substituteWord(sbox, rotateRight(temp, 8)) ^ rcon[i / 4 - 1];
                                    }
                                    roundKeys[(i >> 2) * 4 + (i & 3)] = temp ^ roundKeys[(i - 4 >> 2) * 4 + (i - 4 & 3)];
                                    i++;
                                } catch (Exception e) {
                                    continue schedule;
                                }
                            }
                            break expand;
                        }
                    }
                    break;
                }
                // Everything is published in one array assignment, which decrypt then reads.
                tables = new Object[]{sbox, te0, te1, te2, te3, roundKeys, new int[]{0, 0, 0, 0}};
                return;
            }
        }
    }

    /**
     * Replaces each of the four bytes of word through the S-box. For example, word 0 becomes
     * 0x63636363.
     */
    private static final int substituteWord(byte[] sbox, int word) {
        int fallbackPass = 0;
        int result = sbox[14] << 16;
        int pass = 0;
        while (pass == 0) {
            pass = 3;
            int low = word & 0xff;
            try {
                int lower = sbox[low] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8 | (sbox[word >> 16 & 0xff] & 0xff) << 16;
                result = sbox[word >> 24 & 0xff] << 24 | lower;
                return result;
            } catch (Exception e) {}
        }
        while (fallbackPass == 0) {
            fallbackPass = 2;
            int masked = word & 0x7f;
            try {
                return sbox[masked] >> 8;
            } catch (Exception e) {}
        }
        return result;
    }

    // XORs each char with an AES keystream seeded by the calling class and method
    static final String decrypt(String en) {
        // Tables are built lazily on the first call.
        if (tables == null) {
            initTables();
        }
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // The class and method name at stack index 3 seed the keystream, so the same input
        // produces different output when it is decrypted from a different method.
        int hashCode = (stackTrace[3].getClassName() + stackTrace[3].getMethodName()).hashCode();
        int[] nonce = (int[]) tables[6];
        int block0 = hashCode ^ nonce[0];
        int block1 = hashCode ^ nonce[1];
        int block2 = hashCode ^ nonce[2];
        int block3 = hashCode ^ nonce[3];
        int[] rk = (int[]) tables[5];
        int[] te0 = (int[]) tables[1];
        int[] te1 = (int[]) tables[2];
        int[] te2 = (int[]) tables[3];
        int[] te3 = (int[]) tables[4];
        byte[] sbox = (byte[]) tables[0];
        char[] arr = en.toCharArray();
        // The for loop runs its body once; pass only lets continue and break leave it.
        outer: for (int pass = 0; pass == 0; pass = 1) {
            int length;
            int x;
            try {
                length = arr.length;
                x = 0;
            } catch (Exception e) {
                continue;
            }
            while (true) {
                int step;
                try {
                    if (x >= length) {
                        break outer;
                    }
                    // At each multiple of 8 chars the block is encrypted again in place, so every
                    // 128-bit block masks eight 16-bit chars.
                    if (x % 8 == 0) {
                        int s0 = block0 ^ rk[0];
                        int s1 = block1 ^ rk[1];
                        int s2 = block2 ^ rk[2];
                        int s3 = rk[3] ^ block3;
                        int round;
                        // Each iteration performs two rounds and advances round by 8: starting at
                        // 4, the loop ends at 36 after eight rounds.
                        for (round = 4; round < 36; round += 4) {
                            int t0 = te0[s0 & 0xff] ^ te1[s1 >> 8 & 0xff] ^ te2[s2 >> 16 & 0xff] ^ te3[s3 >>> 24]
                                    ^ rk[round];
                            int t1 = te0[s1 & 0xff] ^ te1[s2 >> 8 & 0xff] ^ te2[s3 >> 16 & 0xff] ^ te3[s0 >>> 24]
                                    ^ rk[round + 1];
                            int t2 = te0[s2 & 0xff] ^ te1[s3 >> 8 & 0xff] ^ te2[s0 >> 16 & 0xff] ^ te3[s1 >>> 24]
                                    ^ rk[round + 2];
                            int t3 = te0[s3 & 0xff] ^ te1[s0 >> 8 & 0xff] ^ te2[s1 >> 16 & 0xff] ^ te3[s2 >>> 24]
                                    ^ rk[round + 3];
                            round += 4;
                            s0 = te0[t0 & 0xff] ^ te1[t1 >> 8 & 0xff] ^ te2[t2 >> 16 & 0xff] ^ te3[t3 >>> 24]
                                    ^ rk[round];
                            int mixed = te0[t1 & 0xff] ^ te1[t2 >> 8 & 0xff] ^ te2[t3 >> 16 & 0xff] ^ te3[t0 >>> 24];
                            s1 = rk[round + 1] ^ mixed;
                            s2 = te0[t2 & 0xff] ^ te1[t3 >> 8 & 0xff] ^ te2[t0 >> 16 & 0xff] ^ te3[t1 >>> 24]
                                    ^ rk[round + 2];
                            s3 = te0[t3 & 0xff] ^ te1[t0 >> 8 & 0xff] ^ te2[t1 >> 16 & 0xff] ^ te3[t2 >>> 24]
                                    ^ rk[round + 3];
                        }
                        // The ninth round uses rk[36..39].
                        int t0 = te0[s0 & 0xff] ^ te1[s1 >> 8 & 0xff] ^ te2[s2 >> 16 & 0xff] ^ te3[s3 >>> 24]
                                ^ rk[round];
                        int t1 = te0[s1 & 0xff] ^ te1[s2 >> 8 & 0xff] ^ te2[s3 >> 16 & 0xff] ^ te3[s0 >>> 24]
                                ^ rk[round + 1];
                        int t2 = te0[s2 & 0xff] ^ te1[s3 >> 8 & 0xff] ^ te2[s0 >> 16 & 0xff] ^ te3[s1 >>> 24]
                                ^ rk[round + 2];
                        int t3 = te0[s3 & 0xff] ^ te1[s0 >> 8 & 0xff] ^ te2[s1 >> 16 & 0xff] ^ te3[s2 >>> 24]
                                ^ rk[round + 3];
                        // The final round uses only the S-box, without the T-tables, and uses
                        // rk[40..43], for 10 rounds in total.
                        int last = round + 4;
                        int w0 = sbox[t0 & 0xff] & 0xff ^ (sbox[t1 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[t2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t3 >>> 24] << 24;
                        block0 = rk[last + 0] ^ w0;
                        int w1 = sbox[t1 & 0xff] & 0xff ^ (sbox[t2 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[t3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t0 >>> 24] << 24;
                        block1 = rk[last + 1] ^ w1;
                        int w2 = sbox[t2 & 0xff] & 0xff ^ (sbox[t3 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[t0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t1 >>> 24] << 24;
                        block2 = rk[last + 2] ^ w2;
                        int w3 = sbox[t3 & 0xff] & 0xff ^ (sbox[t0 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[t1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t2 >>> 24] << 24;
                        block3 = rk[last + 3] ^ w3;
                    }
                    step = 0;
                } catch (Exception e) {
                    break;
                }
                while (true) {
                    if (step == 0) {
                        step = 3;
                        try {
                            // Even positions use the high 16 bits of a block word and odd
                            // positions the low 16 bits through the narrowing compound XOR. For
                            // example, x=9 falls in case 1 and uses the low half of block0 from
                            // the second block.
                            switch (x % 8) {
                                case 0:
                                    arr[x] = (char) (block0 >> 16 ^ arr[x]);
                                    break;
                                case 1:
                                    arr[x] ^= block0;
                                    break;
                                case 2:
                                    arr[x] = (char) (block1 >> 16 ^ arr[x]);
                                    break;
                                case 3:
                                    arr[x] ^= block1;
                                    break;
                                case 4:
                                    arr[x] = (char) (block2 >> 16 ^ arr[x]);
                                    break;
                                case 5:
                                    arr[x] ^= block2;
                                    break;
                                case 6:
                                    arr[x] = (char) (block3 >> 16 ^ arr[x]);
                                    break;
                                case 7:
                                    arr[x] ^= block3;
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            continue;
                        }
                    }
                    try {
                        step = x + 1;
                        x = step;
                        break;
                    } catch (Exception e) {
                    }
                }
            }
        }
        return new String(arr);
    }

    /**
     * Shifting left by -distance equals shifting by 32-distance. For example, 0x11223344 rotated
     * right by 8 gives 0x44112233.
     */
    private static final int rotateRight(int x, int distance) {
        return x >>> distance | x << -distance;
    }

    /**
     * Ignores n and returns a fixed value.
     */
    private static final long maskValue(long n) {
        return -1777424082892651215L;
    }
}
