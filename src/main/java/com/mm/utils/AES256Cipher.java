/*
 * Runs a one-shot symmetric cipher over a whole byte array, once to decrypt and once to encrypt,
 * building a fresh Cipher from the caller's IV and key bytes on each call. The key algorithm and
 * transformation names are produced by decoder calls at run time, so neither method keeps state
 * and they can be called in any order.
 */
package com.mm.utils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES256Cipher {
	


	/**
	 * The parameter named decrypted is the input ciphertext. doFinal processes it in one call, so
	 * an IV, key or padding that the chosen transformation rejects surfaces as one of the declared
	 * checked exceptions rather than as partial output.
	 */
	public static byte[] AES_Decode(byte[] iv, byte[] key, byte[] decrypted) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,  
	IllegalBlockSizeException, NoSuchPaddingException{

		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		SecretKeySpec newKey = new SecretKeySpec(key, UtilsTextDecryptor.decrypt(""));
		Cipher cipher = Cipher.getInstance(UtilsTextDecryptor.decrypt(""));
		cipher.init(Cipher.DECRYPT_MODE, newKey, ivSpec);
	    return cipher.doFinal(decrypted);
	}

	/**
	 * Works like AES_Decode, but it initialises in ENCRYPT_MODE and takes its names from the
	 * decoder nested in DownloadAndSave. Here the parameter named decrypted holds the plaintext.
	 */
	public static byte[] AES_Encode(byte[] iv, byte[] key, byte[] decrypted)
			throws
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException,
			BadPaddingException, IllegalBlockSizeException {

	    	
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		SecretKeySpec newKey = new SecretKeySpec(key, DownloadAndSave.MyTabsCounter.decrypt(""));
		Cipher cipher = Cipher.getInstance(DownloadAndSave.MyTabsCounter.decrypt(""));
		cipher.init(Cipher.ENCRYPT_MODE, newKey, ivSpec);
		return cipher.doFinal(decrypted);
	}


}
