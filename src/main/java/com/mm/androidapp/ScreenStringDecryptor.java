/*
 * Turns a string into another of the same length by XORing each char with a 16-bit slice of a
 * keystream. The keystream comes from AES-style round tables built once in initTables. It starts
 * from the hash of the caller's class and method name mixed with four fixed words, and each
 * 128-bit block is the encryption of the block before, so one block covers eight chars. Because
 * the change is a plain XOR, passing the output through decrypt again from the same calling method
 * gives back the input.
 */
package com.mm.androidapp;

public class ScreenStringDecryptor {

    // Placeholder key bytes
    private static final byte[] KEY_TAIL = {0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Built lazily on the first decrypt. Index 0 is the S-box, 1 to 4 are the round tables, 5 is
     * the 44-word key schedule and 6 holds the four words mixed into the seed.
     */
    private static Object[] tables;

    private static final byte[] emptyBytes(long paramV) {
        return new byte[]{};
    }

    /**
     * Shifting by -y uses only the low five bits of -y. For y = 8 the left shift is therefore 24,
     * and the result is a 32-bit right rotation.
     */
    private static final int rotateRight(int x, int y) {
        return x >>> y | (x << -y);
    }

    static final String decrypt(String text) {
        if (tables == null) {
            initTables();
        }
        // The keystream is seeded with the calling class and method
        StackTraceElement[] stackTraceElement = Thread.currentThread().getStackTrace();
        // Reads the class and method name at index 3 of the current thread's stack trace, so the
        // result depends on where decrypt is called from. Moving a call into another method
        // changes the output for the same text.
        int offset = (stackTraceElement[3].getClassName() + stackTraceElement[3].getMethodName()).hashCode();
        int[] k = ((int[]) tables[6]);
        int s0 = offset ^ k[0];
        int s1 = offset ^ k[1];
        int s2 = offset ^ k[2];
        int s3 = offset ^ k[3];
        int[] w = ((int[]) tables[5]);
        int[] td0 = ((int[]) tables[1]);
        int[] td1 = ((int[]) tables[2]);
        int[] td2 = ((int[]) tables[3]);
        int[] td3 = ((int[]) tables[4]);
        byte[] sbox = ((byte[]) tables[0]);
        // Works in place on a copy of the chars. An empty string gives an empty result.
        char[] cx = text.toCharArray();
        try {
            for (int i = 0; i < cx.length; i++) {
                // At chars 0, 8, 16 and so on, s0 to s3 are replaced with the encryption of their
                // old values.
                if ((i % 8) == 0) {
                    // Encrypt the counter block to get the next eight keystream chars
                    int t0 = s0 ^ w[0];
                    int t1 = s1 ^ w[1];
                    int t2 = s2 ^ w[2];
                    int t3 = w[3] ^ s3;
                    int round;
                    // Each pass does two rounds, because the body also adds 4 to round. Passes
                    // start at 4, 12, 20 and 28, so after the loop round is 36 and eight rounds
                    // are done.
                    for (round = 4; round < 36; round += 4) {
                        int u0 = td0[t0 & 0xff] ^ td1[(t1 >> 8) & 0xff] ^ td2[(t2 >> 16) & 0xff]
                                ^ td3[t3 >>> 24] ^ w[round];
                        int u1 = td0[t1 & 0xff] ^ td1[(t2 >> 8) & 0xff] ^ td2[(t3 >> 16) & 0xff]
                                ^ td3[t0 >>> 24] ^ w[round + 1];
                        int u2 = td0[t2 & 0xff] ^ td1[(t3 >> 8) & 0xff] ^ td2[(t0 >> 16) & 0xff]
                                ^ td3[t1 >>> 24] ^ w[round + 2];
                        int u3 = td0[t3 & 0xff] ^ td1[(t0 >> 8) & 0xff] ^ td2[(t1 >> 16) & 0xff]
                                ^ td3[t2 >>> 24] ^ w[round + 3];
                        round += 4;
                        t0 = td0[u0 & 0xff] ^ td1[(u1 >> 8) & 0xff] ^ td2[(u2 >> 16) & 0xff]
                                ^ td3[u3 >>> 24] ^ w[round];
                        t1 = td0[u1 & 0xff] ^ td1[(u2 >> 8) & 0xff] ^ td2[(u3 >> 16) & 0xff]
                                ^ td3[u0 >>> 24] ^ w[round + 1];
                        t2 = td0[u2 & 0xff] ^ td1[(u3 >> 8) & 0xff] ^ td2[(u0 >> 16) & 0xff]
                                ^ td3[u1 >>> 24] ^ w[round + 2];
                        t3 = td0[u3 & 0xff] ^ td1[(u0 >> 8) & 0xff] ^ td2[(u1 >> 16) & 0xff]
                                ^ td3[u2 >>> 24] ^ w[round + 3];
                    }
                    // Ninth round, using schedule words 36 to 39.
                    int u0 = td0[t0 & 0xff] ^ td1[(t1 >> 8) & 0xff] ^ td2[(t2 >> 16) & 0xff]
                            ^ td3[t3 >>> 24] ^ w[round];
                    int u1 = td0[t1 & 0xff] ^ td1[(t2 >> 8) & 0xff] ^ td2[(t3 >> 16) & 0xff]
                            ^ td3[t0 >>> 24] ^ w[round + 1];
                    int u2 = td0[t2 & 0xff] ^ td1[(t3 >> 8) & 0xff] ^ td2[(t0 >> 16) & 0xff]
                            ^ td3[t1 >>> 24] ^ w[round + 2];
                    int u3 = td0[t3 & 0xff] ^ td1[(t0 >> 8) & 0xff] ^ td2[(t1 >> 16) & 0xff]
                            ^ td3[t2 >>> 24] ^ w[round + 3];
                    // The last round uses only the S-box and words 40 to 43, the end of the
                    // 44-word schedule. The sign bits of the top byte are shifted out by << 24, so
                    // that byte needs no mask.
                    int last = round + 4;
                    s0 = w[last] ^ ((sbox[u0 & 0xff] & 0xff) ^ ((sbox[(u1 >> 8) & 0xff] & 0xff) << 8)
                            ^ ((sbox[(u2 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[u3 >>> 24] << 24));
                    s1 = w[last + 1] ^ ((sbox[u1 & 0xff] & 0xff) ^ ((sbox[(u2 >> 8) & 0xff] & 0xff) << 8)
                            ^ ((sbox[(u3 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[u0 >>> 24] << 24));
                    s2 = w[last + 2] ^ ((sbox[u2 & 0xff] & 0xff) ^ ((sbox[(u3 >> 8) & 0xff] & 0xff) << 8)
                            ^ ((sbox[(u0 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[u1 >>> 24] << 24));
                    s3 = w[last + 3] ^ ((sbox[u3 & 0xff] & 0xff) ^ ((sbox[(u0 >> 8) & 0xff] & 0xff) << 8)
                            ^ ((sbox[(u1 >> 16) & 0xff] & 0xff) << 16) ^ (sbox[u2 >>> 24] << 24));
                }
                try {
                    // Even positions take the high 16 bits of a state word, and odd positions the
                    // low 16 bits through the narrowing of ^=. For example, char 3 uses the low
                    // half of s1 and char 4 the high half of s2.
                    switch (i % 8) {
                        case 0:
                            cx[i] = (char) ((s0 >> 16) ^ cx[i]);
                            break;
                        case 1:
                            cx[i] ^= s0;
                            break;
                        case 2:
                            cx[i] = (char) ((s1 >> 16) ^ cx[i]);
                            break;
                        case 3:
                            cx[i] ^= s1;
                            break;
                        case 4:
                            cx[i] = (char) ((s2 >> 16) ^ cx[i]);
                            break;
                        case 5:
                            cx[i] ^= s2;
                            break;
                        case 6:
                            cx[i] = (char) ((s3 >> 16) ^ cx[i]);
                            break;
                        case 7:
                            cx[i] ^= s3;
                            break;
                        default:
                            break;
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Exception ignored) {
        }
        return new String(cx);
    }

    private static final long keyConstant() {
       return 2219758389782310842L;
    }

    private static final long nonceConstant(long cp) {
        return 4916284804117027947L;
    }

    private static final void initTables() {
        int[] powers = new int[256];
        byte[] si = new byte[256];
        int[] r1 = new int[256];
        int[] r2 = new int[256];
        int[] r3 = new int[256];
        int[] r4 = new int[256];
        int[] v = new int[30];
        int x = 1;
        for (int i = 0; i < 256; i++) {
            powers[i] = x;
            // Multiplies x by 3 in GF(2^8), reducing by 283 when bit 8 is set. powers then holds
            // 1, 3, 5, 15 and so on, with each nonzero byte appearing once.
            x ^= x << 1 ^ (x >>> 7) * 283;
        }
        // Zero has no inverse, so its entry is set directly; the loop fills the other 255 entries.
        si[0] = 99;
        try {
            // S-box
            for (int i = 0; i < 255; i++) {
                // powers[255 - i] is the inverse of powers[i], since 3 to the power 255 is 1.
                // Doubling the byte into r lets the right shifts act as rotations.
                int r = powers[255 - i];
                r = r | r << 8;
                si[powers[i]] = (byte) (r ^ (r >> 4 ^ r >> 5 ^ r >> 6 ^ r >> 7) ^ 0x63);
            }
            // Round tables and their rotations
            for (int i = 0; i < 256; i++) {
                int s = si[i] & 0xff;
                // doubled is s times 2 in GF(2^8). r packs doubled, s, s and s XOR doubled,
                // starting from the low byte.
                int doubled = s << 1 ^ (s >>> 7) * 283;
                int r = (s << 8 ^ ((s ^ doubled) << 24 ^ s << 16) ^ doubled) & ~0;
                r1[i] = r;
                // r2 to r4 are r rotated left by 8, 16 and 24 bits, since r >>> -8 shifts right by
                // 24.
                r2[i] = r << 8 | r >>> -8;
                r3[i] = r << 16 | r >>> -16;
                r4[i] = r >>> -24 | r << 24;
            }
            // Round constants
            int c = 1;
            // Each constant is twice the one before in GF(2^8): 1, 2, 4 and so on up to 128, then
            // 27, because 256 reduced by 283 gives 27.
            for (int i = 0; i < 30; i++) {
                v[i] = c;
                c = (c >>> 7) * 283 ^ c << 1;
            }
        } catch (Exception ignored) {
        }
        byte[] key = new byte[16];
        try {
            System.arraycopy(emptyBytes(nonceConstant(keyConstant()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L),
                    0, key, 0, 8);
        } catch (Exception ignored) {
        } finally {
            // Because this is in finally, it fills the upper eight bytes even when the copy into
            // the lower half throws.
            System.arraycopy(KEY_TAIL, 0, key, 8, 8);
        }
        // init keySchedule
        int[] keySchedule = new int[44];
        try {
            // Packs the key bytes into words four at a time, low byte first. For word 0 to 3 the
            // index expression equals word.
            for (int word = 0, l = 0; l < 16; l += 4, word++) {
                keySchedule[((word >> 2) * 4 + word) & 3] = (key[l] & 0xff) | ((key[l + 1] & 0xff) << 8)
                        | ((key[l + 2] & 0xff) << 16) | (key[l + 3] << 24);
            }
        } catch (Exception ignored) {
        }
        try {
            // Each word is the word before it XORed with the word four back. Every fourth word is
            // first rotated by 8 bits, passed through the S-box and XORed with a round constant;
            // for example, i = 4 uses v[0] = 1. The index expression equals i.
            for (int i = 4; i < 44; i++) {
                int temp = keySchedule[(((i - 1) >> 2) * 4) + ((i - 1) & 3)];
                if ((i % 4) == 0) {
                    temp = subWord(si, rotateRight(temp, 8)) ^ v[i / 4 - 1];
                }
                keySchedule[((i >> 2) * 4) + (i & 3)] = temp ^ keySchedule[(((i - 4) >> 2) * 4) + ((i - 4) & 3)];
            }
        } catch (Exception ignored) {
        }
        tables = new Object[]{si, r1, r2, r3, r4, keySchedule,
                new int[]{-1500483414, -1606559932, -95640631, -1624006729}};
    }

    /**
     * Puts each of the four bytes of w through the S-box.
     */
    private static final int subWord(byte[] s, int w) {
        int result = s[14] << 16;
        try {
            int low = (s[w & 0xff] & 0xff) | ((s[(w >> 8) & 0xff] & 0xff) << 8)
                    | ((s[(w >> 16) & 0xff] & 0xff) << 16);
            result = (s[(w >> 24) & 0xff] << 24) | low;
            return result;
        } catch (Exception ignored) {
        }
        try {
            return s[w & 0x7f] >> 8;
        } catch (Exception ignored) {
        }
        return result;
    }
}
