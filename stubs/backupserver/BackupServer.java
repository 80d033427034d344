// Stand-in for the game maker's backup server, which can't be had here. Plain Java (JDK HTTP
// server): POST /save stores the body and answers a new key as text; GET /restore?key=KEY
// answers the stored bytes, or 404 when the key is unknown or missing.
// Run: java stubs/backupserver/BackupServer.java [port]   (default 8765)
package backupserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BackupServer {

	private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	private static final Map<String, byte[]> store = new ConcurrentHashMap<String, byte[]>();
	private static final SecureRandom random = new SecureRandom();

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/save", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				if (!"POST".equals(ex.getRequestMethod())) {
					answer(ex, 405, new byte[0]);
					return;
				}
				byte[] data = ex.getRequestBody().readAllBytes();
				String key;
				do {
					key = newKey();
				} while (store.putIfAbsent(key, data) != null);
				answer(ex, 200, key.getBytes(StandardCharsets.UTF_8));
			}
		});
		server.createContext("/restore", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				String key = null;
				String query = ex.getRequestURI().getRawQuery();
				if (query != null) {
					for (String part : query.split("&")) {
						if (part.startsWith("key=")) {
							key = URLDecoder.decode(part.substring(4), "UTF-8");
						}
					}
				}
				byte[] data = key == null ? null : store.get(key);
				if (data == null) {
					answer(ex, 404, "unknown key".getBytes(StandardCharsets.UTF_8));
				} else {
					answer(ex, 200, data);
				}
			}
		});
		server.start();
		return server;
	}

	private static String newKey() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return sb.toString();
	}

	private static void answer(HttpExchange ex, int code, byte[] body) throws IOException {
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
		start(port);
		System.out.println("Backup server listening on http://127.0.0.1:" + port + "/");
	}
}
