/*
 * Requests under /BusService/ go through handle, which strips that prefix and any trailing slash
 * to get the endpoint, decodes the query, rereads the data file and only then switches on the
 * endpoint. Because the read comes first, a bad file gives 500 even for ClientRegister or an
 * unknown endpoint. Every reply goes through reply with a JSON content type, and stop ends the
 * server with no delay.
 */
package busservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the bus service: an HTTP server on 127.0.0.1 that answers under /BusService/ from a
 * JSON data file, read again on every request (busservice.json beside this folder is a sample):
 * "update" is the newest version, "news" the news items, "feedback" the feedback items, each with
 * the UniqueCode of its device. An unreadable data file answers 500.
 */
public class BusService {

	/** The query of each ClientRegister request, in order. */
	public final List<Map<String, String>> registered = Collections.synchronizedList(new ArrayList<Map<String, String>>());

	private final HttpServer server;
	private final Path data;

	private BusService(int port, Path data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/BusService/", this::handle);
		server.start();
	}

	public static BusService start(int port, Path data) throws IOException {
		return new BusService(port, data);
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String endpoint = exchange.getRequestURI().getPath().replaceAll("^/BusService/|/$", "");
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
		JsonObject db;
		try {
			db = new Gson().fromJson(Files.readString(data), JsonObject.class);
		} catch (Exception e) {
			reply(exchange, 500, "data file unreadable: " + e);
			return;
		}
		switch (endpoint) {
		case "UpdateAndroid":
			JsonObject newest = db.getAsJsonObject("update").deepCopy();
			if (compareVersions(newest.get("EditionNum").getAsString(), query.get("Edition")) <= 0) {
				newest.remove("EditionExp");
			}
			reply(exchange, 200, newest.toString());
			break;
		case "Query_ByNewInfo":
			List<JsonElement> news = new ArrayList<JsonElement>();
			for (JsonElement item : db.getAsJsonArray("news")) {
				if (time(item).compareTo(query.get("TimeStamp")) > 0) {
					news.add(item);
				}
			}
			news.sort((a, b) -> time(b).compareTo(time(a)));
			reply(exchange, 200, new Gson().toJson(news));
			break;
		case "Query_FeedBackInfoNP":
			JsonArray feedback = new JsonArray();
			for (JsonElement item : db.getAsJsonArray("feedback")) {
				if (item.getAsJsonObject().get("UniqueCode").getAsString().equals(query.get("UniqueCode"))) {
					feedback.add(item);
				}
			}
			reply(exchange, 200, feedback.toString());
			break;
		case "ClientRegister":
			registered.add(query);
			System.out.println("BusService: ClientRegister " + query);
			reply(exchange, 200, "true");
			break;
		default:
			reply(exchange, 404, "no such endpoint: " + endpoint);
		}
	}

	private static String time(JsonElement item) {
		return item.getAsJsonObject().get("RealeaseTime").getAsString();
	}

	/** Compares dotted version numbers part by part, "1.10" after "1.9". */
	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	private static Map<String, String> parse(String rawQuery) {
		Map<String, String> query = new LinkedHashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				String[] kv = pair.split("=", 2);
				query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return query;
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
