/*
 * Decodes strings with a keystream from a 10-round AES-style block cipher. Its tables and expanded
 * key are computed once in initTables and cached in tables. decrypt encrypts a 128-bit state,
 * seeded from tables[6] mixed with a hash of a stack frame, to get 8 characters of keystream, then
 * feeds that output back in as the next state. Each character is XORed with 16 bits of the state,
 * so the output always has the input's length.
 */
package com.mm.androidapp;

public class StringDecryptor {

	/**
	 * Filled lazily by initTables, in order: S-box, four round tables, the 44-word expanded key
	 * and the initial state.
	 */
	private static Object[] tables;

	/**
	 * i << -s uses only the low five bits of -s, so for s = 8 this is i << 24 | i >>> 8, a right
	 * rotation by 8 bits.
	 */
	private static final int rotateRight(int i, int s) {
		return (i << -s | i >>> s);
	}

	private static final long fixedSeed(long pro) {
		return 5223831280400633966L;
	}

	private static final long magicLong() {
		return -498099070219961275L;
	}

	private static final byte[] emptyBytes(long l) {
		return new byte[] {};
	}

	/*
	 * Applies the S-box to each byte of the word; the later paths are only
	 * reached when the lookup fails.
	 */
	private static final int substituteWord(byte[] rstbox, int word) {
		int fallback = rstbox[0xE] << 16;
		try {
			return (rstbox[word & 0xFF] & 0xFF) | (rstbox[(word >> 8) & 0xFF] & 0xFF) << 8
					| (rstbox[(word >> 16) & 0xFF] & 0xFF) << 16
					| rstbox[word >> 24 & 0xFF] << 24;
		} catch (Exception e) {

		}
		try {
			return rstbox[word & 127] >> 8;
		} catch (Exception e) {

		}
		return fallback;
	}

	private static final void initTables() {

		final int test_Int[] = new int[256];
		final byte sb2ox[] = new byte[256];
		final int ArrayInt0[] = new int[256];
		final int ArrayInt1[] = new int[256];
		final int ArrayInt2[] = new int[256];
		final int ArrayInt3[] = new int[256];
		final int ArrayInt4[] = new int[30];

		final int unwound = 0x11b;

		/*
		 * Powers of the generator in GF(2^8)
		 */
		int k = 1;
		// Each step multiplies k by 3 in GF(2^8): k ^ (k << 1), with 0x11b XORed in when bit 7 was
		// set so k stays below 256. This gives 1, 3, 5, 15, 17, and so on.
		for (int i = 0; i < 256; i++) {

			test_Int[i] = k;
			k ^= (k << 1) ^ ((k >>> 7) * unwound);
		}

		/* S-box through inverse and affine transformation */
		sb2ox[0] = (byte) 0x63;
		try {
			for (int i = 0; i < 255; i++) {
				// test_Int[255 - i] is the multiplicative inverse of test_Int[i], because 3^255 =
				// 1. ik | ik << 8 turns the four shifts into byte rotations once the cast keeps
				// the low 8 bits. Zero has no inverse, which is why it gets the fixed entry above.
				int ik = test_Int[255 - i];
				int ikb = ik | (ik << 8);
				sb2ox[test_Int[i]] = (byte) (ikb ^ (ikb >> 4) ^ (ikb >> 5) ^ (ikb >> 6) ^ (ikb >> 7) ^ 0x63);
			}

			for (int t = 0; t < 256; t++) {
				// Each round-table word holds, from low byte to high, 2s, s, s and 3s for S-box
				// output s. The next three tables are that word rotated left by 8, 16 and 24 bits,
				// since x >>> -8 is x >>> 24.
				final int s = sb2ox[t] & 0xFF;
				final int s2 = (s << 1) ^ ((s >>> 7) * unwound);
				final int s3 = s2 ^ s;
				final int sbst = (s << 8) ^ ((s3 << 24) ^ (s << 16)) ^ s2;
				final int result = sbst & (~0x0);
				ArrayInt0[t] = result;

				final int l = (result << 8) | (result >>> -8);
				final int m = (result << 16) | (result >>> -16);
				final int n = (result >>> -24) | (result << 24);

				ArrayInt1[t] = l;
				ArrayInt2[t] = m;
				ArrayInt3[t] = n;
			}

			/* Compute rcon: */
			k = 1;
			// Round constants come from repeated doubling with reduction: 1, 2, 4, ..., 0x80,
			// 0x1b, 0x36. The key schedule uses only the first 10.
			for (int c = 0; c < 30; c++) {
				ArrayInt4[c] = k;
				k = (k >>> 7) * unwound ^ (k << 1);
			}
		} catch (Exception e) {
		}

		byte[] byteChain = new byte[16];
		try {
			System.arraycopy(emptyBytes(fixedSeed(magicLong()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1), 0, byteChain, 0, 8);
		} catch (Exception e) {
		} finally {
			byteChain[8] = 0;
			byteChain[9] = 0;
			byteChain[10] = 0;
			byteChain[11] = 0;
			byteChain[12] = 0;
			byteChain[13] = 0;
			byteChain[14] = 0;
			byteChain[15] = 0;
		}

		/*
		 * Key schedule
		 */
		final int[] W = new int[44];

		try {
			int off = 0;
			int index = 0;
			// Key bytes are packed little-endian, four per word, into W[0..3].
			for (; off < 16; off += 4, index++) {
				W[index] = (((byteChain[off] & 0xFF)) | ((byteChain[off + 1] & 0xFF) << 8)
						| ((byteChain[off + 2] & 0xFF) << 16) | ((byteChain[off + 3]) << 24));
			}
		} catch (Exception e) {
		}
		try {
			for (int __a = 4; __a < 44; __a++) {
				// (n >> 2) * 4 + (n & 3) equals n, so this reads W[__a - 1], and the store below
				// writes W[__a] from W[__a - 4]. Every fourth word is rotated, substituted and
				// XORed with a round constant; __a = 4 to 40 uses rcon[0..9].
				int temp = W[((__a - 1) >> 2) * 4 + (__a - 1 & 3)]; // W[i-1];
				if (__a % 4 == 0) {
					temp = substituteWord(sb2ox, rotateRight(temp, 8)) ^ ArrayInt4[(__a / 4) - 1];
				}
				W[(__a >> 2) * 4 + (__a & 3)] = W[((__a - 4) >> 2) * 4 + (__a - 4 & 3)] ^ temp;
			}
		} catch (Exception e) {
		}

		tables = new Object[] { sb2ox, ArrayInt0, ArrayInt1, ArrayInt2,
				ArrayInt3, W,
				new int[] { 0, 0, 0, 0 } };
	}

	public static final String decrypt(String str) {
		if (tables == null) {
			initTables();
		}
		// The keystream depends on the calling class and method name.
		StackTraceElement[] sta = Thread.currentThread().getStackTrace();
		// Frame 3's class and method names are concatenated and hashed. The same input therefore
		// gives a different result if the call moves to another method or class, including an
		// inner or anonymous class.
		int proKey = (sta[3].getClassName() + sta[3].getMethodName()).hashCode();

		int k00 = (((int[]) tables[6])[0]) ^ proKey;
		int k11 = (((int[]) tables[6])[1]) ^ proKey;
		int k22 = (((int[]) tables[6])[2]) ^ proKey;
		int k33 = (((int[]) tables[6])[3]) ^ proKey;

		// The locals ArrayInt1 to ArrayInt4 hold tables[1..4], which initTables filled from its
		// own ArrayInt0 to ArrayInt3.
		int[] W = (int[]) tables[5];

		int[] ArrayInt1 = (int[]) tables[1];
		int[] ArrayInt2 = (int[]) tables[2];
		int[] ArrayInt3 = (int[]) tables[3];
		int[] ArrayInt4 = (int[]) tables[4];

		byte[] sb2ox = (byte[]) tables[0];

		char[] plainText = str.toCharArray();
		for (int i = 0, max = plainText.length; i < max; ++i) {
			// A new block is made before characters 0, 8, 16 and so on: the current k00..k33 are
			// encrypted, and the result replaces them.
			if (i % 8 == 0) {
				try {
					int t0 = k00 ^ W[0];
					int t1 = k11 ^ W[1];
					int t2 = k22 ^ W[2];
					int t3 = (W[3] ^ k33);

					// Each loop pass does two rounds and advances r by 8. Passes at r = 4, 12, 20
					// and 28 give 8 rounds, the round after the loop uses W[36..39] and the S-box
					// round uses W[40..43], 10 rounds in all.
					int r = 4;
					for (; r < 36; r += 4) {
						int u0 = ArrayInt1[t0 & 0xFF] ^ ArrayInt2[t1 >> 8 & 0xFF] ^ ArrayInt3[t2 >> 16 & 0xFF]
								^ ArrayInt4[t3 >>> 24] ^ W[r];
						int u1 = ArrayInt1[t1 & 0xFF] ^ ArrayInt2[t2 >> 8 & 0xFF] ^ ArrayInt3[t3 >> 16 & 0xFF]
								^ ArrayInt4[t0 >>> 24] ^ W[r + 1];
						int u2 = ArrayInt1[t2 & 0xFF] ^ ArrayInt2[t3 >> 8 & 0xFF] ^ ArrayInt3[t0 >> 16 & 0xFF]
								^ ArrayInt4[t1 >>> 24] ^ W[r + 2];
						int u3 = ArrayInt1[t3 & 0xFF] ^ ArrayInt2[t0 >> 8 & 0xFF] ^ ArrayInt3[t1 >> 16 & 0xFF]
								^ ArrayInt4[t2 >>> 24] ^ W[r + 3];

						r += 4;

						t0 = ArrayInt1[u0 & 0xFF] ^ ArrayInt2[u1 >> 8 & 0xFF] ^ ArrayInt3[u2 >> 16 & 0xFF]
								^ ArrayInt4[u3 >>> 24] ^ W[r];
						t1 = ArrayInt1[u1 & 0xFF] ^ ArrayInt2[u2 >> 8 & 0xFF] ^ ArrayInt3[u3 >> 16 & 0xFF]
								^ ArrayInt4[u0 >>> 24] ^ W[r + 1];
						t2 = ArrayInt1[u2 & 0xFF] ^ ArrayInt2[u3 >> 8 & 0xFF] ^ ArrayInt3[u0 >> 16 & 0xFF]
								^ ArrayInt4[u1 >>> 24] ^ W[r + 2];
						t3 = ArrayInt1[u3 & 0xFF] ^ ArrayInt2[u0 >> 8 & 0xFF] ^ ArrayInt3[u1 >> 16 & 0xFF]
								^ ArrayInt4[u2 >>> 24] ^ W[r + 3];
					}

					int u0 = ArrayInt1[t0 & 0xFF] ^ ArrayInt2[t1 >> 8 & 0xFF] ^ ArrayInt3[t2 >> 16 & 0xFF]
							^ ArrayInt4[t3 >>> 24] ^ W[r];
					int u1 = ArrayInt1[t1 & 0xFF] ^ ArrayInt2[t2 >> 8 & 0xFF] ^ ArrayInt3[t3 >> 16 & 0xFF]
							^ ArrayInt4[t0 >>> 24] ^ W[r + 1];
					int u2 = ArrayInt1[t2 & 0xFF] ^ ArrayInt2[t3 >> 8 & 0xFF] ^ ArrayInt3[t0 >> 16 & 0xFF]
							^ ArrayInt4[t1 >>> 24] ^ W[r + 2];
					int u3 = ArrayInt1[t3 & 0xFF] ^ ArrayInt2[t0 >> 8 & 0xFF] ^ ArrayInt3[t1 >> 16 & 0xFF]
							^ ArrayInt4[t2 >>> 24] ^ W[r + 3];

					r += 4;

					k00 = ((sb2ox[u0 & 0xFF] & 0xFF) ^ (sb2ox[u1 >> 8 & 0xFF] & 0xFF) << 8
							^ (sb2ox[u2 >> 16 & 0xFF] & 0xFF) << 16 ^ sb2ox[u3 >>> 24] << 24)
							^ W[r + 0];
					k11 = ((sb2ox[u1 & 0xFF] & 0xFF) ^ (sb2ox[u2 >> 8 & 0xFF] & 0xFF) << 8
							^ (sb2ox[u3 >> 16 & 0xFF] & 0xFF) << 16 ^ sb2ox[u0 >>> 24] << 24)
							^ W[r + 1];
					k22 = ((sb2ox[u2 & 0xFF] & 0xFF) ^ (sb2ox[u3 >> 8 & 0xFF] & 0xFF) << 8
							^ (sb2ox[u0 >> 16 & 0xFF] & 0xFF) << 16 ^ sb2ox[u1 >>> 24] << 24)
							^ W[r + 2];
					k33 = ((sb2ox[u3 & 0xFF] & 0xFF) ^ (sb2ox[u0 >> 8 & 0xFF] & 0xFF) << 8
							^ (sb2ox[u1 >> 16 & 0xFF] & 0xFF) << 16 ^ sb2ox[u2 >>> 24] << 24)
							^ W[r + 3];
				} catch (Exception e) {
					// On any exception the loop stops, and characters from i onward are returned
					// unchanged.
					break;
				}
			}
			// Even positions take the high 16 bits of a state word and odd positions the low 16,
			// because the compound ^= narrows to char. For example, character 10 uses k11 >> 16
			// from the second block.
			switch (i % 8) {
			case 0:
				plainText[i] = (char) (plainText[i] ^ (k00 >> 16));
				break;
			case 1:
				plainText[i] ^= k00;
				break;
			case 2:
				plainText[i] = (char) (plainText[i] ^ (k11 >> 16));
				break;
			case 3:
				plainText[i] ^= k11;
				break;
			case 4:
				plainText[i] = (char) (plainText[i] ^ (k22 >> 16));
				break;
			case 5:
				plainText[i] ^= k22;
				break;
			case 6:
				plainText[i] = (char) (plainText[i] ^ (k33 >> 16));
				break;
			case 7:
				plainText[i] ^= k33;
				break;
			}
		}
		return new String(plainText);
	}
}
