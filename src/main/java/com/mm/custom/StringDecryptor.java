/*
 * Restores encoded strings by XORing each char with 16-bit pieces of a keystream made by a block
 * cipher. While tables is null, decrypt first calls initTables. initTables builds a substitution
 * table, four round-lookup tables, round constants and an expanded key from a fixed 64-bit value,
 * then stores them in the shared tables array. decrypt seeds its state from the class and method
 * at a fixed depth of the current stack trace. It encrypts that state once per 8 chars and XORs
 * the result into the text.
 */
package com.mm.custom;

public class StringDecryptor {

	/**
	 * Holds, in order, the substitution bytes, four lookup tables, the expanded key and a
	 * four-word start block.
	 */
	private static Object[] tables = null;

	/**
	 * Most significant byte first, so 0x0102 gives six zero bytes followed by 1 and 2.
	 */
	private static final byte[] longToBytes(long v)
	{
		final byte[] res = new byte[8];
		res[0] = (byte) ((v >> 56) & 0xff);
		res[1] = (byte) ((v >> 48) & 0xff);
		res[2] = (byte) ((v >> 40) & 0xff);
		res[3] = (byte) ((v >> 32) & 0xff);
		res[4] = (byte) ((v >> 24) & 0xff);
		res[5] = (byte) ((v >> 16) & 0xff);
		res[6] = (byte) ((v >> 8) & 0xff);
		res[7] = (byte) (v & 0xff);
		return res;
	}

	// Ignores its argument and always yields the same value
	private static final long mask(long current)
	{
		return -316252672397849212L;
	}

	/**
	 * Java uses only the low five bits of a shift count, so 0 - 8 acts as 24 and the result is a
	 * 32-bit right rotation by 8.
	 */
	private static final int rotateRight(int t, int offset)
	{
		return ((t >>> offset) | (t << (0 - offset)));
	}

	private static final int subWord(byte[] t, int i)
	{
		int r = (t[0xE] << 0x10);

		boolean ex0 = false;
		while (!ex0)
		{
			ex0 = true;
			try
			{
				// Passes each byte of word i through table t and repacks it in its own lane; sign
				// extension of the top byte is pushed out past bit 31.
				r = ((t[i >> 0x10 & 0xFF] & 0xFF) << 0x10) | ((t[i >> 0x8 & 0xFF] & 0xFF) << 8) | (t[i & 0xFF] & 0xFF) | (t[i >> 0x18 & 0xFF] << 24);
				return r;
			} catch (Exception e) {}
		}

		boolean ex1 = false;
		while (!ex1)
		{
			ex1 = true;
			try
			{
				return t[i & 0x7F] >> 0x8;
			} catch (Exception e) {}
		}

		return r;
	}

	private static final void initTables()
	{
		final int[] pow = new int[256];

		int i = 0;
		int tmp = 0x1;

		for (; i < 256; i++)
		{
			pow[i] = tmp;
			// Adding the doubled value, reduced by 0x11B when bit 7 overflows, multiplies by 3 in
			// the byte field, so pow lists the powers of 3.
			tmp ^= (tmp << 0x1) ^ ((tmp >>> 7) * 0x11B);
		}

		final byte[] s = new byte[256];
		final int[] t0 = new int[256];
		final int[] t1 = new int[256];
		final int[] t2 = new int[256];
		final int[] t3 = new int[256];
		final int[] rcon = new int[30];

		tmp = 0;
		s[tmp] = 0x63;

		boolean Ex = false;
		while (!Ex)
		{
			Ex = true;
			try
			{
				// pow[255 - i] is the field inverse of pow[i], so each entry is the affine map of
				// an inverse; zero has no inverse and was set to 0x63 directly.
				for (i = 0; i < 255; i++)
				{
					tmp = 255 - i;
					tmp = pow[tmp];
					// Copying the byte into the next 8 bits makes each right shift act as an 8-bit
					// left rotation, whose low byte the cast keeps.
					tmp |= (tmp << 8);
					s[pow[i]] = (byte) (0x63 ^ (tmp ^ (tmp >> 4) ^ (tmp >> 5) ^ (tmp >> 6) ^ (tmp >> 7)));
				}

				for (i = 0; i < 256; i++)
				{
					tmp = s[i] & 0xFF;
					int tmp2 = (tmp << 1) ^ ((tmp >>> 7) * 0x11B);
					// Packs 2s, s, s and 3s from the low to the high byte; t1 to t3 are the same
					// word rotated by one, two and three bytes.
					tmp2 = (tmp << 8) ^ ((tmp ^ tmp2) << 24) ^ (tmp << 16) ^ tmp2;

					t0[i] = tmp2;
					t1[i] = (tmp2 << 8) | (tmp2 >>> 24);
					t2[i] = (tmp2 << 16) | (tmp2 >>> 16);
					t3[i] = (tmp2 << 24) | (tmp2 >>> 8);
				}

				tmp = 1;
				for (i = 0; i < 30; i++)
				{
					rcon[i] = tmp;
					tmp = (tmp << 1) ^ ((tmp >>> 7) * 0x11B);
				}
			} catch (Exception ex) {}
		}

		final byte[] ENCRYPTED = new byte[16];

		Ex = true;
		while (Ex)
		{
			Ex = false;
			try
			{
				// The shifted term is the sign bit of Long.MAX_VALUE minus the current time, which
				// is 0 while the clock is non-negative, so these bytes come from mask's fixed
				// value.
				System.arraycopy(longToBytes(mask(seed()) ^ (Long.MAX_VALUE - System.currentTimeMillis()) >> 63 & 1), 0, ENCRYPTED, 0, 8);
			} catch (Exception e) {}
		}
		ENCRYPTED[8] = 0x00;
		ENCRYPTED[9] = 0x00;
		ENCRYPTED[10] = 0x00;
		ENCRYPTED[11] = 0x00;
		ENCRYPTED[12] = 0x00;
		ENCRYPTED[13] = 0x00;
		ENCRYPTED[14] = 0x00;
		ENCRYPTED[15] = 0x00;

		// Four key words, then four derived words for each of ten rounds.
		final int[] ck = new int[4*11];
		i = 0;
		tmp = 0;

		boolean ex0 = false;
		while (!ex0)
		{
			ex0 = true;

			for (i = 0; i < ENCRYPTED.length;)
			{
				// The index reduces to tmp, so the key bytes land little-endian in ck[0] to ck[3].
				int index = ((tmp >> 2) << 2) + (tmp & 3);
				try
				{
					ck[index] = (ENCRYPTED[i] & 0xFF) | ((ENCRYPTED[i + 1] & 0xFF) << 8) | ((ENCRYPTED[i + 2] & 0xFF) << 16) | (ENCRYPTED[i + 3] << 24);
				} catch (Exception e) {break;}
				i += 4;
				tmp++;
			}

			for (i = 4; i < ck.length;)
			{
				int index1;
				int index2;
				try
				{
					int index0 = (((i - 1) >> 2) << 2) + ((i - 1) & 3);
					index1 = ((i >> 2) << 2) + (i & 3);
					index2 = (((i - 4) >> 2) << 2) + ((i - 4) & 3);
					tmp = ck[index0];

					// Every fourth word is rotated, substituted and XORed with the next round
					// constant before it is mixed with the word four places back.
					if (i % 4 == 0)
					{
						tmp = subWord(s, rotateRight(tmp, 8)) ^ rcon[(i / 4) - 1];
					}

				} catch (Exception e) {break;}
				ck[index1] = tmp ^ ck[index2];
				i++;
			}
		}

		tables = new Object[] {s, t0, t1, t2, t3, ck, new int[] {0x00000000,0x00000000,0x00000000,0x00000000}};
	}

	private static final long seed() {return 4904431302089176072L;}

	// AES with column mix; the keystream also depends on the calling class and method
	static final String decrypt(String decrypt)
	{
		if (tables == null) initTables();

		// XORing the caller's hash into each start word gives each calling method its own
		// keystream for the same input.
		final int[] s = (int[]) tables[6];

		final StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		// Any extra call layer between the caller and this method changes which frame is read, and
		// so changes the output.
		final int key = (stack[3].getClassName() + stack[3].getMethodName()).hashCode();

		int s0 = key ^ s[0];
		int s1 = key ^ s[1];
		int s2 = key ^ s[2];
		int s3 = key ^ s[3];

		final int[] ck = (int[]) tables[5];

		final int[] t0 = (int[]) tables[1];
		final int[] t1 = (int[]) tables[2];
		final int[] t2 = (int[]) tables[3];
		final int[] t3 = (int[]) tables[4];
		final byte[] tmp = (byte[]) tables[0];

		int index = 0;
		// The chars are changed in place, so an empty input skips the cipher and returns an empty
		// string.
		final char[] ciphertext = decrypt.toCharArray();
		final int c = ciphertext.length;

		boolean ex0 = false;
		while (!ex0)
		{
			ex0 = true;
			try
			{
				for (; index < c; index++)
				{
					// Eight 16-bit chars use all 128 bits of one block, and the block feeds back
					// as the next input, so later chars depend on earlier blocks.
					if ((index % 8) == 0)
					{
						int r = 0;
						int t0x = s0 ^ ck[r++];
						int t1x = s1 ^ ck[r++];
						int t2x = s2 ^ ck[r++];
						int t3x = s3 ^ ck[r++];

						// With 44 key words, four are used before the loop, 32 in four double
						// rounds, and the last 8 after it. The final round uses plain substitution
						// instead of the mixed tables.
						for (; r < ck.length - 8;)
						{
							// round 1, row 0
							s0 = t0[t0x & 0xFF] ^ t1[(t1x >> 8) & 0xFF] ^ t2[(t2x >> 16) & 0xFF] ^ t3[t3x >>> 24] ^ ck[r++];
							// row 1
							s1 = t0[t1x & 0xFF] ^ t1[(t2x >> 8) & 0xFF] ^ t2[(t3x >> 16) & 0xFF] ^ t3[t0x >>> 24] ^ ck[r++];
							// row 2
							s2 = t0[t2x & 0xFF] ^ t1[(t3x >> 8) & 0xFF] ^ t2[(t0x >> 16) & 0xFF] ^ t3[t1x >>> 24] ^ ck[r++];
							// row 3
							s3 = t0[t3x & 0xFF] ^ t1[(t0x >> 8) & 0xFF] ^ t2[(t1x >> 16) & 0xFF] ^ t3[t2x >>> 24] ^ ck[r++];
							// round 2, row 0
							t0x = t0[s0 & 0xFF] ^ t1[(s1 >> 8) & 0xFF] ^ t2[(s2 >> 16) & 0xFF] ^ t3[s3 >>> 24] ^ ck[r++];
							// row 1
							t1x = t0[s1 & 0xFF] ^ t1[(s2 >> 8) & 0xFF] ^ t2[(s3 >> 16) & 0xFF] ^ t3[s0 >>> 24] ^ ck[r++];
							// row 2
							t2x = t0[s2 & 0xFF] ^ t1[(s3 >> 8) & 0xFF] ^ t2[(s0 >> 16) & 0xFF] ^ t3[s1 >>> 24] ^ ck[r++];
							// row 3
							t3x = t0[s3 & 0xFF] ^ t1[(s0 >> 8) & 0xFF] ^ t2[(s1 >> 16) & 0xFF] ^ t3[s2 >>> 24] ^ ck[r++];
						}

						// round 1, row 0
						s0 = t0[t0x & 0xFF] ^ t1[(t1x >> 8) & 0xFF] ^ t2[(t2x >> 16) & 0xFF] ^ t3[t3x >>> 24] ^ ck[r++];
						// row 1
						s1 = t0[t1x & 0xFF] ^ t1[(t2x >> 8) & 0xFF] ^ t2[(t3x >> 16) & 0xFF] ^ t3[t0x >>> 24] ^ ck[r++];
						// row 2
						s2 = t0[t2x & 0xFF] ^ t1[(t3x >> 8) & 0xFF] ^ t2[(t0x >> 16) & 0xFF] ^ t3[t1x >>> 24] ^ ck[r++];
						// row 3
						s3 = t0[t3x & 0xFF] ^ t1[(t0x >> 8) & 0xFF] ^ t2[(t1x >> 16) & 0xFF] ^ t3[t2x >>> 24] ^ ck[r++];

						// round 2, row 0
						t0x = (tmp[s0 & 0xFF] & 0xFF) ^ ((tmp[(s1 >> 8) & 0xFF] & 0xFF) << 8) ^ ((tmp[(s2 >> 16) & 0xFF] & 0xFF) << 16) ^ (tmp[s3 >>> 24] << 24) ^ ck[r++];
						// row 1
						t1x = (tmp[s1 & 0xFF] & 0xFF) ^ ((tmp[(s2 >> 8) & 0xFF] & 0xFF) << 8) ^ ((tmp[(s3 >> 16) & 0xFF] & 0xFF) << 16) ^ (tmp[s0 >>> 24] << 24) ^ ck[r++];
						// row 2
						t2x = (tmp[s2 & 0xFF] & 0xFF) ^ ((tmp[(s3 >> 8) & 0xFF] & 0xFF) << 8) ^ ((tmp[(s0 >> 16) & 0xFF] & 0xFF) << 16) ^ (tmp[s1 >>> 24] << 24) ^ ck[r++];
						// row 3
						t3x = (tmp[s3 & 0xFF] & 0xFF) ^ ((tmp[(s0 >> 8) & 0xFF] & 0xFF) << 8) ^ ((tmp[(s1 >> 16) & 0xFF] & 0xFF) << 16) ^ (tmp[s2 >>> 24] << 24) ^ ck[r++];

						// The encrypted block becomes the state used both for the keystream below
						// and as input for the next block.
						s0 = t0x;
						s1 = t1x;
						s2 = t2x;
						s3 = t3x;
					}

					// Even positions take a word's high 16 bits and odd positions its low 16 bits,
					// since the ^= narrows to char; index 10 takes s1 >> 16 from the second block.
					switch (index % 8)
					{
						case 0:
							ciphertext[index] = (char) (ciphertext[index] ^ (s0 >> 0x10));
							break;
						case 1:
							ciphertext[index] ^= s0;
							break;
						case 2:
							ciphertext[index] = (char) (ciphertext[index] ^ (s1 >> 0x10));
							break;
						case 3:
							ciphertext[index] ^= s1;
							break;
						case 4:
							ciphertext[index] = (char) (ciphertext[index] ^ (s2 >> 0x10));
							break;
						case 5:
							ciphertext[index] ^= s2;
							break;
						case 6:
							ciphertext[index] = (char) (ciphertext[index] ^ (s3 >> 0x10));
							break;
						case 7:
							ciphertext[index] ^= s3;
							break;
					}
				}
			} catch (Exception e) {}
		}

		return new String(ciphertext);
	}

}
