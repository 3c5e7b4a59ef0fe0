/*
 * Turns encoded strings into text by XORing their chars with an AES-128 keystream. On first use,
 * initTables computes the S-box, four round tables, round constants and a 44-word key schedule,
 * and caches them in cipherTables. decodeString seeds a 128-bit state from the caller's class and
 * method names plus four fixed words. It re-encrypts that state for every 8 chars and XORs the
 * result in, and because XOR undoes itself, the same routine both encodes and decodes for the same
 * call site.
 */
package com.mm.websocket;

public class JsonBean$SocketVars {
    /**
     * Holds sBox, te0 to te3, roundKeys and the four seed words at indices 0 to 6. It is null
     * until the first decodeString call.
     */
    private static Object[] cipherTables = null;

    // Builds the AES S-box, the four round tables, the round constants and the expanded key.
    private static final void initTables() {
        int[] powTable = new int[256];
        byte[] sBox = new byte[256];
        int[] te0 = new int[256];
        int[] te1 = new int[256];
        int[] te2 = new int[256];
        int[] te3 = new int[256];
        int[] rcon = new int[30];
        int power = 1;
        for (int n = 0; n < 256; n++) {
            powTable[n] = power;
            // Multiplies by 3 in GF(2^8), as x*2 xor x, reducing by 283 (0x11B). So powTable lists
            // the powers of 3 (1, 3, 5, 15, …) and covers all 255 non-zero bytes.
            power ^= power << 1 ^ (power >>> 7) * 283;
        }
        // Zero has no inverse, so its entry is set directly to 99 (0x63).
        sBox[0] = 99;
        try {
            for (int n = 0; n < 255; n++) {
                // Since 3^255 = 1, powTable[255 - n] is the inverse of powTable[n]. Doubling the
                // byte into p lets the right shifts act as rotations in the affine step, and the
                // byte cast keeps the low 8 bits.
                int inverse = powTable[255 - n];
                int p = inverse | inverse << 8;
                sBox[powTable[n]] = (byte) (p ^ (p >> 4 ^ p >> 5 ^ p >> 6 ^ p >> 7) ^ 0x63);
            }
            for (int n5 = 0; n5 < 256; n5++) {
                int s = sBox[n5] & 255;
                // s2 is s times 2 in GF(2^8). The word packs 2s, s, s and 3s from low byte to high
                // byte, one MixColumns column applied to the S-box output.
                int s2 = s << 1 ^ (s >>> 7) * 283;
                int word = (s << 8 ^ ((s ^ s2) << 24 ^ s << 16) ^ s2) & ~0;
                te0[n5] = word;
                // te1 to te3 are te0 rotated left by 8, 16 and 24 bits, one table per byte
                // position. A shift by -8 means 24, because int shift counts are taken mod 32.
                te1[n5] = word << 8 | word >>> -8;
                te2[n5] = word << 16 | word >>> -16;
                te3[n5] = word >>> -24 | word << 24;
            }
            int r = 1;
            // Repeated doubling in GF(2^8) gives the round constants 1, 2, 4 … 128, 27, 54. The
            // key schedule uses only the first 10.
            for (int n = 0; n < 30; n++) {
                rcon[n] = r;
                r = (r >>> 7) * 283 ^ r << 1;
            }
        } catch (Exception e) {
        }
        byte[] gen = new byte[16];
        try {
            // By operator precedence this is B ^ (((Long.MAX_VALUE - time) >> 63) & 1). For any
            // non-negative clock value the subtraction stays positive and that term is 0, so the
            // first 8 key bytes are getKeyConstantB's value in big-endian order; getKeyConstantB
            // ignores its argument.
            System.arraycopy(longToBytes(getKeyConstantB(getKeyConstantA()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, gen, 0,
                    8);
        } catch (Exception e) {
        } finally {
            gen[8] = 84;
            gen[9] = 106;
            gen[10] = -7;
            gen[11] = 104;
            gen[12] = 82;
            gen[13] = 47;
            gen[14] = -73;
            gen[15] = 68;
        }
        int[] roundKeys = new int[44];
        try {
            int nn = 0;
            for (int n6 = 0; n6 < 16; n6 += 4) {
                // Packs each 4 key bytes into one word in little-endian order, first byte lowest.
                // By precedence the index is ((nn >> 2) * 4 + nn) & 3, which equals nn for nn from
                // 0 to 3.
                roundKeys[(nn >> 2) * 4 + nn & 3] = (gen[n6] & 255) | ((gen[n6 + 1] & 255) << 8) | ((gen[n6 + 2] & 255) << 16) | (gen[n6 + 3] << 24);
                nn++;
            }
        } catch (Exception e2) {
        }
        try {
            for (int i16 = 4; i16 < 44; i16++) {
                // Each new word is the previous word XORed with the word four places back. When
                // the index is a multiple of 4, the previous word is first rotated, substituted
                // and XORed with a round constant. This fills 44 words, or 11 round keys, and with
                // little-endian packing a right rotation by 8 is the standard byte rotate.
                int tmp = roundKeys[(((i16 - 1) >> 2) * 4) + ((i16 - 1) & 3)];
                if (i16 % 4 == 0) {
                    tmp = subWord(sBox, rotateRight(tmp, 8)) ^ rcon[(i16 / 4) - 1];
                }
                roundKeys[(((i16 >> 2) * 4) + (i16 & 3))] = tmp ^ roundKeys[(((i16 - 4) >> 2) * 4) + ((i16 - 4) & 3)];
            }
        } catch (Exception e3) {
        }
        Object[] objArr = new Object[7];
        objArr[0] = sBox;
        objArr[1] = te0;
        objArr[2] = te1;
        objArr[3] = te2;
        objArr[4] = te3;
        objArr[5] = roundKeys;
        // XORed with the caller seed, these four words form the initial 128-bit state in
        // decodeString.
        objArr[6] = new int[]{-1589237585, -422490176, -1037518884, 969413259};
        cipherTables = objArr;
    }

    public static final String decodeString(String text) {
        if (cipherTables == null) {
            initTables();
        }
        // The seed comes from the class and method at stack index 3, so the output matches only
        // for the call site the text was encoded for. Wrapping the call in a helper method changes
        // the seed and garbles the result.
        StackTraceElement e = Thread.currentThread().getStackTrace()[3];
        int seed = (e.getClassName() + e.getMethodName()).hashCode();
        int s0 = seed ^ ((int[]) cipherTables[6])[0];
        int s1 = seed ^ ((int[]) cipherTables[6])[1];
        int s2 = seed ^ ((int[]) cipherTables[6])[2];
        int s3 = seed ^ ((int[]) cipherTables[6])[3];
        int[] roundKeys = (int[]) cipherTables[5];
        int[] te0 = (int[]) cipherTables[1];
        int[] te1 = (int[]) cipherTables[2];
        int[] te2 = (int[]) cipherTables[3];
        int[] te3 = (int[]) cipherTables[4];
        byte[] sBox = (byte[]) cipherTables[0];
        char[] textChars = text.toCharArray();
        try {
            for (int index = 0; index < textChars.length; index++) {
                // The state is encrypted again every 8 chars to give the next keystream block.
                if (index % 8 == 0) {
                    // Initial round: XOR the state with key words 0 to 3.
                    int k0 = s0 ^ roundKeys[0];
                    int k1 = s1 ^ roundKeys[1];
                    int k2 = s2 ^ roundKeys[2];
                    int k3 = roundKeys[3] ^ s3;
                    int j = 4;
                    // Each pass does two full rounds, using key words j and j + 4. Passes at j =
                    // 4, 12, 20 and 28 give rounds 1 to 8 and leave j at 36.
                    while (true) {
                        if (j >= 36) {
                            break;
                        }
                        int t0 = ((((te0[k0 & 255] ^ te1[(k1 >> 8) & 255]) ^ te2[(k2 >> 16) & 255]) ^ te3[k3 >>> 24]) ^ roundKeys[j + 0]);
                        int t1 = ((((te0[k1 & 255] ^ te1[(k2 >> 8) & 255]) ^ te2[(k3 >> 16) & 255]) ^ te3[k0 >>> 24]) ^ roundKeys[j + 1]);
                        int t2 = ((((te0[k2 & 255] ^ te1[(k3 >> 8) & 255]) ^ te2[(k0 >> 16) & 255]) ^ te3[k1 >>> 24]) ^ roundKeys[j + 2]);
                        int t3 = ((((te0[k3 & 255] ^ te1[(k0 >> 8) & 255]) ^ te2[(k1 >> 16) & 255]) ^ te3[k2 >>> 24]) ^ roundKeys[j + 3]);
                        int j4 = j + 4;
                        k0 = ((((te0[t0 & 255] ^ te1[(t1 >> 8) & 255]) ^ te2[(t2 >> 16) & 255]) ^ te3[t3 >>> 24]) ^ roundKeys[j4 + 0]);
                        k1 = ((((te0[t1 & 255] ^ te1[(t2 >> 8) & 255]) ^ te2[(t3 >> 16) & 255]) ^ te3[t0 >>> 24]) ^ roundKeys[j4 + 1]);
                        k2 = ((((te0[t2 & 255] ^ te1[(t3 >> 8) & 255]) ^ te2[(t0 >> 16) & 255]) ^ te3[t1 >>> 24]) ^ roundKeys[j4 + 2]);
                        k3 = ((((te0[t3 & 255] ^ te1[(t0 >> 8) & 255]) ^ te2[(t1 >> 16) & 255]) ^ te3[t2 >>> 24]) ^ roundKeys[j4 + 3]);
                        j = j4 + 4;
                    }
                    // Round 9 uses key words 36 to 39.
                    int t02 = ((((te0[k0 & 255] ^ te1[(k1 >> 8) & 255]) ^ te2[(k2 >> 16) & 255]) ^ te3[k3 >>> 24]) ^ roundKeys[j + 0]);
                    int t12 = ((((te0[k1 & 255] ^ te1[(k2 >> 8) & 255]) ^ te2[(k3 >> 16) & 255]) ^ te3[k0 >>> 24]) ^ roundKeys[j + 1]);
                    int t22 = ((((te0[k2 & 255] ^ te1[(k3 >> 8) & 255]) ^ te2[(k0 >> 16) & 255]) ^ te3[k1 >>> 24]) ^ roundKeys[j + 2]);
                    int t32 = ((((te0[k3 & 255] ^ te1[(k0 >> 8) & 255]) ^ te2[(k1 >> 16) & 255]) ^ te3[k2 >>> 24]) ^ roundKeys[j + 3]);
                    int j5 = j + 4;
                    // The final round uses only the S-box, with no mixing, and key words 40 to 43.
                    // The result becomes the new state, so each block is the encryption of the
                    // previous one.
                    k0 = ((sBox[t02 & 255] & 255) ^ ((sBox[(t12 >> 8) & 255] & 255) << 8) ^ ((sBox[(t22 >> 16) & 255] & 255) << 16) ^ (sBox[t32 >>> 24] << 24)) ^ roundKeys[j5 + 0];
                    k1 = ((sBox[t12 & 255] & 255) ^ ((sBox[(t22 >> 8) & 255] & 255) << 8) ^ ((sBox[(t32 >> 16) & 255] & 255) << 16) ^ (sBox[t02 >>> 24] << 24)) ^ roundKeys[j5 + 1];
                    k2 = ((sBox[t22 & 255] & 255) ^ ((sBox[(t32 >> 8) & 255] & 255) << 8) ^ ((sBox[(t02 >> 16) & 255] & 255) << 16) ^ (sBox[t12 >>> 24] << 24)) ^ roundKeys[j5 + 2];
                    k3 = ((sBox[t32 & 255] & 255) ^ ((sBox[(t02 >> 8) & 255] & 255) << 8) ^ ((sBox[(t12 >> 16) & 255] & 255) << 16) ^ (sBox[t22 >>> 24] << 24)) ^ roundKeys[j5 + 3];
                    s0 = k0;
                    s1 = k1;
                    s2 = k2;
                    s3 = k3;
                }
                try {
                    // Each 32-bit word supplies two chars, high half first. For example, index 2
                    // uses the top 16 bits of s1 and index 3 its bottom 16, since the char cast
                    // keeps only the low 16 bits.
                    switch (index % 8) {
                        case 0:
                            textChars[index] = (char) (textChars[index] ^ (s0 >> 16));
                            break;
                        case 1:
                            textChars[index] = (char) (textChars[index] ^ s0);
                            break;
                        case 2:
                            textChars[index] = (char) (textChars[index] ^ (s1 >> 16));
                            break;
                        case 3:
                            textChars[index] = (char) (textChars[index] ^ s1);
                            break;
                        case 4:
                            textChars[index] = (char) (textChars[index] ^ (s2 >> 16));
                            break;
                        case 5:
                            textChars[index] = (char) (textChars[index] ^ s2);
                            break;
                        case 6:
                            textChars[index] = (char) (textChars[index] ^ (s3 >> 16));
                            break;
                        case 7:
                            textChars[index] = (char) (textChars[index] ^ s3);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e2) {
                }
            }
        } catch (Exception e1) {
        }
        return new String(textChars);
    }

    private static final byte[] longToBytes(long x) {
        // Big-endian order: the most significant byte goes to index 0.
        return new byte[]{(byte) ((x >> 56) & 255), (byte) ((x >> 48) & 255), (byte) ((x >> 40) & 255), (byte) ((x >> 32) & 255), (byte) ((x >> 24) & 255), (byte) ((x >> 16) & 255), (byte) ((x >> 8) & 255), (byte) (x & 255)};
    }

    private static final long getKeyConstantA() {
        return 6082948473168049988L;
    }

    private static final long getKeyConstantB(long x) {
        return 3175603433396573090L;
    }

    private static final int subWord(byte[] box, int word) {
        int subWord = box[14] << 16;
        try {
            // Substitutes each of the four bytes in place. The top byte below is not masked, but
            // shifting it left by 24 drops its sign-extended bits.
            int low = (box[word & 255] & 255) | ((box[(word >> 8) & 255] & 255) << 8) | ((box[(word >> 16) & 255] & 255) << 16);
            subWord = (box[(word >> 24) & 255] << 24) | low;
            return subWord;
        } catch (Exception e) {
        }
        try {
            return box[127 & word] >> 8;
        } catch (Exception e2) {
        }
        return subWord;
    }

    private static final int rotateRight(int x, int n) {
        // A shift by -n means a shift by 32 - n, so this rotates right by n bits.
        return (x >>> n) | (x << (-n));
    }
}
