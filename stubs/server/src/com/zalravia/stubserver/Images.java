/* Stand-in for the shop server (not to be had): the pictures. The data names its pictures as
 * /static/<name>.png; the server draws each one (a plain picture of one colour taken from its name, sized by
 * the kind of picture the name starts with, or by ?w=&h=; a qrcode... picture with ?text= is that text's QR code)
 * and keeps it; a <name>.apk is the app package the version check offers, a small file reading "app package <name>".
 * /upload/... gives back the files
 * uploaded to attachment/upload. */
package com.zalravia.stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class Images {

    /** A picture to send. */
    public static class Picture {
        final String type;
        final byte[] bytes;

        Picture(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final Store store;
    private final Map<String, byte[]> drawn = new HashMap<String, byte[]>();

    Images(Store store) {
        this.store = store;
    }

    /** The picture at a path, or null. */
    Picture get(String path, Req req) {
        if (path.startsWith("/upload/")) {
            Req.Upload up = store.uploads.get(path);
            if (up == null) {
                return null;
            }
            String type = up.contentType == null || up.contentType.isEmpty() ? "image/jpeg" : up.contentType;
            return new Picture(type, up.bytes);
        }
        String name = path.substring("/static/".length());
        if (name.matches("[A-Za-z0-9_\\-]+\\.apk")) {
            return new Picture("application/vnd.android.package-archive",
                ("app package " + name).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        if (!name.matches("[A-Za-z0-9_\\-]+\\.(png|jpg)")) {
            return null;
        }
        int[] size = size(name);
        int w = clamp(req.integer("w", size[0]));
        int h = clamp(req.integer("h", size[1]));
        String key = name + "@" + w + "x" + h;
        String text = name.startsWith("qrcode") ? req.str("text", "") : "";
        key += text;
        byte[] bytes = drawn.get(key);
        if (bytes == null) {
            bytes = text.isEmpty() ? draw(name, w, h) : qrCode(text, w);
            drawn.put(key, bytes);
        }
        return new Picture("image/png", bytes);
    }

    private static int clamp(int v) {
        return Math.max(16, Math.min(1500, v));
    }

    /** Width and height by the kind of picture: banner, ad, bg, avatar, logo, icon, else a square. */
    private static int[] size(String name) {
        if (name.startsWith("banner") || name.startsWith("ad_") || name.startsWith("cat_ad")) {
            return new int[]{750, 350};
        }
        if (name.startsWith("bg") || name.startsWith("store_bg") || name.startsWith("cover")) {
            return new int[]{750, 420};
        }
        if (name.startsWith("avatar") || name.startsWith("logo") || name.startsWith("icon") || name.startsWith("nav")) {
            return new int[]{160, 160};
        }
        return new int[]{480, 480};
    }

    /**
     * A QR code (zxing) of text, size pixels square, with a margin wide enough that the code stays whole
     * in a round picture (the app shows mini-program codes in round frames).
     */
    private static byte[] qrCode(String text, int size) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Map<com.google.zxing.EncodeHintType, Object> hints = new HashMap<com.google.zxing.EncodeHintType, Object>();
        hints.put(com.google.zxing.EncodeHintType.MARGIN, 8);
        try {
            com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, size, size, hints);
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
        } catch (com.google.zxing.WriterException e) {
            throw new IllegalStateException(e);
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] draw(String name, int w, int h) {
        float hue = ((name.hashCode() >>> 8) % 360) / 360f;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        try {
            g.setColor(Color.getHSBColor(hue, 0.45f, 0.92f));
            g.fillRect(0, 0, w, h);
        } finally {
            g.dispose();
        }
        return png(img);
    }
}
