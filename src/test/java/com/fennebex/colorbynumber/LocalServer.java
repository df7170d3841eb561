package com.fennebex.colorbynumber;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Test helper: answers the app's fixed hosts from 127.0.0.1, reached through ProxySelector.setDefault. http
 * requests go to a plain server; https requests are tunnelled (CONNECT) to a TLS server whose certificate
 * (src/test/resources/localserver.p12) names those hosts and is the only one trusted meanwhile.
 */
public class LocalServer implements AutoCloseable {
    private final HttpServer server;
    private final HttpsServer tlsServer;
    private final ServerSocket tunnel;
    /**
     * Field initializers run before the constructor body, so these capture the defaults in place
     * before this server replaces them.
     */
    private final ProxySelector previous = ProxySelector.getDefault();
    private final SSLSocketFactory previousTls = HttpsURLConnection.getDefaultSSLSocketFactory();
    /** Each request served, as its scheme and path, e.g. "https /config/Voxel/VoxelCNUpdate.json". */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /** Serves each path of {@code bodies} with its body; every other path answers 404. */
    public LocalServer(Map<String, String> bodies) throws Exception {
        // One handler serves both servers; the scheme recorded comes from whether the exchange is
        // an HttpsExchange.
        HttpHandler handler = exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add((exchange instanceof HttpsExchange ? "https " : "http ") + path);
            String body = bodies.get(path);
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            // A 404 is sent with length -1, meaning no body; a 200 is sent with the body's exact
            // byte length.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        };
        // Port 0 lets the system pick a free port, so the proxies are built from the address the
        // server actually got.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();

        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = LocalServer.class.getResourceAsStream("/localserver.p12")) {
            keys.load(in, "localserver".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "localserver".toCharArray());
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Trust is built from the same keystore, so the client accepts the local certificate and
        // nothing else.
        trustManagers.init(keys);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        tlsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        tlsServer.createContext("/", handler);
        tlsServer.start();
        // Only HttpsURLConnection instances created after this call pick up the local trust.
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());

        tunnel = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptTunnels, "LocalServer-tunnel");
        // A daemon thread cannot keep the JVM alive if close is never reached.
        accept.setDaemon(true);
        accept.start();

        // A request through an HTTP proxy carries the absolute URL, and the handler reads only its
        // path, so the plain server can act as the proxy itself.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, server.getAddress());
        Proxy tlsProxy = new Proxy(Proxy.Type.HTTP, tunnel.getLocalSocketAddress());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("https".equals(uri.getScheme()) ? tlsProxy : proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    /** Answers each CONNECT request as a proxy does, then relays the bytes to and from the TLS server. */
    private void acceptTunnels() {
        // Runs until close() closes the tunnel socket, which makes accept throw and the loop
        // return.
        while (true) {
            Socket client;
            try {
                client = tunnel.accept();
            } catch (IOException closed) {
                return;
            }
            new Thread(() -> {
                try (Socket near = client; Socket far = new Socket(InetAddress.getLoopbackAddress(),
                        tlsServer.getAddress().getPort())) {
                    InputStream in = near.getInputStream();
                    // Skips the CONNECT request up to its blank line.
                    for (int matched = 0, b; matched < 4; matched = b == "\r\n\r\n".charAt(matched) ? matched + 1
                            : b == '\r' ? 1 : 0) {
                        // A client that closes before the blank line ends the relay, and both
                        // sockets are closed.
                        if ((b = in.read()) < 0) {
                            return;
                        }
                    }
                    // After this reply, the client starts its TLS handshake on the same socket,
                    // and the bytes are relayed unchanged.
                    near.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
                            .getBytes(StandardCharsets.ISO_8859_1));
                    // Client-to-server bytes go on their own thread; shutdownOutput passes
                    // end-of-stream on to the TLS server.
                    Thread up = new Thread(() -> {
                        try {
                            in.transferTo(far.getOutputStream());
                            far.shutdownOutput();
                        } catch (IOException ignored) {
                        }
                    });
                    up.start();
                    // The server-to-client copy runs on this thread, and both sockets close when
                    // it ends.
                    far.getInputStream().transferTo(near.getOutputStream());
                } catch (IOException ignored) {
                }
            }, "LocalServer-relay").start();
        }
    }

    @Override
    public void close() {
        // Restores the saved defaults before stopping the servers, so later connections no longer
        // route here.
        ProxySelector.setDefault(previous);
        HttpsURLConnection.setDefaultSSLSocketFactory(previousTls);
        try {
            tunnel.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
        tlsServer.stop(0);
    }
}
