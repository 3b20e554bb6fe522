/*
 * Stand-in for the platform's backend, which can't be had here. One API request: its parameters
 * from the query string, a urlencoded form body or a multipart/form-data body (text and file parts).
 * HttpServer has already undone a chunked transfer encoding.
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {

    /** A file part of a multipart body. */
    public record Upload(String fileName, byte[] bytes) {
    }

    public final String method;
    public final String path;
    public final String token;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, Upload> files = new HashMap<>();

    Request(HttpExchange exchange, String path) throws IOException {
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.token = exchange.getRequestHeaders().getFirst("APP-TOKEN");
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase().startsWith("multipart/form-data") && boundary.find()) {
            parseMultipart(new String(body, StandardCharsets.ISO_8859_1), "--" + boundary.group(1));
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String fallback) {
        return params.getOrDefault(name, fallback);
    }

    public int intParam(String name, int fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
    }

    /** The user whose session token came in APP-TOKEN; status 202 when there is none. */
    public JSONObject user() {
        String id = token == null ? null : Store.sessions.get(token);
        JSONObject user = id == null ? null : Store.users.get(id);
        if (user == null) {
            throw new StubServer.Fail(202, "请先登录");
        }
        return user;
    }

    private void parseForm(String form) {
        if (form == null) {
            return;
        }
        for (String pair : form.split("&")) {
            if (!pair.isEmpty()) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** The body is read as ISO-8859-1 so that string offsets are byte offsets. */
    private void parseMultipart(String body, String delimiter) {
        int at = body.indexOf(delimiter);
        while (at >= 0 && !body.startsWith("--", at + delimiter.length())) {
            int headEnd = body.indexOf("\r\n\r\n", at);
            int next = headEnd < 0 ? -1 : body.indexOf("\r\n" + delimiter, headEnd);
            if (next < 0) {
                return;
            }
            String head = body.substring(at + delimiter.length(), headEnd);
            byte[] content = body.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName != null) {
                files.put(name, new Upload(new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8), content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }
}
