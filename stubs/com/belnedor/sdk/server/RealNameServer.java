// Stand-in for the SDK's real-name server, JDK only: java stubs/com/belnedor/sdk/server/RealNameServer.java
package com.belnedor.sdk.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class RealNameServer {
	public static final int PORT = 8089;
	public static final String SUCCESS = "实名认证成功";
	public static final String REFUSED = "身份证号码校验失败";

	public static void main(String[] args) throws IOException {
		start(PORT);
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/shiming", exchange -> {
			byte[] reply = answer(new String(exchange.getRequestBody().readAllBytes(), UTF_8)).getBytes(UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		return server;
	}

	/** Takes data=URL-encoded Base64 of the request's JSON; checks the name and the GB 11643 check digit. */
	static String answer(String form) {
		String json = new String(Base64.getDecoder().decode(URLDecoder.decode(form.substring(form.indexOf('=') + 1), UTF_8)), UTF_8);
		String name = field(json, "name"), id = field(json, "idNumber");
		if (name.isEmpty()) {
			return reply(0, "请输入真实姓名", "");
		}
		if (!id.matches("\\d{17}[\\dX]") || checkDigit(id) != id.charAt(17)) {
			return reply(0, REFUSED, "");
		}
		return reply(1, SUCCESS, id.substring(6, 14));
	}

	/** The digit at index i weighs 2^(17-i) mod 11. */
	private static char checkDigit(String id) {
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
		}
		return "10X98765432".charAt(sum % 11);
	}

	private static String field(String json, String key) {
		Matcher m = Pattern.compile("\"" + key + "\":\"([^\"]*)\"").matcher(json);
		return m.find() ? m.group(1).trim() : "";
	}

	private static String reply(int code, String msg, String birthday) {
		return "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"birthday\":\"" + birthday + "\"}";
	}
}
