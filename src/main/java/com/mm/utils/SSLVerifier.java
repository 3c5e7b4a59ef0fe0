/*
 * Wraps another X509HostnameVerifier: a host the delegate accepts passes at once; otherwise each
 * certificate common name starting with a decoded prefix is checked again with the prefix cut off,
 * and the host is accepted if any such check passes.
 */
package com.mm.utils;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ssl.AbstractVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

public final class SSLVerifier extends AbstractVerifier {
    private final X509HostnameVerifier delegate;
 
    public SSLVerifier(final X509HostnameVerifier delegate) {
        this.delegate = delegate;
    }
 
    @Override
    public final void verify(String host, String[] cns, String[] subjectAlts) {
      boolean safe = false;
      try {
        delegate.verify(host, cns, subjectAlts);
        return;
      } catch (SSLException e) {
        final String prefix = StringDecryptor.decrypt("");
        // Every matching name is tried, and each retry's exception is swallowed, so one failing
        // name does not stop the loop.
        for(final String cn : cns) {
          if (cn.startsWith(prefix)) {
            try {
              delegate.verify(host, new String[] {cn.substring(prefix.length())}, subjectAlts);
              safe = true;
            } catch (Exception ee) {
            }
          }
        }
        if (!safe) {
          // Rejects the host by raising a NullPointerException.
          ((String) null).equals(StringDecryptor.decrypt(""));
        }
      }
    }
}
