/*
 * Stand-in for the posture web API (POST /posturechk/apijson.php), which this machine can't
 * reach; JDK only. Start it with: java stubs/PostureApiServer.java PORT [OUTBOX]
 * It reads the multipart parts postureno, email and picture. Where the real API mails the
 * picture, this one writes the picture and the message it would send into the outbox folder
 * (default: outbox), and answers one line of JSON: {"status":"..."}.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostureApiServer {

	private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
	private static final AtomicInteger mailCount = new AtomicInteger();

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "outbox"));
		System.out.println("Posture API stand-in: http://127.0.0.1:" + args[0] + "/posturechk/apijson.php");
	}

	public static HttpServer start(int port, File outbox) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/posturechk/apijson.php", exchange -> {
			if (!"POST".equals(exchange.getRequestMethod())) {
				exchange.sendResponseHeaders(405, -1);
				exchange.close();
				return;
			}
			String status = mail(parts(exchange), outbox);
			byte[] body = ("{\"status\":\"" + status.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}\n")
					.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	/** Writes the mail that the API would send, and returns the status it answers. */
	static String mail(Map<String, byte[]> parts, File outbox) throws IOException {
		String email = parts.containsKey("email") ? new String(parts.get("email"), StandardCharsets.UTF_8).trim() : "";
		byte[] picture = parts.get("picture");
		if (email.isEmpty()) {
			return "Missing email";
		}
		if (picture == null || picture.length == 0) {
			return "Missing picture";
		}
		String postureNo = parts.containsKey("postureno") ? new String(parts.get("postureno"), StandardCharsets.UTF_8).trim() : "";
		outbox.mkdirs();
		String name = "mail" + mailCount.incrementAndGet() + "_" + System.currentTimeMillis();
		Files.write(new File(outbox, name + ".jpg").toPath(), picture);
		Files.writeString(new File(outbox, name + ".txt").toPath(), "To: " + email
				+ "\nSubject: Your posture check\n\nYour photo matches posture " + postureNo
				+ ". The photo is attached as " + name + ".jpg.\n");
		return "Sent to " + email;
	}

	/** Splits a multipart/form-data body into its parts by name. */
	static Map<String, byte[]> parts(HttpExchange exchange) throws IOException {
		Map<String, byte[]> parts = new HashMap<>();
		byte[] body = exchange.getRequestBody().readAllBytes();
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		int at = type.indexOf("boundary=");
		if (at < 0) {
			return parts;
		}
		byte[] boundary = ("--" + type.substring(at + 9).split(";")[0].replace("\"", "").trim())
				.getBytes(StandardCharsets.ISO_8859_1);
		byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, boundary, 0);
		while (start >= 0) {
			int next = indexOf(body, boundary, start + boundary.length);
			int contentStart = indexOf(body, headerEnd, start);
			if (next < 0 || contentStart < 0 || contentStart > next) {
				break;
			}
			String headers = new String(body, start, contentStart - start, StandardCharsets.ISO_8859_1);
			Matcher name = PART_NAME.matcher(headers);
			if (name.find()) {
				// The part's content ends with the CRLF before the next boundary.
				parts.put(name.group(1), Arrays.copyOfRange(body, contentStart + 4, next - 2));
			}
			start = next;
		}
		return parts;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		for (int i = from; i <= data.length - pattern.length; i++) {
			int j = 0;
			while (j < pattern.length && data[i + j] == pattern[j]) {
				j++;
			}
			if (j == pattern.length) {
				return i;
			}
		}
		return -1;
	}
}
