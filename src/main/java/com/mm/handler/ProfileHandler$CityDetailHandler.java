/*
 * Produces a string whose UTF-16 characters are XORed with a key stream from an AES-128 style
 * cipher. initTables fills the shared cipherTables array once with the S-box, four round tables,
 * the 44-word expanded key and four starting words, and decryptString reads those entries by fixed
 * index. The first block mixes in the hash of a class and method name taken from the stack trace,
 * and every later block is the encryption of the one before.
 */
package com.mm.handler;

public class ProfileHandler$CityDetailHandler {
	// Builds the AES lookup tables and the expanded key used by decryptString
	static private final void initTables() {
		final int[] RoundCon = new int[30];
		final byte[] Sbox = new byte[256];
		final int[] T0 = new int[256];
		final int[] T1 = new int[256];
		final int[] T2 = new int[256];
		final int[] T3 = new int[256];
		final int[] S = new int[256];

		// S holds successive powers of 3 in the AES field: x ^= xtime(x) multiplies by 3 with the
		// 283 reduction, giving 1, 3, 5, 15 and so on.
		for (int i = 0, x = 1; i < 256; i++) {
			S[i] = x;
			x ^= (x << 1) ^ ((x >>> 7) * 283);
		}

		// Zero has no inverse, so its entry is set apart; the loop pairs S[i] with S[255 - i], its
		// inverse, and applies the affine map with XOR constant 0x63.
		Sbox[0] = 0x63;
		try {
			for (int i = 0; i < 255; i++) {
				final int X = S[255 - i];
				final int Z = X | (X << 8);
				final int XX = S[i];
				Sbox[XX] = (byte) (Z ^ ((Z >> 4) ^ (Z >> 5) ^ (Z >> 6) ^ (Z >> 7)) ^ 0x63);
			}
			for (int i = 0; i < 256; i++) {
				final int s = Sbox[i] & 0xff;
				// XX is s times 2 in the field; Z packs 2s, s, s and 3s from low byte to high, and
				// T1 to T3 are the same word rotated left by 8, 16 and 24 bits.
				final int XX = s << 1 ^ (s >>> 7) * 283;
				final int Z = s << 8 ^ s << 16 ^ (s ^ XX) << 24 ^ XX;
				T0[i] = Z & ~0;
				T1[i] = Z << 8 | Z >>> 24;
				T2[i] = Z << 16 | Z >>> 16;
				T3[i] = Z << 24 | Z >>> 8;
			}
			// Round constants start at 1 and double in the field; key expansion reads only the
			// first ten.
			for (int i = 0, j = 1; i < 30; i++) {
				RoundCon[i] = j;
				j = (j >>> 7) * 283 ^ j << 1;
			}
		} catch (Exception e) {
			// continue with the tables built so far
		}
		final byte[] Key = new byte[16];
		try {
			// longToBytes returns an empty array, so the copy fails and the first eight key bytes stay zero
			System.arraycopy(longToBytes(mixSeed(seedValue()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63 & 1L), 0, Key, 0, 8);
		} catch (Exception e) {
			// the lower half of the key is left as is
		} finally {
			// upper half of the key (placeholder values)
			Key[8] = 0;
			Key[9] = 0;
			Key[10] = 0;
			Key[11] = 0;
			Key[12] = 0;
			Key[13] = 0;
			Key[14] = 0;
			Key[15] = 0;
		}
		final int[] Ke = new int[44];
		try {
			// Each pass packs four key bytes little-endian into one word, so the 16 bytes fill
			// Ke[0] to Ke[3]; the index expression always equals i.
			for (int i = 0, j = 0; j < 16;) {
				Ke[(i >> 2) * 4 + (i++ & 3)] = (int) (Key[j++] & 0xFF | (Key[j++] & 0xFF) << 8 | (Key[j++] & 0xFF) << 16 | Key[j++] << 24);
			}
			for (int i = 4; i < 44; i++) {
				int XX = Ke[(i - 1 >> 2) * 4 + ((i - 1) & 3)];
				if (i % 4 == 0) {
					// With little-endian words, rotating right by 8 performs the byte rotation,
					// then subWord and the round constant apply, as AES-128 key expansion does for
					// every fourth word.
					XX = subWord(Sbox, rotateRight(XX, 8)) ^ RoundCon[i / 4 - 1];
				}
				Ke[(i >> 2) * 4 + (i & 3)] = XX ^ Ke[(i - 4 >> 2) * 4 + (i - 4 & 3)];
			}
		} catch (Exception e) {
			// keep the expanded key as far as it got
		}
		
		// last entry: initial counter words (placeholder values)
		cipherTables = new Object[] { Sbox, T0, T1, T2, T3, Ke, new int[] { 0, 0, 0, 0 } };
		return;
	}

	static private final byte[] longToBytes(final long x) {
		return new byte[]{};
	}
	
	static private final long seedValue() {
		return 5561989759350745611L;
	}

	static private final long mixSeed(final long y) {
		return 5797941418675644142L;
	}

	static private Object[] cipherTables;

	/**
	 * A negative shift count is taken mod 32, so a distance of 8 shifts left by 24.
	 */
	static private final int rotateRight(int value, int distance) {
		return (value >>> distance)|(value << -distance);
	}

	static private final int subWord(byte[] box, int word) {

		int wb = box[14] << 16;

		try {
			// Substitutes each of the four bytes through box; the top byte needs no mask because
			// the shift by 24 drops its sign bits.
			wb = (int) (box[word&0xff]&0xff |
					(box[(word>>8)&0xff]&0xff) << 8 |
					(box[(word>>16)&0xff]&0xff) << 16 |
					box[(word>>24)&0xff] << 24);
		} catch (Exception e) {
			try {
				wb = (box[(word&0x7f)]) >> 8;
			} catch (Exception e2) {
				// fall back to the initial value
			}
		}
		return wb;
	}

	// XORs the characters with a key stream from repeatedly AES-encrypting a block seeded by the caller's class and method name
	static final String decryptString(String str) {

		if (cipherTables == null) {
			initTables();
		}

		int key0;
		int key1;

		// The class and method at stack frame 3 feed the key, so the result depends on where the
		// call is made from.
		StackTraceElement[] stes = Thread.currentThread().getStackTrace();
		StringBuilder sb = new StringBuilder();
		sb.append(stes[3].getClassName()).append(stes[3].getMethodName());
		key0 = sb.toString().hashCode() ^ ((int[])cipherTables[6])[0];
		key1 = sb.toString().hashCode() ^ ((int[])cipherTables[6])[1];
		int key2 = sb.toString().hashCode() ^ ((int[])cipherTables[6])[2];
		int key3 = sb.toString().hashCode() ^ ((int[])cipherTables[6])[3];

		final int[] expandedKey = (int[])cipherTables[5];
		final int[] T0 = (int[])cipherTables[1];
		final int[] T1 = (int[])cipherTables[2];
		final int[] T2 = (int[])cipherTables[3];
		final int[] T3 = (int[])cipherTables[4];
		final byte[] Sbox = (byte[])cipherTables[0];
		char[] tmp = str.toCharArray();
		int k;
		int kCounter;
		int t0;
		int t1;
		int t2;
		int t3;
		int s0;
		int s1;
		int s2;
		int s3;
		try {
			kCounter = tmp.length;
			for (int i = 0; i < kCounter; ) {
				// Every eighth character starts a new 128-bit block: four words of two 16-bit
				// halves cover eight characters.
				if((i % 8) == 0) {
					s0 = key0 ^ expandedKey[0];
					s1 = key1 ^ expandedKey[1];
					s2 = key2 ^ expandedKey[2];
					s3 = expandedKey[3] ^ key3;
					// Four passes of two rounds each use Ke[4] to Ke[35]; the next round uses
					// Ke[36] to Ke[39] and the last round, S-box only, uses Ke[40] to Ke[43],
					// giving ten rounds.
					for (k = 4; k < 36; ) {
						t0 = ((T0[s0 & 255] ^ T1[(s1 >> 8) & 255]) ^ T2[(s2 >> 16) & 255]) ^ T3[s3 >>> 24] ^ expandedKey[k++];
						t1 = ((T0[s1 & 255] ^ T1[(s2 >> 8) & 255]) ^ T2[(s3 >> 16) & 255]) ^ T3[s0 >>> 24] ^ expandedKey[k++];
						t2 = ((T0[s2 & 255] ^ T1[(s3 >> 8) & 255]) ^ T2[(s0 >> 16) & 255]) ^ T3[s1 >>> 24] ^ expandedKey[k++];
						t3 = ((T0[s3 & 255] ^ T1[(s0 >> 8) & 255]) ^ T2[(s1 >> 16) & 255]) ^ T3[s2 >>> 24] ^ expandedKey[k++];
						s0 = ((((T0[t0 & 255] ^ T1[(t1 >> 8) & 255]) ^ T2[(t2 >> 16) & 255]) ^ T3[t3 >>> 24]) ^ expandedKey[k++]);
						s1 = ((((T0[t1 & 255] ^ T1[(t2 >> 8) & 255]) ^ T2[(t3 >> 16) & 255]) ^ T3[t0 >>> 24]) ^ expandedKey[k++]);
						s2 = ((((T0[t2 & 255] ^ T1[(t3 >> 8) & 255]) ^ T2[(t0 >> 16) & 255]) ^ T3[t1 >>> 24]) ^ expandedKey[k++]);
						s3 = ((((T0[t3 & 255] ^ T1[(t0 >> 8) & 255]) ^ T2[(t1 >> 16) & 255]) ^ T3[t2 >>> 24]) ^ expandedKey[k++]);
					}

					t0 = ((T0[s0 & 255] ^ T1[(s1 >> 8) & 255]) ^ T2[(s2 >> 16) & 255]) ^ T3[s3 >>> 24] ^ expandedKey[k++];
					t1 = ((T0[s1 & 255] ^ T1[(s2 >> 8) & 255]) ^ T2[(s3 >> 16) & 255]) ^ T3[s0 >>> 24] ^ expandedKey[k++];
					t2 = ((T0[s2 & 255] ^ T1[(s3 >> 8) & 255]) ^ T2[(s0 >> 16) & 255]) ^ T3[s1 >>> 24] ^ expandedKey[k++];
					t3 = ((T0[s3 & 255] ^ T1[(s0 >> 8) & 255]) ^ T2[(s1 >> 16) & 255]) ^ T3[s2 >>> 24] ^ expandedKey[k++];
					// The output replaces key0 to key3, so the next block encrypts this one.
					key0 = (Sbox[t0&0xff]&0xff | (Sbox[(t1>>8)&0xff]&0xff) << 8 | (Sbox[(t2>>16)&0xff]&0xff) << 16 | Sbox[t3>>>24] << 24) ^ expandedKey[k++];
					key1 = (Sbox[t1&0xff]&0xff | (Sbox[(t2>>8)&0xff]&0xff) << 8 | (Sbox[(t3>>16)&0xff]&0xff) << 16 | Sbox[t0>>>24] << 24) ^ expandedKey[k++];
					key2 = (Sbox[t2&0xff]&0xff | (Sbox[(t3>>8)&0xff]&0xff) << 8 | (Sbox[(t0>>16)&0xff]&0xff) << 16 | Sbox[t1>>>24] << 24) ^ expandedKey[k++];
					key3 = (Sbox[t3&0xff]&0xff | (Sbox[(t0>>8)&0xff]&0xff) << 8 | (Sbox[(t1>>16)&0xff]&0xff) << 16 | Sbox[t2>>>24] << 24) ^ expandedKey[k++];
				}

				// Even positions take the high 16 bits of a word and odd ones the low 16; for
				// example i = 9 gives case 1, the low half of key0 in the second block.
				switch(i % 8) {
				case 0:  tmp[i] = (char) (tmp[i] ^ (key0 >> 16));
				break;
				case 1:  tmp[i] ^= key0;
				break;
				case 2:  tmp[i] = (char) (tmp[i] ^ (key1 >> 16));
				break;
				case 3:  tmp[i] ^= key1;
				break;
				case 4:  tmp[i] = (char) (tmp[i] ^ (key2 >> 16));
				break;
				case 5:  tmp[i] ^= key2;
				break;
				case 6:  tmp[i] = (char) (tmp[i] ^ (key3 >> 16));
				break;
				case 7:  tmp[i] ^= key3;
				break;
				}
				
				i++;
			}
		} catch (Exception e) {
			// return what has been decoded so far
		}

		return new String(tmp);
	}
}
