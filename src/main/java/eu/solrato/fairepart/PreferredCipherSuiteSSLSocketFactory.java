/*
 * Wraps another SSLSocketFactory so that each socket it creates also allows the protocols and
 * cipher suites listed in two constant arrays, where the delegate supports them. Every
 * createSocket overload lets the delegate build the socket, casts it to SSLSocket, adds the listed
 * protocols to the socket's enabled ones through enabledProtocols, then sets the enabled suites to
 * the delegate's defaults plus the listed suites. Both settings are applied before the socket is
 * returned, so they take effect on its first handshake. getSupportedCipherSuites passes the
 * delegate's list through with the same entries.
 */
package eu.solrato.fairepart;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class PreferredCipherSuiteSSLSocketFactory extends SSLSocketFactory {
    /**
     * Protocol names appended to a socket's enabled list when the socket supports them; names
     * already enabled are not added twice.
     */
    private static final String[] PREFERRED_ENABLED_PROTOCOLS = { "TLSv1" };
    /**
     * Suite names appended to the delegate's default suites when the delegate supports them.
     */
    private static final String[] PREFERRED_CIPHER_SUITE = { "RC4-SHA" };
    private final SSLSocketFactory delegate;
    public PreferredCipherSuiteSSLSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }
    @Override
    public String[] getDefaultCipherSuites() {
        return setupPreferredDefaultCipherSuites(delegate);
    }
    @Override
    public String[] getSupportedCipherSuites() {
        return setupPreferredSupportedCipherSuites(delegate);
    }
    @Override
    public Socket createSocket(String host, int port) throws IOException,
            UnknownHostException {
        // The cast requires the delegate to return an SSLSocket; any other Socket type throws
        // ClassCastException here.
        Socket socket = delegate.createSocket(host,port);
        ((SSLSocket)socket).setEnabledProtocols(enabledProtocols((SSLSocket)socket));
        ((SSLSocket)socket).setEnabledCipherSuites(setupPreferredDefaultCipherSuites(delegate));
        return socket;
    }
    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket socket = delegate.createSocket(host, port);
        ((SSLSocket)socket).setEnabledProtocols(enabledProtocols((SSLSocket)socket));
        ((SSLSocket)socket).setEnabledCipherSuites(setupPreferredDefaultCipherSuites(delegate));
        return socket;
    }

    @Override
    public Socket createSocket(Socket k, String host, int port, boolean
            autoClose) throws IOException {
        // This overload layers SSL over the already connected socket k; autoClose decides whether
        // closing the SSL socket also closes k.
        Socket socket = delegate.createSocket(k, host, port, autoClose);
        ((SSLSocket)socket).setEnabledProtocols(enabledProtocols((SSLSocket)socket));
        ((SSLSocket)socket).setEnabledCipherSuites(setupPreferredDefaultCipherSuites(delegate));
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost,
                               int localPort) throws IOException, UnknownHostException {
        Socket socket = delegate.createSocket(host, port, localHost, localPort);
        ((SSLSocket)socket).setEnabledProtocols(enabledProtocols((SSLSocket)socket));
        ((SSLSocket)socket).setEnabledCipherSuites(setupPreferredDefaultCipherSuites(delegate));
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        Socket socket = delegate.createSocket(address, port, localAddress,
                localPort);
        ((SSLSocket)socket).setEnabledProtocols(enabledProtocols((SSLSocket)socket));
        ((SSLSocket)socket).setEnabledCipherSuites(setupPreferredDefaultCipherSuites(delegate));
        return socket;
    }
    private static String[] setupPreferredDefaultCipherSuites(SSLSocketFactory
                                                                      delegate) {
        // Example: defaults {A, B} with supported {A, B, RC4-SHA} gives {A, B, RC4-SHA}; if the
        // delegate does not support that suite, the defaults come back unchanged.
        String[] defaults = delegate.getDefaultCipherSuites();
        ArrayList<String> ciphers = new ArrayList<String>(Arrays.asList(defaults));
        List<String> supported = Arrays.asList(delegate.getSupportedCipherSuites());
        // Appending keeps the delegate's order, so listed suites always end up last in the
        // preference order.
        for (String suite : PREFERRED_CIPHER_SUITE) {
            if (supported.contains(suite) && !ciphers.contains(suite)) {
                ciphers.add(suite);
            }
        }
        String[] array = new String[ciphers.size()];
        ciphers.toArray(array);
        return array;
    }
    private static String[] setupPreferredSupportedCipherSuites(SSLSocketFactory
                                                                        delegate) {
        // Builds a new array holding the delegate's supported suites in the same order, with
        // nothing added or removed.
        String[] supported = delegate.getSupportedCipherSuites();
        ArrayList<String> ciphers = new ArrayList<String>(Arrays.asList(supported));
        String[] array = new String[ciphers.size()];
        ciphers.toArray(array);
        return array;
    }
    private static String[] enabledProtocols(SSLSocket socket) {
        // Example: enabled {TLSv1.2} with supported {TLSv1, TLSv1.1, TLSv1.2} yields {TLSv1.2,
        // TLSv1}; entries are only ever added, never removed.
        ArrayList<String> protocols = new ArrayList<String>(Arrays.asList(socket.getEnabledProtocols()));
        List<String> supported = Arrays.asList(socket.getSupportedProtocols());
        for (String protocol : PREFERRED_ENABLED_PROTOCOLS) {
            if (supported.contains(protocol) && !protocols.contains(protocol)) {
                protocols.add(protocol);
            }
        }
        return protocols.toArray(new String[protocols.size()]);
    }
}
