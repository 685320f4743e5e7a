/* Stand-in for the xUtils 2 HTTP client (not served): com.lidroid.xutils.http.RequestParams, the parameters of
 * one request. Query parameters go on the URL; body parameters are sent (POST only) as
 * application/x-www-form-urlencoded, or as multipart/form-data when a file is among them. Repeated names are
 * all sent, in the order they were added. Text is UTF-8; a null value is sent as an empty one. */
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RequestParams {

    private final List<String[]> queryParams = new ArrayList<>();
    private final List<BodyPart> bodyParams = new ArrayList<>();
    private final List<String[]> headers = new ArrayList<>();
    private String boundary;

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BodyPart(name, value, null, null));
    }

    public void addBodyParameter(String name, File file, String mimeType) {
        bodyParams.add(new BodyPart(name, null, file, mimeType));
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new String[]{name, value});
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value == null ? "" : value});
    }

    /**
     * The headers added, as {name, value} pairs in order.
     */
    public List<String[]> getHeaders() {
        // Gives the list itself, as {name, value} String pairs, unlike xUtils, whose getHeaders
        // gives HeaderItem objects.
        return headers;
    }

    /**
     * The query parameters, URL-encoded and joined with '&', or "" when there are none.
     */
    public String getQueryString() {
        return formEncode(queryParams);
    }

    /**
     * The Content-Type of the POST body.
     */
    public String getBodyContentType() {
        if (hasFile()) {
            return "multipart/form-data; boundary=" + boundary();
        }
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /**
     * The length in bytes of the POST body that writeBody writes.
     */
    public long getBodyLength() {
        if (!hasFile()) {
            return formBody().length;
        }
        long length = 0;
        for (BodyPart part : bodyParams) {
            length += partHead(part).length;
            length += part.file != null ? part.file.length() : utf8(part.value).length;
            length += 2;
        }
        return length + closing().length;
    }

    /**
     * Writes the POST body.
     */
    public void writeBody(OutputStream out) throws IOException {
        if (!hasFile()) {
            out.write(formBody());
            return;
        }
        byte[] buffer = new byte[8192];
        for (BodyPart part : bodyParams) {
            out.write(partHead(part));
            if (part.file != null) {
                InputStream in = new FileInputStream(part.file);
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            } else {
                out.write(utf8(part.value));
            }
            out.write(utf8("\r\n"));
        }
        out.write(closing());
    }

    private boolean hasFile() {
        for (BodyPart part : bodyParams) {
            if (part.file != null) {
                return true;
            }
        }
        return false;
    }

    private byte[] formBody() {
        List<String[]> pairs = new ArrayList<>();
        for (BodyPart part : bodyParams) {
            pairs.add(new String[]{part.name, part.value});
        }
        return utf8(formEncode(pairs));
    }

    private byte[] partHead(BodyPart part) {
        StringBuilder head = new StringBuilder();
        head.append("--").append(boundary()).append("\r\n");
        head.append("Content-Disposition: form-data; name=\"").append(quote(part.name)).append('"');
        if (part.file != null) {
            head.append("; filename=\"").append(quote(part.file.getName())).append('"');
            head.append("\r\nContent-Type: ")
                .append(part.mimeType != null ? part.mimeType : "application/octet-stream");
        } else {
            head.append("\r\nContent-Type: text/plain; charset=UTF-8");
        }
        head.append("\r\n\r\n");
        return utf8(head.toString());
    }

    private byte[] closing() {
        return utf8("--" + boundary() + "--\r\n");
    }

    private String boundary() {
        if (boundary == null) {
            boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
        }
        return boundary;
    }

    private static String quote(String s) {
        return s == null ? "" : s.replace("\"", "%22").replace("\r", "").replace("\n", "");
    }

    private static String formEncode(List<String[]> pairs) {
        StringBuilder sb = new StringBuilder();
        try {
            for (String[] pair : pairs) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(pair[0] == null ? "" : pair[0], "UTF-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(pair[1] == null ? "" : pair[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static byte[] utf8(String s) {
        return (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
    }

    private static final class BodyPart {
        final String name;
        final String value;
        final File file;
        final String mimeType;

        BodyPart(String name, String value, File file, String mimeType) {
            this.name = name;
            this.value = value;
            this.file = file;
            this.mimeType = mimeType;
        }
    }
}
