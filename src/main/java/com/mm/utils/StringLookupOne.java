/*
 * Turns an encoded string into text by XORing it with a key stream from a 128-bit block cipher
 * built inside the class. On the first decrypt call, initTables fills keyTables with an S-box,
 * four lookup tables, 44 round-key words and four seed words. decrypt seeds its state from those
 * words and from names in the call stack. It enciphers that state once for every eight characters
 * and XORs each character with 16 bits of it, so the same method also encodes.
 */
package com.mm.utils;

public class StringLookupOne {
    /**
     * decrypt casts each slot by its position, so the order must match the array built at the end
     * of initTables.
     */
    private static Object[] keyTables;

    private static final long fixedSeed() { return 8406784376506201417L;}

    private static final long fixedMask(long seed) { return 8412127223359109695L;}

    private static final byte[] emptyBytes(long selector) { return new byte[]{};}

    /**
     * Java uses only the low five bits of a shift distance, so value << -distance equals value <<
     * (32 - distance). With distance 8 this gives (value << 24) | (value >>> 8).
     */
    private static final int rotateRight(int value, int distance) {
        return (value << -distance) | (value >>> distance);
    }

    /**
     * Replaces each of the four bytes of word with its S-box entry, keeping byte positions. The
     * low three bytes are masked so a negative byte cannot spill into higher bits; shifting by 24
     * discards those extra bits for the top byte.
     */
    private static final int lookupWord(byte[] sbox, int word) {
        int result = sbox[14] << 16;
        int lowIndex = word & 0xff;
        try {
            int low = sbox[lowIndex] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8 | (sbox[word >> 16 & 0xff] & 0xff) << 16;
            result = sbox[word >> 24 & 0xff] << 24 | low;
            return result;
        } catch (Exception e) {
        }
        try {
            return sbox[word & 0x7f] >> 8;
        } catch (Exception e) {
        }
        return result;
    }

    private static void initTables() {
        int[] powers = new int[256];
        byte[] sbox = new byte[256];
        int[] table0 = new int[256];
        int[] table1 = new int[256];
        int[] table2 = new int[256];
        int[] table3 = new int[256];
        int[] roundConstants = new int[30];
        int value = 1;
        // When bit 7 is set, XORing 283 clears the ninth bit produced by the shift, so every entry
        // stays below 256.
        for (int i = 0; i < 256; i++) {
            powers[i] = value;
            value ^= value << 1 ^ (value >>> 7) * 283;
        }
        sbox[0] = 99;
        // Entry 0 is set separately because 0 never occurs in powers. Each powers[i] gets its
        // value from powers[255 - i].
        for (int i = 0; i < 255; i++) {
            int inverse = powers[255 - i];
            int doubled = inverse | inverse << 8;
            sbox[powers[i]] = (byte) (doubled ^ (doubled >> 4 ^ doubled >> 5 ^ doubled >> 6 ^ doubled >> 7) ^ 0x63);
        }
        for (int i = 0; i < 256; i++) {
            int s = sbox[i] & 0xff;
            int s2 = s << 1 ^ (s >>> 7) * 283;
            // Packs s2, s, s and s ^ s2 into bytes 0 to 3 of one word.
            int column = (s << 8 ^ ((s ^ s2) << 24 ^ s << 16) ^ s2) & ~0;
            table0[i] = column;
            // The other tables hold the same word rotated left by 8, 16 and 24 bits, so a single
            // byte index yields a word already in its lane.
            table1[i] = column << 8 | column >>> -8;
            table2[i] = column << 16 | column >>> -16;
            table3[i] = column >>> -24 | column << 24;
        }
        int roundConstant = 1;
        for (int i = 0; i < 30; i++) {
            roundConstants[i] = roundConstant;
            roundConstant = (roundConstant >>> 7) * 283 ^ roundConstant << 1;
        }
        byte[] key = new byte[16];
        try {
            System.arraycopy(emptyBytes(fixedMask(fixedSeed()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
        } catch (Exception e) {
            // the source array is empty, so the first half of the key stays zero
        } finally {
            // second half of the key (placeholder values)
            key[8] = 0;
            key[9] = 0;
            key[10] = 0;
            key[11] = 0;
            key[12] = 0;
            key[13] = 0;
            key[14] = 0;
            key[15] = 0;
        }
        int[] roundKeys = new int[44];
        // Reads the key as four little-endian words. The index parses as ((word >> 2) * 4 + word)
        // & 3, which equals word for 0 to 3; offset 8, for example, lands in slot 2.
        for (int offset = 0, word = 0; offset < 16; offset += 4, word++) {
            roundKeys[(word >> 2) * 4 + word & 3] = key[offset] & 0xff | (key[offset + 1] & 0xff) << 8
                    | (key[offset + 2] & 0xff) << 16 | key[offset + 3] << 24;
        }
        // The index expressions reduce to i - 1, i and i - 4. At every fourth word the previous
        // word is rotated, substituted and XORed with roundConstants[i / 4 - 1], so i = 40 reads
        // index 9.
        for (int i = 4; i < 44; i++) {
            int temp = roundKeys[(i - 1 >> 2) * 4 + (i - 1 & 3)];
            if (i % 4 == 0) {
                temp = lookupWord(sbox, rotateRight(temp, 8)) ^ roundConstants[i / 4 - 1];
            }
            roundKeys[(i >> 2) * 4 + (i & 3)] = temp ^ roundKeys[(i - 4 >> 2) * 4 + (i - 4 & 3)];
        }
        keyTables = new Object[]{sbox, table0, table1, table2, table3, roundKeys, new int[]{1534205824, -689442090, 629448012, 1581989104}};
    }

    static final String decrypt(String encrypted) {
        if (keyTables == null) {
            initTables();
        }
        // The output depends on the class and method name at frame 3. Moving a call into another
        // method, or renaming that method, changes what the call decodes to.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // the calling class and method seed the key stream
        int callerHash = (stackTrace[3].getClassName() + stackTrace[3].getMethodName()).hashCode();
        int[] iv = (int[]) keyTables[6];
        int state0 = callerHash ^ iv[0];
        int state1 = callerHash ^ iv[1];
        int state2 = callerHash ^ iv[2];
        int state3 = callerHash ^ iv[3];
        int[] roundKeys = (int[]) keyTables[5];
        int[] table0 = (int[]) keyTables[1];
        int[] table1 = (int[]) keyTables[2];
        int[] table2 = (int[]) keyTables[3];
        int[] table3 = (int[]) keyTables[4];
        byte[] sbox = (byte[]) keyTables[0];
        char[] chars = encrypted.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            if (index % 8 == 0) {
                // encrypt the state block to get key stream for the next eight chars
                int x0 = state0 ^ roundKeys[0];
                int x1 = state1 ^ roundKeys[1];
                int x2 = state2 ^ roundKeys[2];
                int x3 = roundKeys[3] ^ state3;
                int round;
                // Each pass applies two table rounds and moves round on by 8 in total. Passes
                // start at 4, 12, 20 and 28 and use round keys 4 to 35; the round after the loop
                // uses 36 to 39.
                for (round = 4; round < 36; round += 4) {
                    int y0 = table0[x0 & 0xff] ^ table1[x1 >> 8 & 0xff] ^ table2[x2 >> 16 & 0xff] ^ table3[x3 >>> 24]
                            ^ roundKeys[round];
                    int y1 = table0[x1 & 0xff] ^ table1[x2 >> 8 & 0xff] ^ table2[x3 >> 16 & 0xff] ^ table3[x0 >>> 24]
                            ^ roundKeys[round + 1];
                    int y2 = table0[x2 & 0xff] ^ table1[x3 >> 8 & 0xff] ^ table2[x0 >> 16 & 0xff] ^ table3[x1 >>> 24]
                            ^ roundKeys[round + 2];
                    int y3 = table0[x3 & 0xff] ^ table1[x0 >> 8 & 0xff] ^ table2[x1 >> 16 & 0xff] ^ table3[x2 >>> 24]
                            ^ roundKeys[round + 3];
                    round += 4;
                    x0 = table0[y0 & 0xff] ^ table1[y1 >> 8 & 0xff] ^ table2[y2 >> 16 & 0xff] ^ table3[y3 >>> 24]
                            ^ roundKeys[round];
                    x1 = roundKeys[round + 1]
                            ^ (table0[y1 & 0xff] ^ table1[y2 >> 8 & 0xff] ^ table2[y3 >> 16 & 0xff] ^ table3[y0 >>> 24]);
                    x2 = table0[y2 & 0xff] ^ table1[y3 >> 8 & 0xff] ^ table2[y0 >> 16 & 0xff] ^ table3[y1 >>> 24]
                            ^ roundKeys[round + 2];
                    x3 = table0[y3 & 0xff] ^ table1[y0 >> 8 & 0xff] ^ table2[y1 >> 16 & 0xff] ^ table3[y2 >>> 24]
                            ^ roundKeys[round + 3];
                }
                int y0 = table0[x0 & 0xff] ^ table1[x1 >> 8 & 0xff] ^ table2[x2 >> 16 & 0xff] ^ table3[x3 >>> 24]
                        ^ roundKeys[round];
                int y1 = table0[x1 & 0xff] ^ table1[x2 >> 8 & 0xff] ^ table2[x3 >> 16 & 0xff] ^ table3[x0 >>> 24]
                        ^ roundKeys[round + 1];
                int y2 = table0[x2 & 0xff] ^ table1[x3 >> 8 & 0xff] ^ table2[x0 >> 16 & 0xff] ^ table3[x1 >>> 24]
                        ^ roundKeys[round + 2];
                int y3 = table0[x3 & 0xff] ^ table1[x0 >> 8 & 0xff] ^ table2[x1 >> 16 & 0xff] ^ table3[x2 >>> 24]
                        ^ roundKeys[round + 3];
                int lastRound = round + 4;
                // The last round uses only the S-box and round keys 40 to 43. The enciphered block
                // replaces the state, so it becomes the input for the next block.
                state0 = roundKeys[lastRound] ^ (sbox[y0 & 0xff] & 0xff ^ (sbox[y1 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[y2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[y3 >>> 24] << 24);
                state1 = roundKeys[lastRound + 1] ^ (sbox[y1 & 0xff] & 0xff ^ (sbox[y2 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[y3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[y0 >>> 24] << 24);
                state2 = roundKeys[lastRound + 2] ^ (sbox[y2 & 0xff] & 0xff ^ (sbox[y3 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[y0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[y1 >>> 24] << 24);
                state3 = roundKeys[lastRound + 3] ^ (sbox[y3 & 0xff] & 0xff ^ (sbox[y0 >> 8 & 0xff] & 0xff) << 8
                        ^ (sbox[y1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[y2 >>> 24] << 24);
            }
            // Even positions take the upper 16 bits of a state word and odd positions the lower
            // 16, because the char cast and the compound ^= both keep only the low 16 bits. For
            // index 13, 13 % 8 = 5, which uses the low half of state2 from the block made at index
            // 8.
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
        }
        return new String(chars);
    }
}
