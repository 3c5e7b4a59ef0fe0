/*
 * Recovers text stored as scrambled chars by XORing each char with an AES-128 keystream, building
 * the cipher tables and round keys once on first use. decrypt calls initTables when the shared
 * static tables array is still null. initTables fills that array with the S-box, four T-tables,
 * the 44 expanded round-key words and a four-word starting block, and after that decrypt only
 * reads it. The keystream depends on the class and method name of a stack frame above decrypt, so
 * the same input can give different output at different call sites. Because the operation is an
 * XOR, applying it twice from the same caller restores the input.
 */
package com.mm.adapter;

public class AdapterStringDecryptor {
    /**
     * Slots hold: 0 the S-box bytes, 1 to 4 the T-tables, 5 the 44 round-key words, and 6 the four
     * words XORed with the caller hash. The array stays null until initTables runs.
     */
    private static Object[] tables;

    /**
     * A negative shift count uses only its low five bits, so -distance acts as 32 - distance; for
     * example, rotateRight(0x000000AB, 8) gives 0xAB000000. With little-endian words this is the
     * AES RotWord step used by key expansion.
     */
    private static final int rotateRight(int value, int distance) {
        return value >>> distance | value << -distance;
    }

    /**
     * Ignores seed and returns a fixed constant.
     */
    private static final long keyPartA(long seed) {
        return -4178649129605555056L;
    }

    private static final long keyPartB() {
        return -6147898261839743337L;
    }

    /**
     * Each call rebuilds the keystream from the start, so the char at position i always uses block
     * i / 8 of that call's keystream, and the output has the same length as text.
     */
    static final String decrypt(String text) {
        if (AdapterStringDecryptor.tables == null) {
            initTables();
        }
        // the keystream is seeded from the calling class and method
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // String.hashCode may wrap to a negative value, which is harmless because the hash is only
        // XORed in. It reaches all four state words, so any change to that frame's class or method
        // name changes every keystream char.
        int hash = (stackTrace[3].getClassName() + stackTrace[3].getMethodName()).hashCode();
        int[] iv = (int[]) AdapterStringDecryptor.tables[6];
        int state0 = hash ^ iv[0];
        int state1 = hash ^ iv[1];
        int state2 = hash ^ iv[2];
        int state3 = hash ^ iv[3];
        int[] roundKeys = (int[]) AdapterStringDecryptor.tables[5];
        int[] t0 = (int[]) AdapterStringDecryptor.tables[1];
        int[] t1 = (int[]) AdapterStringDecryptor.tables[2];
        int[] t2 = (int[]) AdapterStringDecryptor.tables[3];
        int[] t3 = (int[]) AdapterStringDecryptor.tables[4];
        byte[] sbox = (byte[]) AdapterStringDecryptor.tables[0];
        // toCharArray gives a copy, so the input String is untouched; chars is XORed in place and
        // becomes the result.
        char[] chars = text.toCharArray();
        outer: for (int pass = 0; pass == 0; pass = 1) {
            int length;
            int index;
            Exception e;
            try {
                length = chars.length;
                index = 0;
            } catch (Exception e1) {
                e = e1;
                continue;
            }
            while (true) {
                int step;
                try {
                    if (index >= length) {
                        break outer;
                    }
                    // A fresh 16-byte block is produced at index 0, 8, 16 and so on, and each
                    // block covers eight 16-bit chars.
                    if (index % 8 == 0) {
                        // encrypt the counter block to get the next eight keystream chars
                        int a0 = state0 ^ roundKeys[0];
                        int a1 = state1 ^ roundKeys[1];
                        int a2 = state2 ^ roundKeys[2];
                        int a3 = roundKeys[3] ^ state3;
                        int round;
                        // Each pass performs two full rounds, and round takes the values 4, 12, 20
                        // and 28. That consumes round-key words 4 to 35 for eight rounds and
                        // leaves the loop with round at 36.
                        for (round = 4; round < 36; round += 4) {
                            // Byte k of each output column comes from byte k of a different input
                            // word, shifted one word per byte position; this is ShiftRows, while
                            // the t0 to t3 lookups fold in SubBytes and MixColumns.
                            int b0 = t0[a0 & 0xff] ^ t1[a1 >> 8 & 0xff] ^ t2[a2 >> 16 & 0xff] ^ t3[a3 >>> 24]
                                    ^ roundKeys[round];
                            int b1 = t0[a1 & 0xff] ^ t1[a2 >> 8 & 0xff] ^ t2[a3 >> 16 & 0xff] ^ t3[a0 >>> 24]
                                    ^ roundKeys[round + 1];
                            int b2 = t0[a2 & 0xff] ^ t1[a3 >> 8 & 0xff] ^ t2[a0 >> 16 & 0xff] ^ t3[a1 >>> 24]
                                    ^ roundKeys[round + 2];
                            int b3 = t0[a3 & 0xff] ^ t1[a0 >> 8 & 0xff] ^ t2[a1 >> 16 & 0xff] ^ t3[a2 >>> 24]
                                    ^ roundKeys[round + 3];
                            round += 4;
                            a0 = t0[b0 & 0xff] ^ t1[b1 >> 8 & 0xff] ^ t2[b2 >> 16 & 0xff] ^ t3[b3 >>> 24]
                                    ^ roundKeys[round];
                            int mixed = t0[b1 & 0xff] ^ t1[b2 >> 8 & 0xff] ^ t2[b3 >> 16 & 0xff] ^ t3[b0 >>> 24];
                            a1 = roundKeys[round + 1] ^ mixed;
                            a2 = t0[b2 & 0xff] ^ t1[b3 >> 8 & 0xff] ^ t2[b0 >> 16 & 0xff] ^ t3[b1 >>> 24]
                                    ^ roundKeys[round + 2];
                            a3 = t0[b3 & 0xff] ^ t1[b0 >> 8 & 0xff] ^ t2[b1 >> 16 & 0xff] ^ t3[b2 >>> 24]
                                    ^ roundKeys[round + 3];
                        }
                        // Ninth full round, using round-key words 36 to 39.
                        int b0 = t0[a0 & 0xff] ^ t1[a1 >> 8 & 0xff] ^ t2[a2 >> 16 & 0xff] ^ t3[a3 >>> 24]
                                ^ roundKeys[round];
                        int b1 = t0[a1 & 0xff] ^ t1[a2 >> 8 & 0xff] ^ t2[a3 >> 16 & 0xff] ^ t3[a0 >>> 24]
                                ^ roundKeys[round + 1];
                        int b2 = t0[a2 & 0xff] ^ t1[a3 >> 8 & 0xff] ^ t2[a0 >> 16 & 0xff] ^ t3[a1 >>> 24]
                                ^ roundKeys[round + 2];
                        int b3 = t0[a3 & 0xff] ^ t1[a0 >> 8 & 0xff] ^ t2[a1 >> 16 & 0xff] ^ t3[a2 >>> 24]
                                ^ roundKeys[round + 3];
                        // last is 40, so the final round uses round-key words 40 to 43.
                        int last = round + 4;
                        // The final round uses the plain S-box with no MixColumns. The top byte
                        // needs no & 0xff because its sign extension is shifted out by << 24.
                        int word0 = sbox[b0 & 0xff] & 0xff ^ (sbox[b1 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[b2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[b3 >>> 24] << 24;
                        // The block output overwrites state0 to state3, so each following block is
                        // the encryption of the previous block's output.
                        state0 = roundKeys[last + 0] ^ word0;
                        int word1 = sbox[b1 & 0xff] & 0xff ^ (sbox[b2 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[b3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[b0 >>> 24] << 24;
                        state1 = roundKeys[last + 1] ^ word1;
                        int word2 = sbox[b2 & 0xff] & 0xff ^ (sbox[b3 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[b0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[b1 >>> 24] << 24;
                        state2 = roundKeys[last + 2] ^ word2;
                        int word3 = sbox[b3 & 0xff] & 0xff ^ (sbox[b0 >> 8 & 0xff] & 0xff) << 8
                                ^ (sbox[b1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[b2 >>> 24] << 24;
                        state3 = roundKeys[last + 3] ^ word3;
                    }
                    step = 0;
                } catch (Exception e1) {
                    e = e1;
                    break;
                }
                while (true) {
                    Exception e1;
                    if (step == 0) {
                        step = 3;
                        try {
                            // Even positions take the high 16 bits of a state word and odd
                            // positions take the low 16 bits, which the char cast inside ^= keeps.
                            // For example, index 13 gives 13 % 8 = 5, which selects the low half
                            // of state2.
                            switch (index % 8) {
                                case 0:
                                    chars[index] = (char) (state0 >> 16 ^ chars[index]);
                                    break;
                                case 1:
                                    chars[index] ^= state0;
                                    break;
                                case 2:
                                    chars[index] = (char) (state1 >> 16 ^ chars[index]);
                                    break;
                                case 3:
                                    chars[index] ^= state1;
                                    break;
                                case 4:
                                    chars[index] = (char) (state2 >> 16 ^ chars[index]);
                                    break;
                                case 5:
                                    chars[index] ^= state2;
                                    break;
                                case 6:
                                    chars[index] = (char) (state3 >> 16 ^ chars[index]);
                                    break;
                                case 7:
                                    chars[index] ^= state3;
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e2) {
                            e1 = e2;
                            continue;
                        }
                    }
                    try {
                        // Advancing index here lets the outer loop reach index % 8 == 0 at the
                        // next block boundary; for example, index 8 triggers a fresh block.
                        step = index + 1;
                        index = step;
                        break;
                    } catch (Exception e2) {
                        e1 = e2;
                    }
                }
            }
        }
        // The XOR is its own inverse, so the same call on this result from the same caller gives
        // back text.
        return new String(chars);
    }

    private static final byte[] emptyBytes(long seed) {
        return new byte[]{};
    }

    /**
     * Applies the S-box to each of the four bytes of word (AES SubWord). Every index is masked to
     * 0..255, which is within the 256-entry sbox, so the first try returns for any word.
     */
    private static final int subWord(byte[] sbox, int word) {
        int fallbackPass = 0;
        int result = sbox[14] << 16;
        int pass = 0;
        while (pass == 0) {
            pass = 3;
            int low = word & 0xff;
            try {
                int lowBytes = sbox[low] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8
                        | (sbox[word >> 16 & 0xff] & 0xff) << 16;
                // The top byte is not masked because its sign bits fall off in << 24; for example,
                // byte 0x9B becomes 0x9B000000.
                result = sbox[word >> 24 & 0xff] << 24 | lowBytes;
                return result;
            } catch (Exception e) {}
        }
        while (fallbackPass == 0) {
            fallbackPass = 2;
            int low = word & 0x7f;
            try {
                return sbox[low] >> 8;
            } catch (Exception e) {}
        }
        return result;
    }

    private static final void initTables() {
        // exp holds the successive powers of 3 in GF(2^8) reduced modulo 0x11B (283).
        int[] exp = new int[256];
        byte[] sbox = new byte[256];
        int[] t0 = new int[256];
        int[] t1 = new int[256];
        int[] t2 = new int[256];
        int[] t3 = new int[256];
        int[] rcon = new int[30];
        int value = 1;
        for (int i = 0; i < 256; i++) {
            // Multiplying by 3 is value ^ 2*value, with 283 XORed in when bit 7 was set so that
            // bit 8 is cleared. This gives the sequence 1, 3, 5, 15, 17 and so on.
            exp[i] = value;
            value ^= value << 1 ^ (value >>> 7) * 283;
        }
        // 0 has no multiplicative inverse, so its S-box entry 0x63 is set directly; the loop below
        // covers the 255 nonzero values.
        sbox[0] = 99;
        int tablePass = 0;
        while (true) {
            if (tablePass == 0) {
                tablePass = 1;
                try {
                    for (int i = 0; i < 255; i++) {
                        // Since 3^255 = 1, exp[255 - i] is the inverse of exp[i].
                        int inverse = exp[255 - i];
                        // Copying the byte into bits 8 to 15 lets the right shifts by 4 to 7 act
                        // as left rotations by 4 to 1 within the low byte. That yields the AES
                        // affine transform before 0x63 is XORed in, and the byte cast keeps only
                        // the low byte.
                        int doubled = inverse | inverse << 8;
                        sbox[exp[i]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
                    }
                    for (int i = 0; i < 256; i++) {
                        int substituted = sbox[i] & 0xff;
                        // times2 is s times 2 in the field, reduced by 283 when the top bit of s
                        // was set.
                        int times2 = substituted << 1 ^ (substituted >>> 7) * 283;
                        // The little-endian bytes of column are 2s, s, s and 3s, which is the
                        // MixColumns column for S-box output s. The & ~0 leaves the value
                        // unchanged.
                        int column = (substituted << 8 ^ ((substituted ^ times2) << 24 ^ substituted << 16) ^ times2) & ~0;
                        t0[i] = column;
                        // t1, t2 and t3 are t0 rotated left by 8, 16 and 24 bits, so a round needs
                        // one lookup per table instead of separate rotations.
                        t1[i] = column << 8 | column >>> -8;
                        t2[i] = column << 16 | column >>> -16;
                        t3[i] = column >>> -24 | column << 24;
                    }
                    int roundConstant = 1;
                    // rcon[i] is 2^i in the field: 1, 2, 4, ..., 0x80, 0x1B, 0x36. Key expansion
                    // reads only indices 0 to 9.
                    for (int i = 0; i < 30; i++) {
                        rcon[i] = roundConstant;
                        roundConstant = (roundConstant >>> 7) * 283 ^ roundConstant << 1;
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
                        System.arraycopy(emptyBytes(keyPartA(keyPartB()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, key, 0,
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
                // 44 words give the 11 four-word round keys of AES-128: one initial AddRoundKey,
                // nine full rounds and the final round.
                int[] roundKeys = new int[44];
                int expandPass = 0;
                expand: while (expandPass == 0) {
                    expandPass++;
                    int word = 0;
                    int offset = 0;
                    load: while (true) {
                        int step = 0;
                        while (true) {
                            if (step == 0) {
                                step = 2;
                                if (offset < 16) {
                                    // + binds tighter than &, so this is ((word >> 2) * 4 + word)
                                    // & 3, which equals word for the four words 0 to 3 loaded
                                    // here.
                                    int index = (word >> 2) * 4 + word & 3;
                                    try {
                                        // Four key bytes form one little-endian word; the top byte
                                        // is unmasked because << 24 drops its sign bits.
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
                            // Each later word is word index - 1 XORed with word index - 4. The
                            // expression (i >> 2) * 4 + (i & 3) is simply i.
                            int index = 4;
                            while (index < 44) {
                                int previous = (index - 1 >> 2) * 4 + (index - 1 & 3);
                                try {
                                    int temp = roundKeys[previous];
                                    // Every fourth word first gets RotWord, SubWord and round
                                    // constant rcon[index / 4 - 1]; for example, index 4 uses
                                    // rcon[0] = 1 and index 40 uses rcon[9].
                                    if (index % 4 == 0) {
                                        temp = subWord(sbox, rotateRight(temp, 8)) ^ rcon[index / 4 - 1];
                                    }
                                    roundKeys[(index >> 2) * 4 + (index & 3)] = temp ^ roundKeys[(index - 4 >> 2) * 4 + (index - 4 & 3)];
                                    index++;
                                } catch (Exception e) {
                                    continue expand;
                                }
                            }
                            break load;
                        }
                    }
                    break;
                }
                // The array is assigned in one step after all its parts are built, and decrypt
                // tests it for null to decide whether to build it.
                tables = new Object[]{sbox, t0, t1, t2, t3, roundKeys, new int[]{0, 0, 0, 0}};
                return;
            }
        }
    }
}
