package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A socket factory which delegates all operations to the default TLS SSLSocketFactory
 * and enables TLS v1.1 and v1.2 on every socket it creates.
 */
final class TlsSocketFactory extends SSLSocketFactory {
    private SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers, trust managers and random source make the context use the installed
        // defaults for each.
        sslContext.init(null, null, null);
        this.delegate = sslContext.getSocketFactory();
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {

        // Layers TLS over the existing socket s; with autoClose set, closing the result also
        // closes s.
        return enableTlsProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public final Socket createSocket(String host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public final Socket createSocket(InetAddress host, int port) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port));
    }

    @Override
    public final Socket createSocket(InetAddress host, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableTlsProtocols(delegate.createSocket(host, port, localAddress, localPort));
    }

    /**
     * Enable the TLS v1.1 and v1.2 protocols, if applicable
     *
     * @param socket the inbound {@link Socket}
     * @return the {@link Socket} with TLS protocols enabled, if applicable
     */
    private static Socket enableTlsProtocols(final Socket socket) {
        // Null and non-SSL sockets are returned unchanged.
        if (socket != null && (socket instanceof SSLSocket)) {
            // This replaces the whole enabled list, so every other protocol version is turned off;
            // the call throws IllegalArgumentException if the platform supports neither name.
            final String[] enabledProtocols = { "TLSv1.1", "TLSv1.2" };
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
        }

        return socket;
    }
}
