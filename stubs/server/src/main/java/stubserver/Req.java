// Stand-in for the app's web service: the params of one call, merged from the query string, an
// urlencoded form body and multipart parts. Names compare case-insensitively; "foo[]" is "foo".
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Req {

    /** A multipart part that carried a file name. */
    static final class Part {
        final String name, filename, type;
        final byte[] bytes;

        Part(String name, String filename, String type, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    final String name;
    final Map<String, List<String>> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    final List<Part> files = new ArrayList<>();
    /** A handler may set these to answer data together with a code other than 1. */
    long code = 1;
    String userMessage = "";

    Req(String name, String rawQuery, String contentType, byte[] body) {
        this.name = name;
        addUrlEncoded(rawQuery);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            addUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (ct.startsWith("multipart/")) {
            addMultipart(contentType, body);
        }
    }

    void add(String key, String value) {
        if (key.endsWith("[]")) key = key.substring(0, key.length() - 2);
        params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
    }

    /** The first value, or null when the param is absent. */
    String s(String key) {
        List<String> l = params.get(key);
        return l == null || l.isEmpty() ? null : l.get(0);
    }

    String s(String key, String fallback) {
        String v = s(key);
        return v == null || v.isEmpty() ? fallback : v;
    }

    /** The value, refused with a user message when absent or empty. */
    String need(String key, String what) {
        String v = s(key);
        if (v == null || v.trim().isEmpty()) throw new Store.Fail(10, "Bitte geben Sie " + what + " an.");
        return v.trim();
    }

    List<String> list(String key) {
        return params.getOrDefault(key, List.of());
    }

    long l(String key, long fallback) {
        try {
            return Long.parseLong(s(key).trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** A time bound (olderthan, newerthan): missing or 0 means none. */
    long bound(String key, long none) {
        long v = l(key, 0);
        return v == 0 ? none : v;
    }

    int i(String key, int fallback) {
        return (int) l(key, fallback);
    }

    Double d(String key) {
        try {
            return Double.valueOf(s(key).trim().replace(',', '.'));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void addUrlEncoded(String q) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            add(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    private void addMultipart(String contentType, byte[] body) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) return;
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delimiter, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            String name = group(NAME, headers), filename = group(FILENAME, headers);
            if (name != null && filename != null) {
                String type = group(TYPE, headers);
                files.add(new Part(name.replace("[]", ""), filename, type == null ? "application/octet-stream" : type, content));
            } else if (name != null) {
                add(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String group(Pattern p, String s) {
        Matcher m = p.matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
