/* Stand-in for the shop server (not to be had): one request as the handlers see it. Query parameters are
 * read first, then the body (form-urlencoded or multipart), so on a repeated name the body's last value
 * wins. PHP array names ("cart_id[]" repeated, or "cart_id[0]", "cart_id[1]" ...) are also collected into
 * a list under the bare name. */
package com.zalravia.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Req {

    private static final Pattern INDEXED = Pattern.compile("^(.+)\\[(\\d*)\\]$");

    /** A file part of a multipart body. */
    public static class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final String path;
    private final String host;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, List<String>> plainArrays = new LinkedHashMap<String, List<String>>();
    private final Map<String, TreeMap<Integer, String>> indexedArrays = new LinkedHashMap<String, TreeMap<Integer, String>>();
    private final Map<String, Upload> files = new LinkedHashMap<String, Upload>();

    /** Set by the server once the request is routed. */
    Store store;
    private Model.User user;
    private boolean userLooked;

    public Req(String path, String rawQuery, String host, Map<String, String> headers, byte[] body) {
        this.path = path;
        this.host = host == null || host.isEmpty() ? "127.0.0.1" : host;
        for (Map.Entry<String, String> h : headers.entrySet()) {
            this.headers.put(h.getKey().toLowerCase(), h.getValue());
        }
        parseUrlEncoded(rawQuery);
        if (body != null && body.length > 0) {
            String type = header("content-type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                parseMultipart(body, boundary(type));
            } else {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            }
        }
    }

    public String path() {
        return path;
    }

    /** "http://host:port" of this server as the client reached it. */
    public String base() {
        return "http://" + host;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The last value of a parameter, or null. */
    public String str(String name) {
        return params.get(name);
    }

    /** The last value of a parameter, or def when absent or blank. */
    public String str(String name, String def) {
        String v = params.get(name);
        return v == null || v.trim().isEmpty() ? def : v.trim();
    }

    public boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.trim().isEmpty();
    }

    /** A parameter as an int, or def when absent or not a number. */
    public int integer(String name, int def) {
        String v = params.get(name);
        if (v == null) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The 1-based page number (1 when absent or below 1). */
    public int page() {
        return Math.max(1, integer("page", 1));
    }

    /** A PHP array parameter: "name[]" values in order, then "name[i]" values by index. */
    public List<String> list(String name) {
        List<String> out = new ArrayList<String>();
        List<String> plain = plainArrays.get(name);
        if (plain != null) {
            out.addAll(plain);
        }
        TreeMap<Integer, String> indexed = indexedArrays.get(name);
        if (indexed != null) {
            out.addAll(indexed.values());
        }
        return out;
    }

    public Upload file(String name) {
        return files.get(name);
    }

    /** The session ticket: the ticket parameter, else the ticket header. */
    public String ticket() {
        String t = str("ticket");
        if (t == null || t.trim().isEmpty()) {
            t = header("ticket");
        }
        return t == null ? "" : t.trim();
    }

    /** The logged-in user, or null. */
    public Model.User userOrNull() {
        if (!userLooked) {
            userLooked = true;
            user = store.userByTicket(ticket());
        }
        return user;
    }

    /** The logged-in user; answers 10000 when the ticket is missing or unknown. */
    public Model.User user() {
        Model.User u = userOrNull();
        if (u == null) {
            throw new ApiError(ApiError.NOT_LOGGED_IN, "请先登录");
        }
        return u;
    }

    /**
     * The store the request is for (parameter store_id, else the default store). A store id this server
     * does not know is answered with 30001 naming the default store.
     */
    public Model.Shop shop() {
        return shopFrom("store_id");
    }

    /** As shop(), but read from the named parameter first (falling back to store_id). */
    public Model.Shop shopFrom(String param) {
        String id = str(param, null);
        if (id == null && !"store_id".equals(param)) {
            id = str("store_id", null);
        }
        if (id == null) {
            return store.defaultShop();
        }
        Model.Shop shop = store.shop(id);
        if (shop == null) {
            throw new ApiError(ApiError.OTHER_STORE, new com.google.gson.JsonPrimitive(store.defaultShop().store_id), "1");
        }
        return shop;
    }

    private void put(String name, String value) {
        params.remove(name);
        params.put(name, value);
        Matcher m = INDEXED.matcher(name);
        if (m.matches()) {
            String base = m.group(1);
            if (m.group(2).isEmpty()) {
                List<String> l = plainArrays.get(base);
                if (l == null) {
                    l = new ArrayList<String>();
                    plainArrays.put(base, l);
                }
                l.add(value);
            } else {
                TreeMap<Integer, String> t = indexedArrays.get(base);
                if (t == null) {
                    t = new TreeMap<Integer, String>();
                    indexedArrays.put(base, t);
                }
                try {
                    t.put(Integer.valueOf(m.group(2)), value);
                } catch (NumberFormatException e) {
                    // an index too long for an int: not an array element
                }
            }
        }
    }

    private void parseUrlEncoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            put(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) {
                    b = b.substring(1, b.length() - 1);
                }
                return b;
            }
        }
        return null;
    }

    private void parseMultipart(byte[] body, String boundary) {
        if (boundary == null) {
            return;
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            readPart(body, start, end);
            pos = next;
        }
    }

    private void readPart(byte[] body, int start, int end) {
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int headEnd = indexOf(body, sep, start);
        int dataStart;
        if (headEnd < 0 || headEnd > end) {
            byte[] sep2 = "\n\n".getBytes(StandardCharsets.ISO_8859_1);
            headEnd = indexOf(body, sep2, start);
            if (headEnd < 0 || headEnd > end) {
                return;
            }
            dataStart = headEnd + 2;
        } else {
            dataStart = headEnd + 4;
        }
        String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String fileName = null;
        String type = "application/octet-stream";
        for (String line : head.split("\r?\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                name = attr(line, "name");
                fileName = attr(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) {
            return;
        }
        byte[] data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, data, 0, data.length);
        if (fileName != null) {
            files.put(name, new Upload(fileName, type, data));
        } else {
            put(name, new String(data, StandardCharsets.UTF_8));
        }
    }

    private static String attr(String line, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(line);
        if (m.find()) {
            return m.group(1);
        }
        m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=([^;\\s]*)").matcher(line);
        return m.find() ? m.group(1) : null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Reads a whole stream. */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
