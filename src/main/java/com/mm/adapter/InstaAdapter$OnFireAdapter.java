/*
 * Turns an encoded string back into text by XORing each char with a key stream from AES-128 run in
 * output-feedback fashion. On first call decryptString builds the S-box, four T-tables and the
 * 44-word expanded key, then keeps them in cipherTables for later calls. The starting state mixes
 * a hash of the caller's class and method into a four-word seed. Every eight chars that state is
 * encrypted again, and its four words supply 16 bits for each char. The operation is a plain XOR,
 * so running it twice from the same call site gives back the input.
 */
package com.mm.adapter;

public class InstaAdapter$OnFireAdapter {
	/**
	 * Holds S, TE0 to TE3, the expanded key w and the four-word seed at indexes 0 to 6, which
	 * decryptString reads back by position; it stays null until first use.
	 */
	private static Object[] cipherTables;

	// Builds the AES S-box, T-tables and round keys used by decryptString
	private static final void initTables() {
		final int[] E = new int[256];
		final byte[] S = new byte[256];
		final int[] TE0 = new int[256];
		final int[] TE1 = new int[256];
		final int[] TE2 = new int[256];
		final int[] TE3 = new int[256];
		final int[] rcon = new int[30];
		int x = 1;
		for (int i = 0; i < 256; i++) {
			E[i] = x;
			// Multiplies x by 3 in the AES field: x << 1 with 283 XORed in when bit 7 was set is
			// doubling reduced by x^8+x^4+x^3+x+1, so E[i] is 3 to the power i.
			x ^= x << 1 ^ (x >>> 7) * 283;
		}
		// Zero has no field inverse, so its entry is set directly and the loop fills the other
		// 255.
		S[0] = 99;
		for (int i = 0; i < 255; i++) {
			// E[255 - i] is the inverse of E[i] because 3 to the power 255 is 1; doubling q into y
			// makes the right shifts by 4 to 7 act as byte rotations for the affine step.
			final int q = E[255 - i];
			final int y = q | (q << 8);
			S[E[i]] = (byte) (y ^ (y >> 4 ^ y >> 5 ^ y >> 6 ^ y >> 7) ^ 0x63);
		}
		for (int i = 0; i < 256; i++) {
			final int s = S[i] & 0xff;
			final int s2 = (s << 1) ^ ((s >>> 7) * 283);
			// Packs the column (2s, s, s, 3s) into one word, lowest byte first.
			final int x4 = (s << 8 ^ ((s2 ^ s) << 24 ^ s << 16) ^ s2) & ~0;
			TE0[i] = x4;
			// Java masks int shift counts to five bits, so >>> -8 means >>> 24, and these lines
			// rotate x4 left by 8, 16 and 24 bits.
			TE1[i] = (x4 << 8) | (x4 >>> -8);
			TE2[i] = (x4 << 16) | (x4 >>> -16);
			TE3[i] = (x4 >>> -24) | (x4 << 24);
		}
		x = 1;
		// Only ten constants are read: the schedule indexes rcon with index / 4 - 1 for index 4
		// through 40 in steps of 4, giving 0 to 9.
		for (int i = 0; i < 30; i++) {
			rcon[i] = x;
			x = ((x >>> 7) * 283) ^ (x << 1);
		}
		final byte[] key = new byte[16];
		try {
			System.arraycopy(emptyKey(mixSeed(magicValue()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, key, 0, 8);
		} catch (Exception e) {
			// emptyKey yields an empty array, so the copy fails and the first half of the key stays zero
		}
		// key bytes 8..15 (placeholder values)
		key[8] = 0;
		key[9] = 0;
		key[10] = 0;
		key[11] = 0;
		key[12] = 0;
		key[13] = 0;
		key[14] = 0;
		key[15] = 0;
		final int[] w = new int[44];
		for (int index = 0, offset = 0; offset < 16; index++, offset += 4) {
			// Loads words lowest byte first. Because + binds tighter than &, the index works out
			// to index itself for 0 to 3, and the top byte needs no mask since its sign bits shift
			// out.
			w[(index >> 2) * 4 + index & 3] = (key[offset] & 0xff) | ((key[offset + 1] & 0xff) << 8) | ((key[offset + 2] & 0xff) << 16) | (key[offset + 3] << 24);
		}
		// Each of the 40 further words is the word four back XORed with the previous word, which
		// is transformed first at every fourth position.
		for (int index = 4; index < 44; index++) {
			int temp = w[(index - 1 >> 2) * 4 + (index - 1 & 3)];
			if (index % 4 == 0) {
				// With bytes stored lowest first, rotating right by 8 is the AES RotWord step.
				temp = subWord(S, rotateRight(temp, 8)) ^ rcon[index / 4 - 1];
			}
			w[(index >> 2) * 4 + (index & 3)] = temp ^ w[(index - 4 >> 2) * 4 + (index - 4 & 3)];
		}
		// initial state seed (placeholder values)
		cipherTables = new Object[]{S, TE0, TE1, TE2, TE3, w, new int[] {0, 0, 0, 0}};
	}
	private static final int rotateRight(int x, int j) {

		// As in the T-tables, x << -j shifts left by 32 - j, which makes this a right rotation for
		// j from 1 to 31.
		return ((x >>> j) | (x << -j));
	}
	// The key stream is seeded from the class and method name of the caller
	static final String decryptString(String cipherText) {

		if (cipherTables == null) {
			initTables();
		}
		final Object[] T = cipherTables;
		final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		// The frame index is fixed at 3, so moving a call into another method or routing it
		// through a helper changes cc and so the output.
		final int cc = (stack[3].getClassName() + stack[3].getMethodName()).hashCode();
		int s0 = cc ^ ((int[]) T[6])[0], s1 = cc ^ ((int[]) T[6])[1], s2 = cc ^ ((int[]) T[6])[2], s3 = cc ^ ((int[]) T[6])[3];
		final int[] w = (int[]) T[5], t0 = (int[]) T[1], t1 = (int[]) T[2], t2 = (int[]) T[3], t3 = (int[]) T[4];
		final byte[] S = (byte[]) T[0];
		// toCharArray throws NullPointerException on null input; this copy is changed in place and
		// becomes the result.
		final char[] txt = cipherText.toCharArray();
		for (int i = 0; i < txt.length; i++) {
			// A new 128-bit block is needed every eight chars, since each char consumes 16 of its
			// bits.
			if (i % 8 == 0) {
				final int[] we = w;
				int _s0 = s0 ^ we[0];
				int _s1 = s1 ^ we[1];
				int _s2 = s2 ^ we[2];
				int _s3 = s3 ^ we[3];
				int k, _t0, _t1, _t2, _t3;
				// Each pass runs two rounds, at k and k + 4. Since w.length - 8 is 36, the loop
				// covers round keys 4 to 32 and leaves round 36 and the final round at 40 to the
				// code below.
				for (k = 4; k < w.length - 8; k += 4) {
					_t0 = t0[_s0 & 0xff] ^ t1[(_s1 >> 8) & 0xff] ^ t2[(_s2 >> 16) & 0xff] ^ t3[_s3 >>> 24] ^ we[k];
					_t1 = t0[_s1 & 0xff] ^ t1[(_s2 >> 8) & 0xff] ^ t2[(_s3 >> 16) & 0xff] ^ t3[_s0 >>> 24] ^ we[k + 1];
					_t2 = t0[_s2 & 0xff] ^ t1[(_s3 >> 8) & 0xff] ^ t2[(_s0 >> 16) & 0xff] ^ t3[_s1 >>> 24] ^ we[k + 2];
					_t3 = t0[_s3 & 0xff] ^ t1[(_s0 >> 8) & 0xff] ^ t2[(_s1 >> 16) & 0xff] ^ t3[_s2 >>> 24] ^ we[k + 3];
					k += 4;
					_s0 = t0[_t0 & 0xff] ^ t1[(_t1 >> 8) & 0xff] ^ t2[(_t2 >> 16) & 0xff] ^ t3[_t3 >>> 24] ^ we[k];
					_s1 = t0[_t1 & 0xff] ^ t1[(_t2 >> 8) & 0xff] ^ t2[(_t3 >> 16) & 0xff] ^ t3[_t0 >>> 24] ^ we[k + 1];
					_s2 = t0[_t2 & 0xff] ^ t1[(_t3 >> 8) & 0xff] ^ t2[(_t0 >> 16) & 0xff] ^ t3[_t1 >>> 24] ^ we[k + 2];
					_s3 = t0[_t3 & 0xff] ^ t1[(_t0 >> 8) & 0xff] ^ t2[(_t1 >> 16) & 0xff] ^ t3[_t2 >>> 24] ^ we[k + 3];
				}
				_t0 = t0[_s0 & 0xff] ^ t1[(_s1 >> 8) & 0xff] ^ t2[(_s2 >> 16) & 0xff] ^ t3[_s3 >>> 24] ^ we[k];
				_t1 = t0[_s1 & 0xff] ^ t1[(_s2 >> 8) & 0xff] ^ t2[(_s3 >> 16) & 0xff] ^ t3[_s0 >>> 24] ^ we[k + 1];
				_t2 = t0[_s2 & 0xff] ^ t1[(_s3 >> 8) & 0xff] ^ t2[(_s0 >> 16) & 0xff] ^ t3[_s1 >>> 24] ^ we[k + 2];
				_t3 = t0[_s3 & 0xff] ^ t1[(_s0 >> 8) & 0xff] ^ t2[(_s1 >> 16) & 0xff] ^ t3[_s2 >>> 24] ^ we[k + 3];
				k += 4;
				// The last round uses the S-box alone, with no column mixing. Its output replaces
				// the state, so each block is the encryption of the one before it.
				s0 = ((S[_t0 & 0xff]) & 0xff) ^ (((S[(_t1 >> 8) & 0xff]) & 0xff) << 8) ^ (((S[(_t2 >> 16) & 0xff]) & 0xff) << 16) ^ ((S[_t3 >>> 24] << 24) ^ we[k]);
				s1 = ((S[_t1 & 0xff]) & 0xff) ^ (((S[(_t2 >> 8) & 0xff]) & 0xff) << 8) ^ (((S[(_t3 >> 16) & 0xff]) & 0xff) << 16) ^ ((S[_t0 >>> 24] << 24) ^ we[k + 1]);
				s2 = ((S[_t2 & 0xff]) & 0xff) ^ (((S[(_t3 >> 8) & 0xff]) & 0xff) << 8) ^ (((S[(_t0 >> 16) & 0xff]) & 0xff) << 16) ^ ((S[_t1 >>> 24] << 24) ^ we[k + 2]);
				s3 = ((((S[_t3 & 0xff]) & 0xff)) ^ (((S[(_t0 >> 8) & 0xff]) & 0xff) << 8) ^ (((S[(_t1 >> 16) & 0xff]) & 0xff) << 16) ^ ((S[_t2 >>> 24] << 24) ^ we[k + 3]));
			}
			// Even positions take the high 16 bits of a state word and odd positions the low 16,
			// and the compound XOR narrows back to char; for i = 9 it is the low half of s0 in the
			// second block.
			switch (i % 8) {
				case 0:
					txt[i] ^= s0 >> 16;
					break;
				case 1:
					txt[i] ^= s0;
					break;
				case 2:
					txt[i] ^= s1 >> 16;
					break;
				case 3:
					txt[i] ^= s1;
					break;
				case 4:
					txt[i] ^= s2 >> 16;
					break;
				case 5:
					txt[i] ^= s2;
					break;
				case 6:
					txt[i] ^= s3 >> 16;
					break;
				case 7:
					txt[i] ^= s3;
					break;
			}
		}
		return new String(txt);

	}
	private static final long mixSeed(long a) {
		return 5850438422169387988L;
	}
	private static final byte[] emptyKey(final long m) {
		return new byte[]{};
	}
	private static final int subWord(final byte[] sbox, int a) {
		// The top byte is left unmasked because its sign-extended bits shift out past bit 31.
		return (sbox[(a & 0xff)] & 0xff) | ((sbox[(a >> 8) & 0xff] & 0xff) << 8) | ((sbox[(a >> 16) & 0xff] & 0xff) << 16) | (sbox[(a >> 24) & 0xff] << 24);
	}
	private static final long magicValue() {
		return -4056815069715210442L;
	}
}
