// Stand-in for the remote segmentation and style models: request parsing plus plain pixel maths
// used by the test stub server (runs on 127.0.0.1 for tests and the README start command).
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Reads the two upload shapes the server accepts: a multipart part named file, and a urlencoded
 * base64 fileToUpload field. It turns the picture into a PNG. mask marks each pixel whose summed
 * RGB distance from the mean border colour exceeds 60. filter picks invert, red-blue swap or
 * greyscale from the type string's hash modulo 3. An unreadable picture gives null, which the
 * server answers with 400.
 */
final class StubImages {
    private StubImages() {}

    /** Bytes of the multipart part named "file", or null. */
    static byte[] multipartFile(String contentType, byte[] body) {
        if (contentType == null || !contentType.contains("boundary=")) return null;
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].trim();
        boundary = "--" + boundary.replace("\"", "");
        String s = new String(body, StandardCharsets.ISO_8859_1); // one char per byte
        int at = s.indexOf(boundary);
        while (at >= 0) {
            int start = at + boundary.length();
            int next = s.indexOf(boundary, start);
            if (next < 0) break;
            int headEnd = s.indexOf("\r\n\r\n", start);
            if (headEnd > 0 && headEnd < next) {
                String head = s.substring(start, headEnd).toLowerCase();
                if (head.contains("name=\"file\"")) {
                    int end = next;
                    if (s.startsWith("\r\n", end - 2)) end -= 2;
                    return s.substring(headEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
                }
            }
            at = next;
        }
        return null;
    }

    /** Decoded fileToUpload field of a urlencoded form, or null. */
    static byte[] formUpload(byte[] body) {
        for (String pair : new String(body, StandardCharsets.ISO_8859_1).split("&")) {
            if (pair.startsWith("fileToUpload=")) {
                try {
                    String b64 = URLDecoder.decode(pair.substring(13), StandardCharsets.UTF_8);
                    return Base64.getMimeDecoder().decode(b64);
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** Opaque white where a pixel differs from the average border colour, transparent elsewhere. */
    static byte[] mask(byte[] picture) {
        BufferedImage in = read(picture);
        if (in == null) return null;
        int w = in.getWidth(), h = in.getHeight();
        long r = 0, g = 0, b = 0, n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                    int p = in.getRGB(x, y);
                    r += (p >> 16) & 255; g += (p >> 8) & 255; b += p & 255; n++;
                }
            }
        }
        int br = (int) (r / n), bg = (int) (g / n), bb = (int) (b / n);
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int p = in.getRGB(x, y);
                int d = Math.abs(((p >> 16) & 255) - br) + Math.abs(((p >> 8) & 255) - bg) + Math.abs((p & 255) - bb);
                out.setRGB(x, y, d > 60 ? 0xFFFFFFFF : 0x00000000);
            }
        }
        return write(out);
    }

    /** Colour transform picked from the type: invert, swap red/blue, or greyscale; alpha kept. */
    static byte[] filter(String type, byte[] picture) {
        BufferedImage in = picture == null ? null : read(picture);
        if (in == null) return null;
        int mode = Math.abs(type.hashCode() % 3);
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                int p = in.getRGB(x, y), a = p & 0xFF000000;
                int r = (p >> 16) & 255, g = (p >> 8) & 255, b = p & 255;
                if (mode == 0) {
                    out.setRGB(x, y, a | (~p & 0xFFFFFF));
                } else if (mode == 1) {
                    out.setRGB(x, y, a | (b << 16) | (g << 8) | r);
                } else {
                    int l = (r * 30 + g * 59 + b * 11) / 100;
                    out.setRGB(x, y, a | (l << 16) | (l << 8) | l);
                }
            }
        }
        return write(out);
    }

    private static BufferedImage read(byte[] bytes) {
        try {
            return javax.imageio.ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static byte[] write(BufferedImage img) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "png", bos);
            return bos.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
