/*
 * Turns an encoded string back into text by running a 128-bit, ten-round block cipher built from
 * generated tables as a keystream over its characters. initTables fills keyTables once, on the
 * first decryptString call. It derives the S-box and four column tables from arithmetic modulo
 * 283, then expands a 16-byte key into 44 round-key words through subWord and rotateRight.
 * decryptString starts its block from a hash of one stack frame's class and method names and
 * encrypts the block again every eight characters. Each character is XORed with one 16-bit half of
 * a block word, so the same input from the same caller always yields the same output.
 */
package com.mm.adapter;

public class FacebookAlbumsAdapter$GridViewCityAdapter$ViewHolder {
   /**
    * Filled by initTables, in order: S-box, round keys, the four lookup tables and a four-word
    * seed array. It stays null until the first decryptString call.
    */
   private static Object[] keyTables;

   // Builds the S-box, lookup tables and round keys used by decryptString.
   private static final void initTables() {
      int[] powers = new int[256];
      byte[] sBox = new byte[256];
      int[] table0 = new int[256];
      int[] table1 = new int[256];
      int[] table2 = new int[256];
      int[] table3 = new int[256];
      int[] roundConstants = new int[30];
      int value = 1;
      // Each step multiplies value by 3 modulo 283: value<<1 xor value, and when bit 7 was set,
      // xoring 283 (0x11B) clears the overflow bit. So powers[k] is 3 to the power k, and the
      // powers cycle with period 255.
      for (int k = 0; k < 256; k++) {
         powers[k] = value;
         value ^= value << 1 ^ (value >>> 7) * 283;
      }
      // Zero has no multiplicative inverse, so its entry is set straight to 99 (0x63), the
      // constant the loop below xors into every other entry.
      sBox[0] = 99;
      int tablesAttempt = 0;
      while (true) {
         // The flag is set before the try, so a failure is never retried: continue re-enters the
         // loop with the flag at 1 and goes on to the key, leaving the tables as far as they got.
         if (tablesAttempt == 0) {
            tablesAttempt = 1;
            try {
               for (int k = 0; k < 255; k++) {
                  // powers[255 - k] times powers[k] is 3 to the power 255, which is 1, so this is
                  // the inverse of powers[k]. Duplicating it into 16 bits lets the right shifts by
                  // 4 to 7 act as byte rotations before the cast keeps the low byte.
                  int inverse = powers[255 - k];
                  int spread = inverse | inverse << 8;
                  sBox[powers[k]] = (byte) (spread ^ (spread >> 4 ^ spread >> 5 ^ spread >> 6 ^ spread >> 7) ^ 0x63);
               }
               for (int k = 0; k < 256; k++) {
                  int entry = sBox[k] & 0xff;
                  int doubled = entry << 1 ^ (entry >>> 7) * 283;
                  // Packs 2·entry in the low byte, entry in the next two bytes and 3·entry in the
                  // top byte; the & ~0 changes nothing.
                  int column = (entry << 8 ^ ((entry ^ doubled) << 24 ^ entry << 16) ^ doubled) & ~0;
                  table0[k] = column;
                  // Java uses only the low five bits of a shift distance, so >>> -8 shifts by 24
                  // and this rotates column left by 8. table2 and table3 rotate by 16 and 24 the
                  // same way.
                  table1[k] = column << 8 | column >>> -8;
                  table2[k] = column << 16 | column >>> -16;
                  table3[k] = column >>> -24 | column << 24;
               }
               int rcon = 1;
               // Starts at 1 and doubles with the same 283 reduction: 1, 2, 4, … 128, then 27
               // (0x1B), then 54.
               for (int k = 0; k < 30; k++) {
                  roundConstants[k] = rcon;
                  rcon = (rcon >>> 7) * 283 ^ rcon << 1;
               }
            } catch (Exception e) {
               continue;
            }
         }
         byte[] key = new byte[16];
         int copyAttempt = 0;
         while (true) {
            if (copyAttempt == 0) {
               copyAttempt = 1;
               try {
                  // Shift and & bind tighter than ^, so the time term is ((Long.MAX_VALUE − now)
                  // >> 63) & 1, which is 0 for any non-negative clock. If longToBytes returns
                  // fewer than eight bytes, arraycopy throws, the catch continues, and the else
                  // branch below runs instead.
                  System.arraycopy(longToBytes(mixSeed(getSeed()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, key, 0,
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
               // Bytes 8 to 15 are zeroed on every path, including the rethrow and the retry
               // branch.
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
            // The 44 words form 11 groups of four: one for the whitening before the first round
            // and one for each of the ten rounds run in decryptString.
            int[] roundKeys = new int[44];
            int scheduleAttempt = 0;
            scheduleLoop: while (scheduleAttempt == 0) {
               scheduleAttempt++;
               int word = 0;
               int offset = 0;
               wordLoop: while (true) {
                  int state = 0;
                  while (true) {
                     if (state == 0) {
                        state = 2;
                        if (offset < 16) {
                           int slot = (word >> 2) * 4 + word & 3;
                           try {
                              // Little-endian packing of four key bytes; the top byte needs no &
                              // 0xff, because << 24 pushes its sign-extension bits out of the int.
                              roundKeys[slot] = key[offset] & 0xff | (key[offset + 1] & 0xff) << 8
                                    | (key[offset + 2] & 0xff) << 16 | key[offset + 3] << 24;
                              offset += 4;
                              word++;
                              break;
                           } catch (Exception e) {
                              continue;
                           }
                        }
                     }
                     // Each new word is the word four places back XORed with the previous word. At
                     // every multiple of four, the previous word is first rotated by 8, passed
                     // through subWord and XORed with that group's round constant; for example, k
                     // = 8 uses roundConstants[1] = 2.
                     int k = 4;
                     while (k < 44) {
                        int previousSlot = (k - 1 >> 2) * 4 + (k - 1 & 3);
                        try {
                           int temp = roundKeys[previousSlot];
                           if (k % 4 == 0) {
                              temp = subWord(sBox, rotateRight(temp, 8)) ^ roundConstants[k / 4 - 1];
                           }
                           roundKeys[(k >> 2) * 4 + (k & 3)] = temp ^ roundKeys[(k - 4 >> 2) * 4 + (k - 4 & 3)];
                           k++;
                        } catch (Exception e) {
                           // scheduleAttempt is already 1, so this ends the schedule loop rather
                           // than retrying, and the words filled so far are kept.
                           continue scheduleLoop;
                        }
                     }
                     break wordLoop;
                  }
               }
               break;
            }
            // The array is published only after every table and key is built, so a non-null
            // keyTables always holds all seven entries.
            keyTables = new Object[]{sBox, roundKeys, table0, table1, table2, table3, new int[]{0, 0, 0, 0}};
            return;
         }
      }
   }

   private static final byte[] longToBytes(long value) {
      return new byte[]{};
   }

   private static final int rotateRight(int value, int distance) {
      // A negative distance counts modulo 32, so << -8 is << 24 and the result is a right
      // rotation; for example, rotateRight(0x11223344, 8) gives 0x44112233.
      return value >>> distance | value << -distance;
   }

   /**
    * Replaces each of the four bytes of word with its entry in box, keeping byte positions. The
    * top byte's sign bits are dropped by << 24, so the lower bytes need the & 0xff mask only
    * before their smaller shifts.
    */
   private static final int subWord(byte[] box, int word) {
      int secondAttempt = 0;
      int result = box[14] << 16;
      int firstAttempt = 0;
      while (firstAttempt == 0) {
         firstAttempt = 3;
         int low = word & 0xff;
         try {
            int lower = box[low] & 0xff | (box[word >> 8 & 0xff] & 0xff) << 8 | (box[word >> 16 & 0xff] & 0xff) << 16;
            result = box[word >> 24 & 0xff] << 24 | lower;
            return result;
         } catch (Exception e) {}
      }
      // Reached only if a lookup above throws; with a 256-entry box, every index masked by & 0xff
      // is in range.
      while (secondAttempt == 0) {
         secondAttempt = 2;
         int masked = word & 0x7f;
         try {
            return box[masked] >> 8;
         } catch (Exception e) {}
      }
      return result;
   }

   // The keystream depends on the calling class and method.
   static final String decryptString(String text) {
      if (keyTables == null) {
         initTables();
      }
      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      // Frame 3 is counted with getStackTrace and decryptString among the first frames, so the
      // keystream depends on which code sits at that depth: the same text decodes differently from
      // another caller.
      int hashCode = (stackTrace[3].getClassName() + stackTrace[3].getMethodName()).hashCode();
      int[] seedWords = (int[]) keyTables[6];
      int block0 = hashCode ^ seedWords[0];
      int block1 = hashCode ^ seedWords[1];
      int block2 = hashCode ^ seedWords[2];
      int block3 = hashCode ^ seedWords[3];
      int[] roundKeys = (int[]) keyTables[5];
      int[] table0 = (int[]) keyTables[1];
      int[] table1 = (int[]) keyTables[2];
      int[] table2 = (int[]) keyTables[3];
      int[] table3 = (int[]) keyTables[4];
      byte[] sBox = (byte[]) keyTables[0];
      char[] chars = text.toCharArray();
      // Runs once, because attempt becomes 1 after the body. An exception during a block step
      // breaks out here, and the characters not yet reached are returned unchanged.
      outer: for (int attempt = 0; attempt == 0; attempt = 1) {
         int length;
         int position;
         Exception error;
         try {
            length = chars.length;
            position = 0;
         } catch (Exception caught) {
            error = caught;
            continue;
         }
         while (true) {
            int step;
            try {
               if (position >= length) {
                  break outer;
               }
               // Every 8 chars, encrypt the block state again to get fresh keystream.
               if (position % 8 == 0) {
                  // Whitening: the first four round-key words are XORed in before any table round.
                  int state0 = block0 ^ roundKeys[0];
                  int state1 = block1 ^ roundKeys[1];
                  int state2 = block2 ^ roundKeys[2];
                  int state3 = roundKeys[3] ^ block3;
                  int round;
                  // Each pass does two table rounds, with keys at round and round + 4, and
                  // advances round by 8 in all. Passes start at 4, 12, 20 and 28, so eight rounds
                  // run and the loop exits with round = 36.
                  for (round = 4; round < 36; round += 4) {
                     int temp0 = table0[state0 & 0xff] ^ table1[state1 >> 8 & 0xff] ^ table2[state2 >> 16 & 0xff] ^ table3[state3 >>> 24]
                           ^ roundKeys[round];
                     int temp1 = table0[state1 & 0xff] ^ table1[state2 >> 8 & 0xff] ^ table2[state3 >> 16 & 0xff] ^ table3[state0 >>> 24]
                           ^ roundKeys[round + 1];
                     int temp2 = table0[state2 & 0xff] ^ table1[state3 >> 8 & 0xff] ^ table2[state0 >> 16 & 0xff] ^ table3[state1 >>> 24]
                           ^ roundKeys[round + 2];
                     int temp3 = table0[state3 & 0xff] ^ table1[state0 >> 8 & 0xff] ^ table2[state1 >> 16 & 0xff] ^ table3[state2 >>> 24]
                           ^ roundKeys[round + 3];
                     round += 4;
                     state0 = table0[temp0 & 0xff] ^ table1[temp1 >> 8 & 0xff] ^ table2[temp2 >> 16 & 0xff] ^ table3[temp3 >>> 24]
                           ^ roundKeys[round];
                     int mixed = table0[temp1 & 0xff] ^ table1[temp2 >> 8 & 0xff] ^ table2[temp3 >> 16 & 0xff] ^ table3[temp0 >>> 24];
                     state1 = roundKeys[round + 1] ^ mixed;
                     state2 = table0[temp2 & 0xff] ^ table1[temp3 >> 8 & 0xff] ^ table2[temp0 >> 16 & 0xff] ^ table3[temp1 >>> 24]
                           ^ roundKeys[round + 2];
                     state3 = table0[temp3 & 0xff] ^ table1[temp0 >> 8 & 0xff] ^ table2[temp1 >> 16 & 0xff] ^ table3[temp2 >>> 24]
                           ^ roundKeys[round + 3];
                  }
                  // The ninth round uses keys 36 to 39. The final round, below, uses keys 40 to 43
                  // with only S-box lookups and no column mixing, reaching the last of the 44
                  // words.
                  int temp0 = table0[state0 & 0xff] ^ table1[state1 >> 8 & 0xff] ^ table2[state2 >> 16 & 0xff] ^ table3[state3 >>> 24]
                        ^ roundKeys[round];
                  int temp1 = table0[state1 & 0xff] ^ table1[state2 >> 8 & 0xff] ^ table2[state3 >> 16 & 0xff] ^ table3[state0 >>> 24]
                        ^ roundKeys[round + 1];
                  int temp2 = table0[state2 & 0xff] ^ table1[state3 >> 8 & 0xff] ^ table2[state0 >> 16 & 0xff] ^ table3[state1 >>> 24]
                        ^ roundKeys[round + 2];
                  int temp3 = table0[state3 & 0xff] ^ table1[state0 >> 8 & 0xff] ^ table2[state1 >> 16 & 0xff] ^ table3[state2 >>> 24]
                        ^ roundKeys[round + 3];
                  int lastRound = round + 4;
                  int out0 = sBox[temp0 & 0xff] & 0xff ^ (sBox[temp1 >> 8 & 0xff] & 0xff) << 8
                        ^ (sBox[temp2 >> 16 & 0xff] & 0xff) << 16 ^ sBox[temp3 >>> 24] << 24;
                  // The encrypted block replaces the state, so each group of eight characters uses
                  // the encryption of the previous group's block.
                  block0 = roundKeys[lastRound + 0] ^ out0;
                  int out1 = sBox[temp1 & 0xff] & 0xff ^ (sBox[temp2 >> 8 & 0xff] & 0xff) << 8
                        ^ (sBox[temp3 >> 16 & 0xff] & 0xff) << 16 ^ sBox[temp0 >>> 24] << 24;
                  block1 = roundKeys[lastRound + 1] ^ out1;
                  int out2 = sBox[temp2 & 0xff] & 0xff ^ (sBox[temp3 >> 8 & 0xff] & 0xff) << 8
                        ^ (sBox[temp0 >> 16 & 0xff] & 0xff) << 16 ^ sBox[temp1 >>> 24] << 24;
                  block2 = roundKeys[lastRound + 2] ^ out2;
                  int out3 = sBox[temp3 & 0xff] & 0xff ^ (sBox[temp0 >> 8 & 0xff] & 0xff) << 8
                        ^ (sBox[temp1 >> 16 & 0xff] & 0xff) << 16 ^ sBox[temp2 >>> 24] << 24;
                  block3 = roundKeys[lastRound + 3] ^ out3;
               }
               step = 0;
            } catch (Exception caught) {
               error = caught;
               break;
            }
            while (true) {
               Exception stepError;
               if (step == 0) {
                  step = 3;
                  try {
                     // Each block word serves two characters: even positions take its high 16 bits
                     // (>> 16) and odd positions take the low 16 bits that the char narrowing
                     // keeps. For example, position 5 uses the low half of block2, and position 6
                     // uses the high half of block3.
                     switch (position % 8) {
                        case 0:
                           chars[position] = (char) (block0 >> 16 ^ chars[position]);
                           break;
                        case 1:
                           chars[position] ^= block0;
                           break;
                        case 2:
                           chars[position] = (char) (block1 >> 16 ^ chars[position]);
                           break;
                        case 3:
                           chars[position] ^= block1;
                           break;
                        case 4:
                           chars[position] = (char) (block2 >> 16 ^ chars[position]);
                           break;
                        case 5:
                           chars[position] ^= block2;
                           break;
                        case 6:
                           chars[position] = (char) (block3 >> 16 ^ chars[position]);
                           break;
                        case 7:
                           chars[position] ^= block3;
                           break;
                        default:
                           break;
                     }
                  } catch (Exception caught) {
                     stepError = caught;
                     continue;
                  }
               }
               try {
                  // Advances to the next character; the outer loop sets step back to 0 before the
                  // next XOR.
                  step = position + 1;
                  position = step;
                  break;
               } catch (Exception caught) {
                  stepError = caught;
               }
            }
         }
      }
      // Builds a new String from the changed array, leaving text itself as it was. Empty input
      // skips the loop and returns an empty string.
      return new String(chars);
   }

   /**
    * Returns a fixed constant.
    */
   private static final long getSeed() {
      return 2798046943153875253L;
   }

   /**
    * Ignores its argument and returns a fixed constant.
    */
   private static final long mixSeed(long seed) {
      return -357125145176614559L;
   }
}
