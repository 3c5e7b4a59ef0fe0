/*
 * Recovers string literals at run time by XORing their characters with a keystream from a 128-bit
 * block cipher built on the standard AES tables. On first use, initTables fills the shared tables
 * array with the S-box, four T-tables, 44 expanded round-key words and a four-word seed.
 * decryptString then mixes the seed with a hash of the calling class and method name and enciphers
 * that state again for every eight characters. Because XOR is its own inverse, the same routine
 * both encodes and decodes, and the result depends on which method calls it.
 */
package com.mm.async;

/**
 * Decodes obfuscated string literals with a table-based block cipher whose
 * state is keyed by the calling class and method name.
 */
public class AsyncStringDecryptor{

 /**
  * Holds, in order, the S-box, the four T-tables, the round-key words and the seed; it stays null
  * until initTables runs, and decryptString reads the slots by these positions.
  */
 private static Object[] tables;

 private static final byte[] emptyBytes(final long unused) {
  return new byte[]{};
 }

 /**
  * Substitutes each of the four bytes of word through sbox and keeps every byte in its place; the
  * key expansion calls it on every fourth word.
  */
 private static final int subWord(final byte[] sbox, final int word) {
  int secondAttempt = 0;
  int result = sbox[14] << 16;
  int firstAttempt = 0;
  while (firstAttempt == 0) {
   firstAttempt = 3;
   int low = word & 0xff;
   try {
    // The lower three bytes are masked with 0xff so that a negative byte cannot sign-extend into
    // the bytes above it; the top byte needs no mask because shifting left by 24 drops those bits.
    int lowerBytes = sbox[low] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8 | (sbox[word >> 16 & 0xff] & 0xff) << 16;
    result = sbox[word >> 24 & 0xff] << 24 | lowerBytes;
    return result;
   } catch (Exception ex) {
   }
  }
  while (secondAttempt == 0) {
   secondAttempt = 2;
   int masked = word & 0x7f;
   try {
    return sbox[masked] >> 8;
   } catch (Exception ex) {
   }
  }
  return result;
 }

 private static final long constantLongA(final long unused){
  return -9062547448988588703L;
 }

 static final String decryptString(final String encoded){
  // The tables are built lazily on the first call, and later calls reuse them.
  if (tables == null){
   initTables();
  }
  final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
  // Frame 3 of the stack trace stands for the method that asked for the string, so the keystream,
  // and with it the decoded text, changes if the call moves to another class or method; the hash
  // of the joined names is XORed into all four seed words.
  final int callerHash = (stackTrace[3].getClassName() + stackTrace[3].getMethodName()).hashCode();
  final int[] seed = (int[])tables[6];
  int state0 = callerHash ^ seed[0];
  int state1 = callerHash ^ seed[1];
  int state2 = callerHash ^ seed[2];
  int state3 = callerHash ^ seed[3];
  final int[] roundKeys = (int[])tables[5];
  final int[] table0 = (int[])tables[1];
  final int[] table1 = (int[])tables[2];
  final int[] table2 = (int[])tables[3];
  final int[] table3 = (int[])tables[4];
  final byte[] sbox = (byte[])tables[0];
  // The work is done on a copy of the characters, so encoded is left unchanged; a null input fails
  // here with a NullPointerException, and a zero-length input skips the loop and yields a
  // zero-length string.
  final char[] chars = encoded.toCharArray();
  outer: for (int pass = 0; pass == 0; pass = 1) {
   int length;
   int index;
   try {
    length = chars.length;
    index = 0;
   } catch (Exception ex) {
    continue;
   }
   while (true) {
    int stage;
    try {
     if (index >= length) {
      break outer;
     }
     // a new keystream block every 8 characters
     if (index % 8 == 0) {
      // This XOR is the initial whitening with round keys 0..3, and the input is the previous
      // block's output, so each block chains from the last as in output feedback mode.
      int s0 = state0 ^ roundKeys[0];
      int s1 = state1 ^ roundKeys[1];
      int s2 = state2 ^ roundKeys[2];
      int s3 = roundKeys[3] ^ state3;
      int round;
      // Each pass does two table rounds, because round also advances by 4 inside the body: the
      // passes start at 4, 12, 20 and 28, cover round keys 4..35, and leave round at 36.
      for (round = 4; round < 36; round += 4) {
       // Each T-table lookup does substitution, row shift and column mixing for one byte at once;
       // the unsigned shift on the top byte keeps the index from going negative.
       int t0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff] ^ table3[s3 >>> 24]
         ^ roundKeys[round];
       int t1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff] ^ table3[s0 >>> 24]
         ^ roundKeys[round + 1];
       int t2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff] ^ table3[s1 >>> 24]
         ^ roundKeys[round + 2];
       int t3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff] ^ table3[s2 >>> 24]
         ^ roundKeys[round + 3];
       round += 4;
       s0 = table0[t0 & 0xff] ^ table1[t1 >> 8 & 0xff] ^ table2[t2 >> 16 & 0xff] ^ table3[t3 >>> 24]
         ^ roundKeys[round];
       int mixed1 = table0[t1 & 0xff] ^ table1[t2 >> 8 & 0xff] ^ table2[t3 >> 16 & 0xff] ^ table3[t0 >>> 24];
       s1 = roundKeys[round + 1] ^ mixed1;
       s2 = table0[t2 & 0xff] ^ table1[t3 >> 8 & 0xff] ^ table2[t0 >> 16 & 0xff] ^ table3[t1 >>> 24]
         ^ roundKeys[round + 2];
       s3 = table0[t3 & 0xff] ^ table1[t0 >> 8 & 0xff] ^ table2[t1 >> 16 & 0xff] ^ table3[t2 >>> 24]
         ^ roundKeys[round + 3];
      }
      // A ninth table round uses keys 36..39, and lastRound, 40, then picks the final four key
      // words.
      int t0 = table0[s0 & 0xff] ^ table1[s1 >> 8 & 0xff] ^ table2[s2 >> 16 & 0xff] ^ table3[s3 >>> 24]
        ^ roundKeys[round];
      int t1 = table0[s1 & 0xff] ^ table1[s2 >> 8 & 0xff] ^ table2[s3 >> 16 & 0xff] ^ table3[s0 >>> 24]
        ^ roundKeys[round + 1];
      int t2 = table0[s2 & 0xff] ^ table1[s3 >> 8 & 0xff] ^ table2[s0 >> 16 & 0xff] ^ table3[s1 >>> 24]
        ^ roundKeys[round + 2];
      int t3 = table0[s3 & 0xff] ^ table1[s0 >> 8 & 0xff] ^ table2[s1 >> 16 & 0xff] ^ table3[s2 >>> 24]
        ^ roundKeys[round + 3];
      int lastRound = round + 4;
      // The last round looks up the bare S-box with no column mixing.
      int out0 = sbox[t0 & 0xff] & 0xff ^ (sbox[t1 >> 8 & 0xff] & 0xff) << 8
        ^ (sbox[t2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t3 >>> 24] << 24;
      // The block output becomes the new state, which both supplies the next eight characters and
      // is the input to the next block.
      state0 = roundKeys[lastRound + 0] ^ out0;
      int out1 = sbox[t1 & 0xff] & 0xff ^ (sbox[t2 >> 8 & 0xff] & 0xff) << 8
        ^ (sbox[t3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t0 >>> 24] << 24;
      state1 = roundKeys[lastRound + 1] ^ out1;
      int out2 = sbox[t2 & 0xff] & 0xff ^ (sbox[t3 >> 8 & 0xff] & 0xff) << 8
        ^ (sbox[t0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t1 >>> 24] << 24;
      state2 = roundKeys[lastRound + 2] ^ out2;
      int out3 = sbox[t3 & 0xff] & 0xff ^ (sbox[t0 >> 8 & 0xff] & 0xff) << 8
        ^ (sbox[t1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t2 >>> 24] << 24;
      state3 = roundKeys[lastRound + 3] ^ out3;
     }
     stage = 0;
    } catch (Exception ex) {
     break;
    }
    while (true) {
     if (stage == 0) {
      stage = 3;
      try {
       // Each 32-bit state word covers two characters, its high 16 bits first and then its low 16
       // bits; for example, index 9 gives 9 % 8 = 1, so that character is XORed with the low half
       // of state0 from the second block, and the char store keeps only 16 bits.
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
      } catch (Exception ex) {
       continue;
      }
     }
     try {
      // Steps to the next character; the loop above ends once index reaches length.
      stage = index + 1;
      index = stage;
      break;
     } catch (Exception ex) {
     }
    }
   }
  }
  return new String(chars);
 }

 private static final long constantLongB() {
  return 7633149895073562329L;
 }

 /**
  * Relies on Java masking shift counts to five bits, so n << -n2 shifts left by 32 - n2;
  * rotateRight(0x11223344, 8) gives 0x44112233.
  */
 private static final int rotateRight(final int n, final int n2) {
  return n >>> n2 | n << -n2;
 }

 /**
  * Computes every table from GF(2^8) arithmetic instead of storing constants, expands the key, and
  * then publishes all seven arrays together in a single assignment to tables.
  */
 private static final void initTables(){
  final int[] powers = new int[256];
  final byte[] sbox = new byte[256];
  final int[] table0 = new int[256];
  final int[] table1 = new int[256];
  final int[] table2 = new int[256];
  final int[] table3 = new int[256];
  final int[] roundConstants = new int[30];
  int value = 1;
  // powers[k] is 3 to the k-th power in GF(2^8): value ^ value << 1 multiplies by 3, and XOR with
  // 283 clears a carry into bit 8, so the sequence runs 1, 3, 5, 15 and so on.
  for (int k = 0; k < 256; k++) {
   powers[k] = value;
   value ^= value << 1 ^ (value >>> 7) * 283;
  }
  // Zero is never a power of 3, so the loop below never writes index 0, and its entry is set here
  // directly.
  sbox[0] = 99;
  int tablesBuilt = 0;
  while (true) {
   if (tablesBuilt == 0) {
    tablesBuilt = 1;
    try {
     for (int k = 0; k < 255; k++) {
      // Because 3 generates all 255 nonzero values, powers[255 - k] is the inverse of powers[k];
      // doubling it into 16 bits lets the right shifts by 4 to 7 act as byte rotations for the
      // affine step, and the cast keeps the low byte.
      int inverse = powers[255 - k];
      int spread = inverse | inverse << 8;
      sbox[powers[k]] = (byte) (spread ^ (spread >> 4 ^ spread >> 5 ^ spread >> 6 ^ spread >> 7) ^ 0x63);
     }
     for (int k = 0; k < 256; k++) {
      int substituted = sbox[k] & 0xff;
      // doubled is the S-box value times 2 in GF(2^8); column packs the bytes 2s, s, s and 3s from
      // low to high, and the other three tables are that word rotated left by 8, 16 and 24 bits.
      int doubled = substituted << 1 ^ (substituted >>> 7) * 283;
      int column = (substituted << 8 ^ ((substituted ^ doubled) << 24 ^ substituted << 16) ^ doubled) & ~0;
      table0[k] = column;
      table1[k] = column << 8 | column >>> -8;
      table2[k] = column << 16 | column >>> -16;
      table3[k] = column >>> -24 | column << 24;
     }
     int constant = 1;
     // The round constants are successive doublings, 1, 2, 4, … 128, 27; the key expansion reads
     // only indexes 0..9, since position / 4 - 1 ranges over those for positions 4..40.
     for (int k = 0; k < 30; k++) {
      roundConstants[k] = constant;
      constant = (constant >>> 7) * 283 ^ constant << 1;
     }
    } catch (Exception ex) {
     continue;
    }
   }
   final byte[] keyBytes = new byte[16];
   int copied = 0;
   while (true) {
    if (copied == 0) {
     copied = 1;
     try {
      System.arraycopy(emptyBytes(constantLongA(constantLongB()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, keyBytes, 0,
        8);
     } catch (Exception ex) {
      continue;
     } catch (Throwable ex) {
      keyBytes[8] = 0;
      keyBytes[9] = 0;
      keyBytes[10] = 0;
      keyBytes[11] = 0;
      keyBytes[12] = 0;
      keyBytes[13] = 0;
      keyBytes[14] = 0;
      keyBytes[15] = 0;
      throw ex;
     }
     keyBytes[8] = 0;
     keyBytes[9] = 0;
     keyBytes[10] = 0;
     keyBytes[11] = 0;
     keyBytes[12] = 0;
     keyBytes[13] = 0;
     keyBytes[14] = 0;
     keyBytes[15] = 0;
    } else {
     keyBytes[8] = 0;
     keyBytes[9] = 0;
     keyBytes[10] = 0;
     keyBytes[11] = 0;
     keyBytes[12] = 0;
     keyBytes[13] = 0;
     keyBytes[14] = 0;
     keyBytes[15] = 0;
    }
    final int[] roundKeys = new int[44];
    int expanded = 0;
    expand: while (expanded == 0) {
     expanded++;
     int word = 0;
     int offset = 0;
     load: while (true) {
      int loaded = 0;
      while (true) {
       if (loaded == 0) {
        loaded = 2;
        // Key bytes are packed little-endian, four to a word, into the first four round-key words.
        if (offset < 16) {
         int slot = (word >> 2) * 4 + word & 3;
         try {
          roundKeys[slot] = keyBytes[offset] & 0xff | (keyBytes[offset + 1] & 0xff) << 8
            | (keyBytes[offset + 2] & 0xff) << 16 | keyBytes[offset + 3] << 24;
          offset += 4;
          word++;
          break;
         } catch (Exception ex) {
          continue;
         }
        }
       }
       int position = 4;
       // Each new word is the word four back XORed with the previous word; at every fourth
       // position the previous word is first rotated by one byte, substituted and XORed with the
       // next round constant, which gives 11 groups of four words.
       while (position < 44) {
        int previous = (position - 1 >> 2) * 4 + (position - 1 & 3);
        try {
         int temp = roundKeys[previous];
         if (position % 4 == 0) {
          temp = subWord(sbox, rotateRight(temp, 8)) ^ roundConstants[position / 4 - 1];
         }
         roundKeys[(position >> 2) * 4 + (position & 3)] = temp ^ roundKeys[(position - 4 >> 2) * 4 + (position - 4 & 3)];
         position++;
        } catch (Exception ex) {
         continue expand;
        }
       }
       break load;
      }
     }
     break;
    }
    // Publishing comes only after every array is filled, and the seed is the seventh entry.
    tables = new Object[] { sbox, table0, table1, table2, table3, roundKeys,
      new int[] { 0, 0, 0, 0 } };
    return;
   }
  }
 }
}
