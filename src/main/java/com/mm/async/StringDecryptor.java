/*
 * Recovers text from a scrambled string by XORing each character with a keystream made by a
 * built-in AES-128 block cipher. initTables builds the S-box, four round tables and 44 expanded
 * key words once, and stores them with four fixed seed words in the shared tables array. decrypt
 * seeds a 128-bit state from the caller's class and method names, encrypts it again for every
 * group of eight characters, and applies 16 bits of the result to each character. The same call
 * both scrambles and unscrambles, since XOR with the same keystream undoes itself.
 */
package com.mm.async;

public class StringDecryptor {

    /**
     * Filled lazily by initTables: [0] S-box, [1] to [4] round tables, [5] 44 round-key words, [6]
     * four seed words. decrypt reads them by these indices. It has no lock, so concurrent first
     * calls may each build a copy, and the last assignment is kept.
     */
    private static Object[] tables = null;

    /**
     * Applies the S-box to each of the four bytes of a word; for example, bytes 0x00 and 0x01
     * become 0x63 and 0x7C. The top byte needs no & 0xff because shifting it left by 24 drops its
     * sign bits.
     */
    private static final int subWord(byte[] sBox, int word) {
        boolean flagTa = false, flagTb = false;
        int t = sBox[14] << 16;
        while (!flagTa) {
            flagTa = true;
            try {
                int low = sBox[word & 0xff] & 0xff;
                low |= (sBox[(word >> 8) & 0xff] & 0xff) << 8;
                low |= (sBox[(word >> 16) & 0xff] & 0xff) << 16;
                t = sBox[(word >> 24) & 0xff] << 24 | low;
                return t;
            } catch (Exception e) {
                // fall back to the single byte lookup below
            }
        }
        while (!flagTb) {
            flagTb = true;
            try {
                return sBox[word & 0x7f] >> 8;
            } catch (Exception e) {
                // keep the initial value
            }
        }
        return t;
    }

    /**
     * Returns the same constant whatever checkSum is.
     */
    private static final long longConstant(long checkSum) {
        long checkSum3 = 5002527334124950513L;

        return checkSum3;

    }

    /**
     * Rotates right by n bits. A left shift by -n acts as a shift by 32 - n because Java masks int
     * shift counts to five bits; for example, rotateRight(0x11223344, 8) gives 0x44112233.
     */
    private static final int rotateRight(int x, int n) {
        int nz = n;
        int xz = x;
        int xx = xz >>> n;
        int xxr = xz << -nz;
        int xxsx = xxr | xx;
        return xxsx;
    }

    private static final long keySeed() {
        return -8082232300090843902L;
    }

    private static final void initTables() {
        boolean flagMain = false;

        while (!flagMain) {
            int[] POWZ = new int[256];
            byte[] sBox = new byte[256];
            int[] bigT0 = new int[256];
            int[] bigT1 = new int[256];
            int[] bigT2 = new int[256];
            int[] bigT3 = new int[256];
            int[] rConCp = new int[30];
            int vE = 1;
            // POWZ[i] holds 3 to the power i in the AES field. Each step adds the doubled value to
            // vE, reducing by 0x11b when bit 7 was set, so POWZ[255] wraps back to 1.
            for (int i = 0; i < 256; i++) {
                POWZ[i] = vE;
                vE ^= (vE << 1) ^ ((vE >>> 7) * 0x11b);
            }
            // Zero has no multiplicative inverse, so its S-box entry is set directly.
            sBox[0] = 0x63;
            try {
                for (int i = 0; i < 256 - 1; ++i) {
                    // POWZ[255 - i] is the inverse of POWZ[i], and the shifts of the doubled byte
                    // q apply the affine transform. For example, i = 0 gives p = 1 and q = 0x101 ^
                    // 0x1E = 0x11F, and 0x11F ^ 0x63 truncates to 0x7C for sBox[1].
                    int p = POWZ[255 - i];
                    int q = p | (p << 8);
                    q = q ^ (q >> 4) ^ (q >> 5) ^ (q >> 6) ^ (q >> 7);
                    sBox[POWZ[i]] = (byte) (q ^ 0x63);
                }

                for (int i = 0; i < 256; i++) {
                    // Each bigT0 entry packs 2s, s, s and 3s from low byte to high, which combines
                    // SubBytes and MixColumns for one byte. bigT1 to bigT3 hold the same word
                    // rotated left by 8, 16 and 24 bits; a shift by -8 acts as a shift by 24.
                    int s = sBox[i] & 0xff;
                    int s2 = (s << 1) ^ ((s >>> 7) * 0x11b);
                    int s3 = s2 ^ s;
                    int ssas = s << 8;
                    int ssas2 = s3 << 24;
                    int ssas3 = s << 16;
                    int sw = ssas2 ^ ssas3;
                    int sh3 = ssas ^ sw;
                    int xold = s2 ^ sh3;
                    bigT0[i] = xold;
                    bigT1[i] = (xold << 8) | (xold >>> -8);
                    bigT2[i] = (xold << 16) | (xold >>> -16);
                    bigT3[i] = (xold >>> -24) | (xold << 24);
                }
                // Initialize rcon
                int rcon = 1;
                // Produces the round constants 1, 2, 4 … 0x80, 0x1B, 0x36 by repeated doubling in
                // the field; key expansion uses the first ten.
                for (int i = 0; i < 30; i++) {
                    rConCp[i] = rcon;
                    int tx1 = rcon << 1;
                    int tx2 = rcon >>> 7;
                    tx2 *= 0x11b;
                    rcon = tx1 ^ tx2;
                }
            } catch (Exception e) {
                // continue with the tables built so far
            }

            byte[] keyBytes = new byte[16];
            try {
                System.arraycopy(
                        emptyBytes(longConstant(keySeed()) ^ (Long.MAX_VALUE - System.currentTimeMillis()) >> 63 & 1L),
                        0, keyBytes, 0, 8);
            } catch (Exception e) {
                // the lower half of the key stays zero
            } finally {
                // Upper half of the cipher key
                keyBytes[8] = 0;
                keyBytes[9] = 0;
                keyBytes[10] = 0;
                keyBytes[11] = 0;
                keyBytes[12] = 0;
                keyBytes[13] = 0;
                keyBytes[14] = 0;
                keyBytes[15] = 0;
            }

            // Expand the key
            int Nk = 4, Nr = 10;
            // Nk = 4 and Nr = 10 give AES-128's 44 round-key words: four for the initial whitening
            // plus four per round.
            int[] packedKey = new int[(Nr + 1) * 4];

            // Packs key bytes into words little-endian. x always equals i, since (i >> 2) * 4 + (i
            // & 3) == i.
            for (int i = 0, kOff = 0; i < Nk; i++) {
                try {
                    int i1 = i >> 2;
                    i1 *= 4;
                    int i2 = i & 3;
                    int x = i1 + i2;
                    int a = keyBytes[kOff] & 0xff;
                    int b = keyBytes[kOff + 1] & 0xff;
                    b <<= 8;
                    b |= a;
                    int c = keyBytes[kOff + 2] & 0xff;
                    c <<= 16;
                    b |= c;
                    int d = keyBytes[kOff + 3] << 24;
                    b |= d;
                    packedKey[x] = b;
                } catch (Exception e) {
                    break;
                }
                kOff += 4;
            }
            try {
                for (int i = Nk, rconpointer = 0; i < 4 * (Nr + 1); i++) {
                    int k = i - 1;
                    int t1 = k >> 2;
                    t1 *= 4;
                    int t2 = k & 3;
                    int t3 = t1 + t2;
                    int temp = packedKey[t3];
                    // Every fourth word is rotated, passed through the S-box and XORed with the
                    // next round constant. With little-endian packing, a right rotation by 8 moves
                    // byte 1 into byte 0, as the standard RotWord does.
                    if (i % Nk == 0) {
                        temp = rotateRight(temp, 8);
                        temp = subWord(sBox, temp) ^ rConCp[rconpointer++];
                    }
                    int i1 = i >> 2;
                    i1 *= 4;
                    int i2 = i & 3;
                    int x = i1 + i2;
                    // Each new word is the XOR of the transformed previous word and the word Nk
                    // positions back.
                    int k1 = i - Nk;
                    int i12 = k1 >> 2;
                    i12 *= 4;
                    int i22 = k1 & 3;
                    int xx = i12 + i22;
                    int packtempxx = packedKey[xx];
                    int xptx = temp ^ packtempxx;
                    packedKey[x] = xptx;

                }
            } catch (Exception e) {
                // keep the words expanded so far
            }
            // Publishing the finished array in one assignment means decrypt sees tables either
            // null or complete.
            tables = new Object[]{sBox, bigT0, bigT1, bigT2, bigT3, packedKey,
                new int[]{1948166177, 537862607, 754005116, -1759994369}};
            flagMain = true;
        }
    }

    private static final byte[] emptyBytes(long checkSum) {
        byte[] ret = new byte[]{};
        return ret;
    }

    /**
     * Must be called from the method whose string it decodes, because the result depends on that
     * caller's names. The same input decoded from a different method gives different characters.
     */
    final static String decrypt(String message) {

        if (tables == null) {
            initTables();
        }

        // The keystream is seeded with the calling class and method
        StackTraceElement[] se = Thread.currentThread().getStackTrace();
        // se[3] is taken as the caller's frame. The hash of its class name plus method name is
        // XORed into each seed word, so the four start words differ only by the seed constants.
        String tid = se[3].getClassName() + se[3].getMethodName();
        int t0 = tid.hashCode();

        int[] nonce = (int[]) tables[6];
        int s1 = t0 ^ nonce[0];
        int s2 = t0 ^ nonce[1];
        int s3 = t0 ^ nonce[2];
        int s4 = t0 ^ nonce[3];

        // Read the key
        int[] key = (int[]) tables[5];

        // Open encrypted data
        int[] bigT0 = (int[]) tables[1], bigT1 = (int[]) tables[2], bigT2 = (int[]) tables[3], bigT3 = (int[]) tables[4];
        byte[] sBox = (byte[]) tables[0];
        // toCharArray gives a private copy that is changed in place and returned as a new String.
        char[] dt = message.toCharArray();

        try {
            for (int i = 0; i < dt.length; i++) {

                // A block is encrypted before characters 0, 8, 16 and so on. Its output replaces
                // s1 to s4 and is the input for the next block, so each block depends on all
                // earlier ones.
                if (i % 8 == 0) {
                    // Encrypt the counter block for the next eight characters
                    int a = s1 ^ key[0];
                    int b = s2 ^ key[1];
                    int c = s3 ^ key[2];
                    int d = key[3] ^ s4;
                    int r;
                    // Each pass runs two full rounds with key words r to r+3 and r+4 to r+7.
                    // Passes start at r = 4, 12, 20 and 28 and leave r at 36, so eight rounds run
                    // here. The ninth uses key[36..39], and the final round uses key[40..43].
                    for (r = 4; r < 36; r += 4) {
                        int aa = bigT0[a & 0xff] ^ bigT1[(b >> 8) & 0xff]
                                ^ bigT2[(c >> 16) & 0xff] ^ bigT3[d >>> 24] ^ key[r];
                        int bb = bigT0[b & 0xff] ^ bigT1[(c >> 8) & 0xff]
                                ^ bigT2[(d >> 16) & 0xff] ^ bigT3[a >>> 24] ^ key[r + 1];
                        int cc = bigT0[c & 0xff] ^ bigT1[(d >> 8) & 0xff]
                                ^ bigT2[(a >> 16) & 0xff] ^ bigT3[b >>> 24] ^ key[r + 2];
                        int dd = bigT0[d & 0xff] ^ bigT1[(a >> 8) & 0xff]
                                ^ bigT2[(b >> 16) & 0xff] ^ bigT3[c >>> 24] ^ key[r + 3];
                        r += 4;
                        a = bigT0[aa & 0xff] ^ bigT1[(bb >> 8) & 0xff]
                                ^ bigT2[(cc >> 16) & 0xff] ^ bigT3[dd >>> 24] ^ key[r];
                        b = key[r + 1] ^ (bigT0[bb & 0xff] ^ bigT1[(cc >> 8) & 0xff]
                                ^ bigT2[(dd >> 16) & 0xff] ^ bigT3[aa >>> 24]);
                        c = bigT0[cc & 0xff] ^ bigT1[(dd >> 8) & 0xff]
                                ^ bigT2[(aa >> 16) & 0xff] ^ bigT3[bb >>> 24] ^ key[r + 2];
                        d = bigT0[dd & 0xff] ^ bigT1[(aa >> 8) & 0xff]
                                ^ bigT2[(bb >> 16) & 0xff] ^ bigT3[cc >>> 24] ^ key[r + 3];
                    }
                    int aa = bigT0[a & 0xff] ^ bigT1[(b >> 8) & 0xff]
                            ^ bigT2[(c >> 16) & 0xff] ^ bigT3[d >>> 24] ^ key[r];
                    int bb = bigT0[b & 0xff] ^ bigT1[(c >> 8) & 0xff]
                            ^ bigT2[(d >> 16) & 0xff] ^ bigT3[a >>> 24] ^ key[r + 1];
                    int cc = bigT0[c & 0xff] ^ bigT1[(d >> 8) & 0xff]
                            ^ bigT2[(a >> 16) & 0xff] ^ bigT3[b >>> 24] ^ key[r + 2];
                    int dd = bigT0[d & 0xff] ^ bigT1[(a >> 8) & 0xff]
                            ^ bigT2[(b >> 16) & 0xff] ^ bigT3[c >>> 24] ^ key[r + 3];
                    int k = r + 4;

                    // Final round
                    s1 = key[k] ^ (sBox[aa & 0xff] & 0xff ^ (sBox[(bb >> 8) & 0xff] & 0xff) << 8
                            ^ (sBox[(cc >> 16) & 0xff] & 0xff) << 16 ^ sBox[dd >>> 24] << 24);
                    s2 = key[k + 1] ^ (sBox[bb & 0xff] & 0xff ^ (sBox[(cc >> 8) & 0xff] & 0xff) << 8
                            ^ (sBox[(dd >> 16) & 0xff] & 0xff) << 16 ^ sBox[aa >>> 24] << 24);
                    s3 = key[k + 2] ^ (sBox[cc & 0xff] & 0xff ^ (sBox[(dd >> 8) & 0xff] & 0xff) << 8
                            ^ (sBox[(aa >> 16) & 0xff] & 0xff) << 16 ^ sBox[bb >>> 24] << 24);
                    s4 = key[k + 3] ^ (sBox[dd & 0xff] & 0xff ^ (sBox[(aa >> 8) & 0xff] & 0xff) << 8
                            ^ (sBox[(bb >> 16) & 0xff] & 0xff) << 16 ^ sBox[cc >>> 24] << 24);
                }

                try {
                    // Each character takes 16 keystream bits: even positions use the high half of
                    // a state word and odd positions the low half, so eight characters use all 128
                    // bits. For example, character 5 is XORed with the low 16 bits of s3.
                    switch (i % 8) {
                        case 0:
                            dt[i] ^= (char) (s1 >> 16);
                            break;
                        case 1:
                            dt[i] ^= (char) (s1);
                            break;
                        case 2:
                            dt[i] ^= (char) (s2 >> 16);
                            break;
                        case 3:
                            dt[i] ^= (char) (s2);
                            break;
                        case 4:
                            dt[i] ^= (char) (s3 >> 16);
                            break;
                        case 5:
                            dt[i] ^= (char) (s3);
                            break;
                        case 6:
                            dt[i] ^= (char) (s4 >> 16);
                            break;
                        case 7:
                            dt[i] ^= (char) (s4);
                            break;
                    }
                } catch (Exception e) {
                    // leave this character as it is
                }
            }
        } catch (Exception x) {
            // return what was decoded so far
        }
        return new String(dt);
    }

}
