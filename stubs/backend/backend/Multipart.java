/*
 * Part of the backend stand-in: reads a multipart/form-data body into the request's fields and its one file.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

class Multipart {
    static void parse(BackendServer.Request request, byte[] body, String contentType) {
        byte[] boundary = ("--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int headStart = pos + boundary.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, boundary, headStart);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            // A form-data body may hold several files or repeated fields; here each later file or
            // same-named field replaces the earlier, so only the last is kept.
            if (head.contains("filename=\"")) {
                request.fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                request.file = content;
            } else {
                request.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
