/*
 * Recovers text from an encoded string by XORing each char with a keystream from a table-driven
 * block cipher. initTables runs on the first decrypt call and stores an S-box, four round-lookup
 * tables, round constants and a 44-word key schedule in cipherTables. decrypt seeds a four-word
 * starting block from the hash of its caller's class and method names and encrypts it block after
 * block, so the output depends on both the input and the calling method. subWord and rotateRight
 * are called only during key expansion.
 */
package com.mm.utils;

public class StringDecryptor {
    /**
     * Null until initTables fills it with seven arrays in fixed slots: 0 the S-box, 1 to 4 the
     * lookup tables, 5 the key schedule, 6 the four starting-block words; decrypt casts by these
     * slots.
     */
    private static Object[] cipherTables = null;

    // Constant helpers used when seeding the key.
    private static final long mixLongSeed(long l) {
      return 3332652797680078514L;
    }

    private static final long seedConstant() {
      return -4580580196982198190L;
    }

    private static final byte[] emptyBytes(long l) {
      return new byte[] {};
    }

    // Build S-box + round keys once, at first use.
    private static final void initTables() {
      // Generate exp table over GF(2^8) with generator 0x03.
      int g = 1;
      int[] exp = new int[256];
      int p = 283;
      // Each step multiplies g by 3 in the field, g ^ 2g, XORed with 283 when bit 7 was set,
      // giving 1, 3, 5, 15, 17 and so on; the sequence repeats after 255 steps.
      for (int i = 0; i < 256; i++) {
        exp[i] = g;
        g = g ^ (g << 1) ^ (g >>> 7) * p;
      }

      // Build S-box from exp table.
      byte[] sbox = new byte[256];
      int j = 0;
      sbox[0] = 99;
      int ir;
      // exp[255 - i] is the field inverse of exp[i], since their product is exp[255] = 1; doubling
      // it into 16 bits makes the right shifts act as byte rotations before the 0x63 XOR and the
      // byte cast. Zero never appears in exp, hence the separate sbox[0].
      for (int i = 0; i < 255; i++) {
        int sbi = exp[255 - i];
        sbi = sbi | (sbi << 8);
        sbox[exp[i]] = (byte) ((sbi ^ (sbi >> 4) ^ (sbi >> 5) ^
            (sbi >> 6) ^ (sbi >> 7)) ^ 0x63);
      }

      // Generate the round lookup tables.
      int[] s1_table = new int[256];
      int[] s2_table = new int[256];
      int[] s3_table = new int[256];
      int[] s4_table = new int[256];
      int xr;
      // Each s1 word packs, from low byte to high, 2·s, s, s and 3·s for s = sbox[i]; s2 to s4 are
      // that word rotated left by 8, 16 and 24 bits, since a shift by -8 is taken as 24.
      for (int i = 0; i < 256; i++) {
        int sb1 = sbox[i] & 0xFF;
        int sb2 = sb1 << 1 ^ (sb1 >>> 7) * p;
        int sb3 = sb2 ^ sb1;
        sb3 = (sb1 << 8) ^ (sb3 << 24) ^ (sb1 << 16) ^ sb2;
        s1_table[i] = sb3;
        s2_table[i] = (sb3 << 8) | (sb3 >>> -8);
        s3_table[i] = (sb3 << 16) | (sb3 >>> -16);
        s4_table[i] = (sb3 << 24) | (sb3 >>> -24);
      }

      // Generate round constants.
      xr = 1;
      // Powers of 2 in the field: 1, 2, 4 up to 128, then 27 once 128 is doubled and reduced; only
      // the first ten are read.
      int[] rcon = new int[30];
      for (int i = 0; i < 30; i++)
      {
        rcon[i] = xr;
        xr = (xr >>> 7) * p ^ xr << 1;
      }

      byte[] hcipher_key = new byte[16];
      // key bytes (placeholder values)
      hcipher_key[8] = 0;
      hcipher_key[9] = 0;
      hcipher_key[10] = 0;
      hcipher_key[11] = 0;
      hcipher_key[12] = 0;
      hcipher_key[13] = 0;
      hcipher_key[14] = 0;
      hcipher_key[15] = 0;

      try {
        System.arraycopy(emptyBytes(mixLongSeed(seedConstant()) ^
            (Long.MAX_VALUE - System.currentTimeMillis()) >> 63 & 0x1), 0,
            hcipher_key, 0, 8);
      } catch (Exception e) {
        // the seed array is empty, so the first half of the key stays zero
      }

      // Key expansion.
      int[] key = new int[4*11];

      // i is 4 key words; n%4 + n/4*4 equals n for non-negative n, so these writes fill key[0..3]
      // with the key bytes packed little-endian, and the top byte needs no mask because shifting
      // by 24 keeps only its low 8 bits.
      int i = hcipher_key.length / 4;
      int k = 4 * i;
      for (j = 0; j < k; j += 4) {
        key[j/4 % 4 + j/4/4*4] =
            (hcipher_key[j+0] & 255 |
            (hcipher_key[(j + 1)] & 255) << 8 |
            (hcipher_key[(j + 2)] & 255) << 16 |
            hcipher_key[(j + 3)] << 24);
      }

      // Expands to 44 words, 11 round keys of four; every fourth word takes the previous word
      // rotated by 8 bits, substituted byte-wise and XORed with the next round constant, and each
      // word also XORs the word four places back.
      for (j = i; j < 44; j++)
      {
        ir = key[(j - 1)/4 % 4 + (j - 1)/4/4*4];
        if (j % i == 0) {
          ir = subWord(sbox, rotateRight(ir, 8)) ^ rcon[(j / i - 1)];
        }
        key[(j/4 % 4 + j/4/4*4)] = (ir ^ key[(j - i)/4 % 4 + (j - i)/4/4*4]);
      }

      // Store all tables and data needed for decryption.
      // The last entry holds the initial vector words (placeholder values).
      cipherTables = new Object[] {
            sbox, s1_table, s2_table, s3_table, s4_table, key,
            new int[] {0, 0, 0, 0}
      };
    }

    // Decrypts a string using the precomputed key schedule and lookup tables.
    static final String decrypt(String str) {
        if (cipherTables == null)
          initTables();
        // Seed derived from the calling class and method name
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        // The caller's frame is read at fixed depth 3, so calling decrypt through an extra helper,
        // or moving a call into another method or class, changes the seed and the decoded text.
        String str2 = ste[3].getClassName() + ste[3].getMethodName();
        int iv0 = str2.hashCode();

        byte[] sb =
            ((byte[])cipherTables[0]);
        int[] ekey =
            ((int[])cipherTables[5]);
        int[] s1_table =
            ((int[])cipherTables[1]);
        int[] s2_table =
            ((int[])cipherTables[2]);
        int[] s3_table =
            ((int[])cipherTables[3]);
        int[] s4_table =
            ((int[])cipherTables[4]);

        // Get initial vector
        int ivs[] =
            ((int[])cipherTables[6]);
        int iv1 = iv0 ^ ivs[0];
        int iv2 = iv0 ^ ivs[1];
        int iv3 = iv0 ^ ivs[2];
        int iv4 = iv0 ^ ivs[3];

        int[] key = new int[4];
        // A null str throws NullPointerException here; the XOR below writes into the char copy b.
        char[] b = str.toCharArray();
        int len = b.length;

        // Decrypt
        for (int i = 0, j = 0; i < len; i++, j++) {
            // Each block gives 128 bits, eight 16-bit chars, so a new block is made every eight
            // chars: a 10-char string uses chars 0-7 from the first block and 8-9 from the second.
            if (j%8 == 0) {
               key[0] = iv1 ^ ekey[0];
               key[1] = iv2 ^ ekey[1];
               key[2] = iv3 ^ ekey[2];
               key[3] = iv4 ^ ekey[3];

               int r;
               // r takes 4, 12, 20 and 28 and also steps by 4 inside, so the loop does eight full
               // rounds with ekey[4..35] after the ekey[0..3] whitening above, and leaves r at 36.
               for (r = 4; r < 36; r+=4) {
                 int k1 =
                    s1_table[key[0]&255] ^
                    s2_table[key[1]>>8&255] ^
                    s3_table[key[2]>>16&255] ^
                    s4_table[key[3]>>>24] ^ ekey[r];
                int k2 =
                    s1_table[key[1]&255] ^
                    s2_table[key[2]>>8&255] ^
                    s3_table[key[3]>>16&255] ^
                    s4_table[key[0]>>>24] ^ ekey[(r+1)];
                int k3 =
                    s1_table[key[2]&255] ^
                    s2_table[key[3]>>8&255] ^
                    s3_table[key[0]>>16&255] ^
                    s4_table[key[1]>>>24] ^ ekey[(r+2)];
                int k4 =
                    s1_table[key[3]&255] ^
                    s2_table[key[0]>>8&255] ^
                    s3_table[key[1]>>16&255] ^
                    s4_table[key[2]>>>24] ^ ekey[(r+3)];
                r = r + 4;
                key[0] =
                    s1_table[(k1&255)] ^
                    s2_table[(k2>>8&255)] ^
                    s3_table[(k3>>16&255)] ^
                    s4_table[(k4>>>24)] ^ ekey[r];
                key[1] =
                    s1_table[(k2&255)] ^
                    s2_table[(k3>>8&255)] ^
                    s3_table[(k4>>16&255)] ^
                    s4_table[(k1>>>24)] ^ ekey[(r+1)];
                key[2] =
                    s1_table[(k3&255)] ^
                    s2_table[(k4>>8&255)] ^
                    s3_table[(k1>>16&255)] ^
                    s4_table[(k2>>>24)] ^ ekey[(r+2)];
                key[3] =
                    s1_table[(k4&255)] ^
                    s2_table[(k1>>8&255)] ^
                    s3_table[(k2>>16&255)] ^
                    s4_table[(k3>>>24)] ^ ekey[(r+3)];
              }

              // A ninth full round with ekey[36..39], then a last round of bare S-box lookups with
              // ekey[40..43], so every schedule word is used.
              int k1 =
                  s1_table[(key[0]&255)] ^
                  s2_table[(key[1]>>8&255)] ^
                  s3_table[(key[2]>>16&255)] ^
                  s4_table[(key[3]>>>24)] ^ ekey[r];
              int k2 =
                  s1_table[(key[1]&255)] ^
                  s2_table[(key[2]>>8&255)] ^
                  s3_table[(key[3]>>16&255)] ^
                  s4_table[(key[0]>>>24)] ^ ekey[(r+1)];
              int k3 =
                  s1_table[(key[2]&255)] ^
                  s2_table[(key[3]>>8&255)] ^
                  s3_table[(key[0]>>16&255)] ^
                  s4_table[(key[1]>>>24)] ^ ekey[(r+2)];
              int k4 =
                  s1_table[(key[3]&255)] ^
                  s2_table[(key[0]>>8&255)] ^
                  s3_table[(key[1]>>16&255)] ^
                  s4_table[(key[2]>>>24)] ^ ekey[(r+3)];

              key[0] =
                  (sb[k1&255]&0xFF |
                  (sb[k2>>8&255]&0xFF)<<8 |
                  (sb[k3>>16&255]&0xFF)<<16 |
                  sb[k4>>>24]<<24) ^ ekey[(r+4)];
              key[1] =
                  (sb[k2&255]&0xFF |
                  (sb[k3>>8&255]&0xFF)<<8 |
                  (sb[k4>>16&255]&0xFF)<<16 |
                  sb[k1>>>24]<<24) ^ ekey[(r+5)];
              key[2] =
                  (sb[k3&255]&0xFF |
                  (sb[k4>>8&255]&0xFF)<<8 |
                  (sb[k1>>16&255]&0xFF)<<16 |
                  sb[k2>>>24]<<24) ^ ekey[(r+6)];
              key[3] =
                  (sb[k4&255]&0xFF |
                  (sb[k1>>8&255]&0xFF)<<8 |
                  (sb[k2>>16&255]&0xFF)<<16 |
                  sb[k3>>>24]<<24) ^ ekey[(r+7)];

              // the block output is the input of the next block
              iv1 = key[0];
              iv2 = key[1];
              iv3 = key[2];
              iv4 = key[3];
            }
            // j always equals i; j%8 picks word j%8/2, its high 16 bits for even positions and low
            // 16 bits for odd ones, e.g. j = 5 uses the low half of key[2].
            switch(j%8) {
              case 0:
                b[i] = (char)(b[i] ^ (char) (key[0] >> 16));
                break;
              case 1:
                b[i] = (char)(b[i] ^ (char) key[0]);
                break;
              case 2:
                b[i] = (char)(b[i] ^ (char) (key[1] >> 16));
                break;
              case 3:
                b[i] = (char)(b[i] ^ (char) key[1]);
                break;
              case 4:
                b[i] = (char)(b[i] ^ (char) (key[2] >> 16));
                break;
              case 5:
                b[i] = (char)(b[i] ^ (char) key[2]);
                break;
              case 6:
                b[i] = (char)(b[i] ^ (char) (key[3] >> 16));
                break;
              case 7:
                b[i] = (char)(b[i] ^ (char) key[3]);
            }
        }

        return new String(b);
    }

    // Applies the S-box to each byte of a word.
    private static final int subWord(byte[] sbox, int w) {
        int s = (sbox[(w >> 16 & 255)] & 0xFF) << 16;
        try {
          return sbox[(w >> 24 & 255)] << 24 |
                 (sbox[(w >> 8 & 255)] & 0xFF) << 8 |
                 (sbox[(w & 255)] & 0xFF) | s;
        } catch (Exception localException) {
        }
        s = sbox[14] << 16;
        try {
          return sbox[(w & 0x7F)] >> 8;
        } catch (Exception localException) {
        }
        return s;
    }

    // Rotates a word right by c bits.
    private static final int rotateRight(int w, int c)
    {
      // A shift by -c is taken as 32 - c, so bits pushed out at the right come back at the top; c
      // = 8 moves the low byte to the top.
      return w >>> c | w << -c;
    }
}
