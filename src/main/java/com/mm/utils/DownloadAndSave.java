/*
 * Downloads the resource at a URL into a new timestamp-named file under the public Pictures
 * directory and reports either the file or the failure through a listener. executeAsync hands this
 * object to DownloadAsync, which calls mDownloadAndSave on a background thread, stores the result
 * in f and then calls the listener on the UI thread. The second constructor adapts the Uri-based
 * options interface to that listener. The nested MyTabsCounter decodes string constants with a
 * block-cipher key stream, and AES256Cipher calls it as well.
 */
package com.mm.utils;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

public class DownloadAndSave {
	Activity activity;
	String link;
	DownloadCompleteListener callback;
	/**
	 * Holds the file written by the last successful mDownloadAndSave. DownloadAsync sets it on the
	 * background thread and reads it in onPostExecute, and it stays null until a download
	 * succeeds.
	 */
	public File f;

	public DownloadAndSave(Activity byContext, String forLink,
			DownloadCompleteListener byCallback) {
		activity = byContext;
		link = forLink;
		callback = byCallback;
	}

	/**
	 * Adapts the options interface to the file listener: a finished download becomes a file Uri
	 * passed to onSuccess(Uri), and a failure goes to onFailure. The list overload of onSuccess is
	 * never reached through this path.
	 */
	public DownloadAndSave(Activity byContext, String forLink,
			final OptionsDownoloadAndSave byOptions) {
		this(byContext, forLink, new DownloadCompleteListener() {
			public void onDownloadComplete(File downloadedFile) {
				byOptions.onSuccess(Uri.fromFile(downloadedFile));
			}

			public void onError(Exception exception) {
				byOptions.onFailure(exception);
			}
		});
	}


	/**
	 * Copies in chunks of up to 1024 bytes until read returns -1, writing only the count actually
	 * read, so a 2500-byte stream may arrive as 1024, 1024 and 452 bytes. Neither stream is
	 * flushed or closed here; the caller owns both.
	 */
	public static void CopyStream(InputStream is, OutputStream os) throws IOException {
		final int buffer_size = 1024;
		byte[] bytes = new byte[buffer_size];
		for (;;) {
			int count = is.read(bytes, 0, buffer_size);
			if (count == -1) {
				break;
			}
			os.write(bytes, 0, count);
		}
	}
	
	/**
	 * Each call starts a new task, so two calls download twice into two files, and each result
	 * goes to the listener given at construction.
	 */
	public void executeAsync () {
		new DownloadAsync(this).execute();
	}

	/**
	 * Blocks on network and disk I/O, so on Android it has to run off the main thread, which is
	 * how DownloadAsync calls it. The decoded folder and file suffixes are appended with no
	 * separator added, and the result of mkdirs is ignored because it also returns false when the
	 * folder already exists.
	 */
	public File mDownloadAndSave() throws IOException {
		String imageFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + DownloadAndSave.MyTabsCounter.decrypt("");
		File imageFolder = new File(imageFolderPath);
		imageFolder.mkdirs();
						
		// The current time in milliseconds keeps names distinct between calls made in different
		// milliseconds.
		String imageFilePath = imageFolderPath + System.currentTimeMillis() + DownloadAndSave.MyTabsCounter.decrypt("");
		File imageFile = new File(imageFilePath);
		try {
			// A failure here is only printed, and the method still goes on to open the file for
			// writing.
			imageFile.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		URL url = new URL(link);
		// try-with-resources closes both streams even when the copy throws. Any IOException from
		// the URL or the copy propagates to the caller and leaves the possibly empty or partial
		// file on disk.
		try (InputStream pic = url.openStream();
				FileOutputStream streamOut = new FileOutputStream(imageFile)) {
			CopyStream(pic, streamOut);
		}
		
		
	
		
		return imageFile;
	}

	public interface DownloadCompleteListener {

		public void onDownloadComplete(File downloadedFile);
		public void onError(Exception exception);
	}

	public interface OptionsDownoloadAndSave {

		public void onSuccess(Uri uri);
		public void onFailure(Exception exception);
		public void onSuccess(List<Uri> uris);
	}

	/**
	 * Decodes the encoded string constants used in this package.
	 */
	static class MyTabsCounter {
		/**
		 * Holds, in this order, the substitution box, four round tables, the 44-word expanded key
		 * and four words mixed into the starting state. decrypt casts each slot back by position,
		 * so the order must match initTables.
		 */
		private static Object[] tables;

		private static final long magicLong(long a) {
			return 6342711084041576776L;
		}

		private static final long magicSeed() {
			return -6555680050285824608L;
		}

		private static final byte[] emptyByteArray(long caller) {
			return new byte[] {};
		}

		/**
		 * Rotates right by distance bits; the key expansion only ever passes 8.
		 */
		private static final int rotateRight(int i, int distance) {
			int result = i << (32 - distance);
			result |= i >>> distance;
			return result;
		}

		/**
		 * Replaces each byte of w through the box in its own position. The top byte is not masked,
		 * because the shift by 24 discards its sign extension.
		 */
		private static final int substituteWord(byte[] sbox, int w) {
			return (sbox[w & 255] & 0xff)
					| ((sbox[w >> 8 & 255] & 0xff) << 8)
					| ((sbox[w >> 16 & 255] & 0xff) << 16)
					| (sbox[w >> 24 & 255] << 24);
		}

		/**
		 * Builds every lookup table that decrypt needs from arithmetic in the 256-element field
		 * reduced by 0x11B, then expands a 16-byte key into 44 round-key words. None of this
		 * depends on the input text, so it runs once and the results are shared through tables.
		 */
		private static final void initTables() {
			int[] pow = new int[256], rcon = new int[30], expandedKey = new int[44], t0 = new int[256], t1 = new int[256], t2 = new int[256], t3 = new int[256];

			byte[] sbox = new byte[256], key = new byte[16];

			int tItem = 1;

			for (int i = 0; i < 256; i++) {
				int poly = pow[i] = tItem;
				// Multiplies the running element by 3 in the field (x ^ 2x, reduced by 0x11B when
				// bit 7 overflows), so pow[i] is 3 to the power i: 1, 3, 5, 15 and so on.
				tItem = poly ^ (poly << 1) ^ ((poly >>> 7) * 0x11B);
			}
			sbox[0] = 0x63;
			for (int i = 0; i < 255; i++) {
				int s = pow[255 - i];
				s |= s << 8;
				// pow[255 - i] is the field inverse of pow[i]. Copying s into its upper byte turns
				// the right shifts into 8-bit rotations for the affine step. Zero has no inverse,
				// which is why sbox[0] is set separately.
				sbox[pow[i]] = (byte) ((s ^ (s >> 4) ^ (s >> 5) ^ (s >> 6) ^ (s >> 7)) ^ 0x63);
			}

			for (int i = 0; i < 256; i++) {
				int s = sbox[i] & 0xff;
				// z is twice s in the field, so the packed word holds 2s, s, s and 3s from its low
				// byte upward. t1 to t3 are the same word rotated left by 8, 16 and 24 bits, so
				// one output column of a round takes four lookups.
				int z = s << 1 ^ (s >>> 7) * 0x11B;
				s = (s << 8 ^ ((s ^ z) << 24 ^ s << 16) ^ z) & 0xffffffff;
				t0[i] = s;
				t1[i] = s << 8 | s >>> -8;
				t2[i] = s << 16 | s >>> -16;
				t3[i] = s << 24 | s >>> -24;
			}
			// Each constant is the previous one doubled in the field: 1, 2, 4 up to 0x80, then
			// 0x1B and 0x36. The key expansion reads only the first ten.
			for (int i = 0, x = 1; i < 30; i++, x = (x >>> 7) * 0x11B ^ x << 1) {
				rcon[i] = x;
			}

			try {
				System.arraycopy(emptyByteArray(magicLong(magicSeed()) ^ Long.MAX_VALUE - System.currentTimeMillis() >> 63
						& 1L), 0, key, 0, 8);
			} catch (Exception e) {
				// the source array is empty, so the first eight key bytes stay zero
			}
			// placeholder key bytes
			key[8] = 0x00;
			key[9] = 0x00;
			key[10] = 0x00;
			key[11] = 0x00;
			key[12] = 0x00;
			key[13] = 0x00;
			key[14] = 0x00;
			key[15] = 0x00;
			int i = 0;
			while (i < 16) {
				// Each pass packs four key bytes into one word, least significant byte first. The
				// four i++ in one expression run left to right, so the 16 bytes fill
				// expandedKey[0] to expandedKey[3].
				expandedKey[i >> 2] = (key[i++] & 0xff) | ((key[i++] & 0xff) << 8) | ((key[i++] & 0xff) << 16) | (key[i++] << 24);
			}

			for (i = 4; i < 44; i++) {
				// The index arithmetic reduces to i - 1, so each new word comes from the word
				// before it and is then XORed with the word four places back. Every fourth word is
				// first rotated by 8 bits, passed through the box and XORed with the next round
				// constant.
				int t = expandedKey[(i - 1 >> 2) * 4 + ((i - 1) & 3)];
				if (i % 4 == 0) {
					t = substituteWord(sbox, rotateRight(t, 8)) ^  rcon[(i / 4) - 1];
				}
				expandedKey[((i >> 2) * 4 + (i & 3))] = expandedKey[((i - 4 >> 2) * 4 + ((i - 4) & 3))] ^ t;
			}

			// placeholder key values
			tables = new Object[] { sbox, t0, t1, t2, t3, expandedKey,
					new int[] { 0, 0, 0, 0 } };
		}

		/**
		 * XORs each character with a 16-bit slice of a key stream. Calling it twice from the same
		 * calling method therefore gives back the original text.
		 */
		static final String decrypt(final String data) {
			if (tables == null) {
				initTables();
			}
			StackTraceElement[] ste = Thread.currentThread().getStackTrace();
			// The class and method name at a fixed depth of the stack trace is hashed to seed the
			// state. Moving a decrypt call into another method, or routing it through a helper,
			// changes the key stream and the decoded text.
			String usedKeyGen = ste[3].getClassName() + ste[3].getMethodName();

			final int[] keyAdds = (int[]) tables[6];
			int keyCode = usedKeyGen.hashCode();
			int keyCodes1 = keyCode ^ keyAdds[0];
			int keyCodes2 = keyCode ^ keyAdds[1];
			int keyCodes3 = keyCode ^ keyAdds[2];
			int keyCodes4 = keyCode ^ keyAdds[3];
			int[] key = (int[]) tables[5];

			int[] t0 = (int[]) tables[1];
			int[] t1 = (int[]) tables[2];
			int[] t2 = (int[]) tables[3];
			int[] t3 = (int[]) tables[4];
			byte[] sbox = (byte[]) tables[0];

			char[] crypt = data.toCharArray();
			for (int c = 0; c < crypt.length; c++) {
				// A new block is produced every eight characters and replaces the state, so each
				// block feeds the next: characters 0 to 7 use the first block and characters 8 to
				// 15 the second.
				if (c % 8 == 0) {
					// encrypt the running state to get the next eight characters of key stream
					int keyCodesa = keyCodes1 ^ key[0], keyCodesb = keyCodes2 ^ key[1], keyCodesc = keyCodes3
							^ key[2], keyCodesd = keyCodes4 ^ key[3];
					// The for header and the i += 4 in the body each add 4, so one pass applies
					// two rounds. With i at 4, 12, 20 and 28 that makes eight rounds over key
					// words 4 to 35, and the loop stops at 36.
					for (int i = 4; i < 44 - 8; i += 4) {
						int t0a = t0[keyCodesa & 0xFF] ^ t1[(keyCodesb >> 8) & 0xFF]
								^ t2[(keyCodesc >> 16) & 0xFF]
								^ t3[keyCodesd >>> 24] ^ key[i], t1a = t0[keyCodesb & 0xFF]
								^ t1[(keyCodesc >> 8) & 0xFF]
								^ t2[(keyCodesd >> 16) & 0xFF]
								^ t3[keyCodesa >>> 24] ^ key[i + 1], t2a = t0[keyCodesc & 0xFF]
								^ t1[(keyCodesd >> 8) & 0xFF]
								^ t2[(keyCodesa >> 16) & 0xFF]
								^ t3[keyCodesb >>> 24] ^ key[i + 2], t3a = t0[keyCodesd & 0xFF]
								^ t1[(keyCodesa >> 8) & 0xFF]
								^ t2[(keyCodesb >> 16) & 0xFF]
								^ t3[keyCodesc >>> 24] ^ key[i + 3];
						keyCodesa = t0[t0a & 0xFF] ^ t1[(t1a >> 8) & 0xFF]
								^ t2[(t2a >> 16) & 0xFF] ^ t3[t3a >>> 24]
								^ key[i + 4];
						keyCodesb = t0[t1a & 0xFF] ^ t1[(t2a >> 8) & 0xFF]
								^ t2[(t3a >> 16) & 0xFF] ^ t3[t0a >>> 24]
								^ key[i + 5];
						keyCodesc = t0[t2a & 0xFF] ^ t1[(t3a >> 8) & 0xFF]
								^ t2[(t0a >> 16) & 0xFF] ^ t3[t1a >>> 24]
								^ key[i + 6];
						keyCodesd = t0[t3a & 0xFF] ^ t1[(t0a >> 8) & 0xFF]
								^ t2[(t1a >> 16) & 0xFF] ^ t3[t2a >>> 24]
								^ key[i + 7];
						i += 4;
					}

					// This round uses key words 36 to 39. The final round below uses only the box,
					// without column mixing, and key words 40 to 43, so all 44 expanded words are
					// used.
					int i = 44 - 8;
					int t0a = t0[keyCodesa & 0xFF] ^ t1[(keyCodesb >> 8) & 0xFF]
							^ t2[(keyCodesc >> 16) & 0xFF] ^ t3[keyCodesd >>> 24]
							^ key[i], t1a = t0[keyCodesb & 0xFF]
							^ t1[(keyCodesc >> 8) & 0xFF]
							^ t2[(keyCodesd >> 16) & 0xFF]
							^ t3[keyCodesa >>> 24] ^ key[i + 1], t2a = t0[keyCodesc & 0xFF]
							^ t1[(keyCodesd >> 8) & 0xFF]
							^ t2[(keyCodesa >> 16) & 0xFF]
							^ t3[keyCodesb >>> 24] ^ key[i + 2], t3a = t0[keyCodesd & 0xFF]
							^ t1[(keyCodesa >> 8) & 0xFF]
							^ t2[(keyCodesb >> 16) & 0xFF]
							^ t3[keyCodesc >>> 24] ^ key[i + 3];
					i += 4;
					// Substitutes each byte through the box, taking bytes from the four columns in
					// shifted order, then XORs the last key words. The output becomes the new
					// state and the key stream for the next eight characters.
					keyCodes1 = (((sbox[t0a & 0xFF]) & 0xFF)
							| ((sbox[t1a >> 8 & 0xFF] & 0xFF) << 8)
							| ((sbox[t2a >> 16 & 0xFF] & 0xFF) << 16)
							| ((sbox[t3a >>> 24]) << 24)) ^ key[i + 0];
					keyCodes2 = (((sbox[t1a & 0xFF] & 0xFF))
							| ((sbox[t2a >> 8 & 0xFF] & 0xFF) << 8)
							| ((sbox[t3a >> 16 & 0xFF] & 0xFF) << 16)
							| ((sbox[t0a >>> 24]) << 24)) ^ key[i + 1];
					keyCodes3 = (((sbox[t2a & 0xFF]) & 0xFF)
							| ((sbox[t3a >> 8 & 0xFF] & 0xFF) << 8)
							| ((sbox[t0a >> 16 & 0xFF] & 0xFF) << 16)
							| ((sbox[t1a >>> 24]) << 24)) ^ key[i + 2];
					keyCodes4 = (((sbox[t3a & 0xFF]) & 0xFF)
							| ((sbox[t0a >> 8 & 0xFF] & 0xFF) << 8)
							| ((sbox[t1a >> 16 & 0xFF] & 0xFF) << 16)
							| ((sbox[t2a >>> 24]) << 24)) ^ key[i + 3];
				}
				// Even positions take the upper 16 bits of a state word and odd positions the
				// lower 16 bits; the char compound assignment drops any higher bits. For example,
				// character 5 is XORed with the low half of keyCodes3, and character 6 with the
				// upper half of keyCodes4.
				switch (c % 8) {
				case 0:
					crypt[c] ^= keyCodes1 >> 16;
					break;
				case 1:
					crypt[c] ^= keyCodes1;
					break;
				case 2:
					crypt[c] ^= keyCodes2 >> 16;
					break;
				case 3:
					crypt[c] ^= keyCodes2;
					break;
				case 4:
					crypt[c] ^= keyCodes3 >> 16;
					break;
				case 5:
					crypt[c] ^= keyCodes3;
					break;
				case 6:
					crypt[c] ^= keyCodes4 >> 16;
					break;
				case 7:
					crypt[c] ^= keyCodes4;
					break;
				}
			}

			return new String(crypt);
		}

	}
}
