package panel;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the IPTV panel server, which is outside this project. It answers the player API,
 * GET /player_api.php?username=..&password=.., with {"user_info":{"auth":1}} when the pair is a
 * line "username:password" of the accounts file given at its start, and auth 0 otherwise.
 * It listens on this machine only. Run: java stubs/panel/PanelServer.java PORT ACCOUNTS_FILE
 */
public final class PanelServer {
    private final HttpServer server;

    public PanelServer(int port, Path accountsFile) throws IOException {
        Set<String> accounts = new HashSet<>(Files.readAllLines(accountsFile));
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/player_api.php", exchange -> {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
            int auth = accounts.contains(query.get("username") + ":" + query.get("password")) ? 1 : 0;
            // Only user_info.auth is sent back; the Xtream Codes player API also returns account
            // fields in user_info and a server_info object, which this stub omits.
            byte[] body = ("{\"user_info\":{\"auth\":" + auth + "}}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        this.server.start();
    }

    public int getPort() {
        return this.server.getAddress().getPort();
    }

    public void stop() {
        this.server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        PanelServer panel = new PanelServer(Integer.parseInt(args[0]), Path.of(args[1]));
        System.out.println("Panel stand-in listening on http://127.0.0.1:" + panel.getPort());
    }
}
