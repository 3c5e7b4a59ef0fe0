package com.mm.utils;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

/**
 * Holds the TLS context whose socket factory GlobalFunctions.multipost gives
 * to its HttpsURLConnection.
 */
public class MyTLSLSocketFactory {

	public SSLContext sslContext;

	/**
	 * Only stores the context. The body never throws the declared exceptions, but callers must
	 * still handle them.
	 */
	public MyTLSLSocketFactory(SSLContext sslContext) throws KeyManagementException,
			UnrecoverableKeyException, NoSuchAlgorithmException, KeyStoreException {
		this.sslContext = sslContext;
	}
}
