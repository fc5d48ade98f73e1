// Stand-in for the game's config server: an HTTP server on 127.0.0.1, on a free port, that answers
// each POST with the status and JSON it was started with, and keeps the last form it received.
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ConfigServer {
	private final HttpServer server;
	private volatile Map<String, String> lastForm = new HashMap<String, String>();

	public ConfigServer(final int status, final String json) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			Map<String, String> form = new HashMap<String, String>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String pair : body.split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			lastForm = form;
			byte[] answer = json.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
	}

	public String getAddr() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public Map<String, String> getLastForm() {
		return lastForm;
	}

	public void stop() {
		server.stop(0);
	}
}
