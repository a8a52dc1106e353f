// Stand-in for the ad library's config server (the ad vendor's HTTP service): a small loopback
// HTTP server. The app finds it through the string resource
// yun_config_server_url (http://127.0.0.1:38417/ydad/config).
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Answers a config request (a form POST) that names its game in pid with
 * {"code":200,"server_time":now,"data":<yun_config.json beside this file>}; one without pid gets
 * HTTP 400. Start it with YunConfigServer.start() before the app starts.
 */
public final class YunConfigServer {
    public static final int PORT = 38417;
    private static HttpServer sServer;

    private YunConfigServer() {
    }

    /**
     * Starts the server once; later calls do nothing. When the port is already served (by another
     * class loader or process) that server answers, and a later call tries again.
     */
    public static synchronized void start() {
        if (sServer != null) {
            return;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            server.createContext("/ydad/config", YunConfigServer::answer);
            // Started from a daemon thread, so its threads are daemons and never hold the JVM.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            sServer = server;
        } catch (BindException e) {
            // served already
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String pid = "";
        for (String pair : new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            if (pair.startsWith("pid=")) {
                pid = URLDecoder.decode(pair.substring(4), "UTF-8");
            }
        }
        int status = 200;
        String body;
        if (pid.isEmpty()) {
            status = 400;
            body = "{\"code\":400,\"msg\":\"pid is required\"}";
        } else {
            String data = new String(Files.readAllBytes(Paths.get(System.getProperty("user.dir"),
                    "stubs", "configserver", "yun_config.json")), StandardCharsets.UTF_8);
            body = "{\"code\":200,\"server_time\":" + System.currentTimeMillis() + ",\"data\":" + data + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
