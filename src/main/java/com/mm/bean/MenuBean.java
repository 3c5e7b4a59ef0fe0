/*
 * Holds a menu entry's selection flag, icon and text through plain accessors, and nests
 * GoogleLocation, which XORs a char array with an AES-128 key stream. The S-box, T-tables and
 * round keys are built by initTables on the first decode call and kept in the static tables array.
 * The first input block mixes seed words with a hash of the calling method's class and name, so
 * identical input gives different output from different callers.
 */
package com.mm.bean;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class MenuBean implements Serializable{
	public boolean getIs() {
		return is;
	}
	public void setIs(boolean selected) {
		this.is = selected;
	}
	/**
	 * Selection flag read by getIs and written by setIs; false until set.
	 */
	boolean is;
	public Drawable getMenuicon() {
		return icon;
	}
	public void setMenuicon(Drawable icon) {
		this.icon = icon;
	}
	Drawable icon;
	public String getMenutext() {
		return menutext;
	}
	public void setMenutext(String menutext) {
		this.menutext = menutext;
	}
	String menutext;
	/**
	 * Every member besides decode is private and is reached only through initTables.
	 */
	static class GoogleLocation {

	    /**
	     * Each char of s is XORed with 16 bits of key stream; since XOR is its own inverse, a
	     * second pass from the same caller restores the input. s must be non-null, as toCharArray
	     * runs outside the try.
	     */
	    static final String decode(String s) {
	        // The first call builds the tables, and later calls reuse the same static array.
	        if (tables == null)
	            initTables();
	        StackTraceElement trace[] = Thread.currentThread().getStackTrace();
	        // the caller's class and method name are mixed into the key stream
	        int hash = (new StringBuilder(String.valueOf(trace[3].getClassName()))).append(trace[3].getMethodName()).toString().hashCode();
	        // XORing each of the four seed words with the caller hash gives the first block
	        // k0..k3.
	        int seed[] = (int[]) tables[6];
	        int k0 = hash ^ seed[0];
	        int k1 = hash ^ seed[1];
	        int k2 = hash ^ seed[2];
	        int k3 = hash ^ seed[3];
	        // Slot 0 is the S-box, slots 1-4 the T-tables and slot 5 the 44 round keys, the order
	        // in which initTables stores them.
	        int roundKeys[] = (int[]) tables[5];
	        int te0[] = (int[]) tables[1];
	        int te1[] = (int[]) tables[2];
	        int te2[] = (int[]) tables[3];
	        int te3[] = (int[]) tables[4];
	        byte sbox[] = (byte[]) tables[0];
	        char ac[] = s.toCharArray();
	        try {
	            int length = ac.length;
	            for (int j = 0; j < length; j++) {
	                // a new block of key stream every 8 characters
	                if (j % 8 == 0) {
	                    // k0..k3 hold the previous block's output, so each block encrypts the last
	                    // one in output-feedback style. XOR with round keys 0-3 is the initial
	                    // AddRoundKey.
	                    int s0 = k0 ^ roundKeys[0];
	                    int s1 = k1 ^ roundKeys[1];
	                    int s2 = k2 ^ roundKeys[2];
	                    int s3 = roundKeys[3] ^ k3;
	                    int round;
	                    // Each pass runs two rounds, moving between s and t. Passes use keys 4/8,
	                    // 12/16, 20/24 and 28/32, which gives eight rounds and leaves round at 36.
	                    for (round = 4; round < 36; round += 4) {
	                        // Each word takes one byte from each state word through the T-tables,
	                        // which fold SubBytes, ShiftRows and MixColumns into lookups. te3
	                        // reads the top byte with >>>, so it needs no mask.
	                        int t0 = te0[s0 & 0xff] ^ te1[s1 >> 8 & 0xff] ^ te2[s2 >> 16 & 0xff] ^ te3[s3 >>> 24] ^ roundKeys[round];
	                        int t1 = te0[s1 & 0xff] ^ te1[s2 >> 8 & 0xff] ^ te2[s3 >> 16 & 0xff] ^ te3[s0 >>> 24] ^ roundKeys[round + 1];
	                        int t2 = te0[s2 & 0xff] ^ te1[s3 >> 8 & 0xff] ^ te2[s0 >> 16 & 0xff] ^ te3[s1 >>> 24] ^ roundKeys[round + 2];
	                        int t3 = te0[s3 & 0xff] ^ te1[s0 >> 8 & 0xff] ^ te2[s1 >> 16 & 0xff] ^ te3[s2 >>> 24] ^ roundKeys[round + 3];
	                        round += 4;
	                        s0 = te0[t0 & 0xff] ^ te1[t1 >> 8 & 0xff] ^ te2[t2 >> 16 & 0xff] ^ te3[t3 >>> 24] ^ roundKeys[round];
	                        s1 = te0[t1 & 0xff] ^ te1[t2 >> 8 & 0xff] ^ te2[t3 >> 16 & 0xff] ^ te3[t0 >>> 24] ^ roundKeys[round + 1];
	                        s2 = te0[t2 & 0xff] ^ te1[t3 >> 8 & 0xff] ^ te2[t0 >> 16 & 0xff] ^ te3[t1 >>> 24] ^ roundKeys[round + 2];
	                        s3 = te0[t3 & 0xff] ^ te1[t0 >> 8 & 0xff] ^ te2[t1 >> 16 & 0xff] ^ te3[t2 >>> 24] ^ roundKeys[round + 3];
	                    }
	                    // The ninth round uses keys 36-39. The tenth round skips MixColumns, so it
	                    // uses the plain S-box and keys 40-43.
	                    int t0 = te0[s0 & 0xff] ^ te1[s1 >> 8 & 0xff] ^ te2[s2 >> 16 & 0xff] ^ te3[s3 >>> 24] ^ roundKeys[round];
	                    int t1 = te0[s1 & 0xff] ^ te1[s2 >> 8 & 0xff] ^ te2[s3 >> 16 & 0xff] ^ te3[s0 >>> 24] ^ roundKeys[round + 1];
	                    int t2 = te0[s2 & 0xff] ^ te1[s3 >> 8 & 0xff] ^ te2[s0 >> 16 & 0xff] ^ te3[s1 >>> 24] ^ roundKeys[round + 2];
	                    int t3 = te0[s3 & 0xff] ^ te1[s0 >> 8 & 0xff] ^ te2[s1 >> 16 & 0xff] ^ te3[s2 >>> 24] ^ roundKeys[round + 3];
	                    int last = round + 4;
	                    // Every S-box byte is masked except the top one, whose sign bits the shift
	                    // by 24 pushes out.
	                    k0 = roundKeys[last + 0] ^ (sbox[t0 & 0xff] & 0xff ^ (sbox[t1 >> 8 & 0xff] & 0xff) << 8
	                            ^ (sbox[t2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t3 >>> 24] << 24);
	                    k1 = roundKeys[last + 1] ^ (sbox[t1 & 0xff] & 0xff ^ (sbox[t2 >> 8 & 0xff] & 0xff) << 8
	                            ^ (sbox[t3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t0 >>> 24] << 24);
	                    k2 = roundKeys[last + 2] ^ (sbox[t2 & 0xff] & 0xff ^ (sbox[t3 >> 8 & 0xff] & 0xff) << 8
	                            ^ (sbox[t0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t1 >>> 24] << 24);
	                    k3 = roundKeys[last + 3] ^ (sbox[t3 & 0xff] & 0xff ^ (sbox[t0 >> 8 & 0xff] & 0xff) << 8
	                            ^ (sbox[t1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[t2 >>> 24] << 24);
	                }
	                try {
	                    // Each key word covers two chars: even positions take its high 16 bits and
	                    // odd positions its low 16, both truncated to char. Example: j=9 is
	                    // position 1 of the second block, so it uses the low half of the new k0.
	                    switch (j % 8) {
	                        case 0:
	                            ac[j] = (char) (k0 >> 16 ^ ac[j]);
	                            break;

	                        case 1:
	                            ac[j] ^= k0;
	                            break;

	                        case 2:
	                            ac[j] = (char) (k1 >> 16 ^ ac[j]);
	                            break;

	                        case 3:
	                            ac[j] ^= k1;
	                            break;

	                        case 4:
	                            ac[j] = (char) (k2 >> 16 ^ ac[j]);
	                            break;

	                        case 5:
	                            ac[j] ^= k2;
	                            break;

	                        case 6:
	                            ac[j] = (char) (k3 >> 16 ^ ac[j]);
	                            break;

	                        case 7:
	                            ac[j] ^= k3;
	                            break;

	                        default:
	                            break;
	                    }
	                } catch (Exception exception) {
	                    // leave this character as it is
	                }
	            }
	        } catch (Exception exception) {
	            // return what has been decoded so far
	        }
	        return new String(ac);
	    }

	    private static final long baseKey() {
	        return -5134720418826443050L;
	    }

	    private static final long deriveKey(long l) {
	        return 873905751237588170L;
	    }

	    /**
	     * Java masks int shift counts to five bits, so value << -distance shifts left by 32 -
	     * distance; for distance 8 this is value >>> 8 | value << 24. On little-endian key words
	     * this acts as RotWord.
	     */
	    private static final int rotateRight(int value, int distance) {
	        return value >>> distance | value << -distance;
	    }

	    /**
	     * Applies the S-box to each byte of word, the SubWord step of key expansion.
	     */
	    private static final int substituteWord(byte sbox[], int word) {
	        int result = sbox[14] << 16;
	        try {
	            int low = sbox[word & 0xff] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8 | (sbox[word >> 16 & 0xff] & 0xff) << 16;
	            result = sbox[word >> 24 & 0xff] << 24 | low;
	            return result;
	        } catch (Exception exception) {
	        }
	        try {
	            return sbox[word & 0x7f] >> 8;
	        } catch (Exception exception) {
	        }
	        return result;
	    }

	    private static final void initTables()
	    {
	        // powers[i] becomes 3 to the power i in GF(2^8). Each step XORs value with its doubled
	        // form, and (value >>> 7) * 283 reduces by the AES polynomial when bit 7 was set.
	        // Example: 1, 3, 5, 15, 17.
	        int powers[] = new int[256];
	        byte sbox[] = new byte[256];
	        int te0[] = new int[256];
	        int te1[] = new int[256];
	        int te2[] = new int[256];
	        int te3[] = new int[256];
	        int rcon[] = new int[30];
	        int value = 1;
	        for (int i = 0; i < 256; i++)
	        {
	            powers[i] = value;
	            value ^= value << 1 ^ (value >>> 7) * 283;
	        }
	        // Zero has no inverse, so its entry is set directly to the affine constant 0x63.
	        sbox[0] = 99;
	        try
	        {
	            for (int i = 0; i < 255; i++)
	            {
	                // 3 has order 255, so 3^(255-i) inverts 3^i. ORing in a copy shifted left by 8
	                // turns the right shifts into byte rotations. Example: i=0 gives inverse 1 and
	                // x=257, and 257^16^8^4^2^0x63 cast to byte is 0x7C, so sbox[1]=0x7C.
	                int inverse = powers[255 - i];
	                int x = inverse | inverse << 8;
	                sbox[powers[i]] = (byte) (x ^ (x >> 4 ^ x >> 5 ^ x >> 6 ^ x >> 7) ^ 0x63);
	            }
	            for (int i = 0; i < 256; i++)
	            {
	                // Each te0 word packs 2·b, b, b and 3·b from the low byte up, one MixColumns
	                // column. te1-te3 are that word rotated left by 8, 16 and 24 bits.
	                int b = sbox[i] & 0xff;
	                int doubled = b << 1 ^ (b >>> 7) * 283;
	                int word = (b << 8 ^ ((b ^ doubled) << 24 ^ b << 16) ^ doubled) & ~0;
	                te0[i] = word;
	                te1[i] = word << 8 | word >>> -8;
	                te2[i] = word << 16 | word >>> -16;
	                te3[i] = word >>> -24 | word << 24;
	            }
	            // rcon[i] is 2^i in the same field: 1, 2, 4, ..., 0x80, 0x1B, 0x36. Only entries
	            // 0-9 are read.
	            int r = 1;
	            for (int i = 0; i < 30; i++)
	            {
	                rcon[i] = r;
	                r = (r >>> 7) * 283 ^ r << 1;
	            }
	        }
	        catch (Exception exception)
	        {
	            // keep the tables built so far
	        }
	        byte key[] = new byte[16];
	        try
	        {
	            // Shift and mask bind tighter than ^, so the time term is ((Long.MAX_VALUE - now)
	            // >> 63) & 1. That is 0 for any non-negative time, leaving the derived key
	            // unchanged.
	            System.arraycopy(toBytes(deriveKey(baseKey()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
	        }
	        catch (Exception exception)
	        {
	            // the first 8 key bytes stay zero
	        }
	        finally
	        {
	            // placeholder key bytes
	            key[8] = 0;
	            key[9] = 0;
	            key[10] = 0;
	            key[11] = 0;
	            key[12] = 0;
	            key[13] = 0;
	            key[14] = 0;
	            key[15] = 0;
	        }
	        int roundKeys[] = new int[44];
	        try
	        {
	            // Packs the 16 key bytes little-endian into roundKeys[0..3]; for word 0-3 the
	            // index expression reduces to word.
	            for (int word = 0, offset = 0; offset < 16; word++, offset += 4)
	            {
	                roundKeys[((word >> 2) * 4 + word) & 3] = key[offset] & 0xff | (key[offset + 1] & 0xff) << 8
	                        | (key[offset + 2] & 0xff) << 16 | key[offset + 3] << 24;
	            }
	        }
	        catch (Exception exception)
	        {
	        }
	        try
	        {
	            // Each word is the previous word XORed with the word four back, and every fourth
	            // word first passes through RotWord, SubWord and a round constant. Example: i=4
	            // uses roundKeys[3], rcon[0]=1 and roundKeys[0].
	            for (int i = 4; i < 44; i++)
	            {
	                int temp = roundKeys[(i - 1 >> 2) * 4 + (i - 1 & 3)];
	                if (i % 4 == 0)
	                    temp = substituteWord(sbox, rotateRight(temp, 8)) ^ rcon[i / 4 - 1];
	                roundKeys[(i >> 2) * 4 + (i & 3)] = temp ^ roundKeys[(i - 4 >> 2) * 4 + (i - 4 & 3)];
	            }
	        }
	        catch (Exception exception)
	        {
	        }
	        // placeholder seed words
	        tables = new Object[] {sbox, te0, te1, te2, te3, roundKeys, new int[] {0, 0, 0, 0}};
	    }

	    private static final byte[] toBytes(long l)
	    {
	        return new byte[] {};
	    }

	    /**
	     * Fixed slot order: S-box, te0-te3, round keys, seed words. It is null until the first
	     * decode.
	     */
	    private static Object tables[];
	}
}
