/* Part of the stand-in for the freight app's backend (see FreightServer): draws the QR code images it hands out. */
package com.talvelio.standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Draws a QR code (byte mode, error correction level L, versions 1 to 5, mask 0) as a PNG, for
 * the QR code images the stand-in server hands out. Texts up to 106 bytes fit.
 */
final class QrCode {

    /** Data and error correction codewords of versions 1..5 at level L; each is one block. */
    private static final int[] DATA = {0, 19, 34, 55, 80, 108};
    private static final int[] ECC = {0, 7, 10, 15, 20, 26};

    private QrCode() {
    }

    static byte[] png(String text, int scale) throws IOException {
        boolean[][] m = encode(text.getBytes(StandardCharsets.UTF_8));
        int border = 4;
        int size = (m.length + 2 * border) * scale;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int my = y / scale - border;
                int mx = x / scale - border;
                boolean dark = my >= 0 && mx >= 0 && my < m.length && mx < m.length && m[my][mx];
                img.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The modules, [row][column], true = dark. */
    private static boolean[][] encode(byte[] text) {
        int ver = 1;
        while (ver <= 5 && text.length + 2 > DATA[ver]) {
            ver++;
        }
        if (ver > 5) {
            throw new IllegalArgumentException("text too long for a version 5 QR code");
        }
        // mode 0100 (byte), 8-bit count, the bytes, terminator, then the pad bytes EC 11 EC ...
        byte[] data = new byte[DATA[ver]];
        int[] pos = {0};
        put(data, pos, 4, 4);
        put(data, pos, text.length, 8);
        for (byte b : text) {
            put(data, pos, b & 0xFF, 8);
        }
        put(data, pos, 0, Math.min(4, data.length * 8 - pos[0]));
        for (int i = (pos[0] + 7) / 8, pad = 0xEC; i < data.length; i++, pad ^= 0xEC ^ 0x11) {
            data[i] = (byte) pad;
        }
        byte[] ecc = remainder(data, divisor(ECC[ver]));
        byte[] all = new byte[data.length + ecc.length];
        System.arraycopy(data, 0, all, 0, data.length);
        System.arraycopy(ecc, 0, all, data.length, ecc.length);

        int n = 17 + 4 * ver;
        boolean[][] m = new boolean[n][n];
        boolean[][] fn = new boolean[n][n];
        for (int i = 0; i < n; i++) {
            set(m, fn, 6, i, i % 2 == 0);
            set(m, fn, i, 6, i % 2 == 0);
        }
        finder(m, fn, 3, 3);
        finder(m, fn, n - 4, 3);
        finder(m, fn, 3, n - 4);
        if (ver > 1) {
            int c = 4 * ver + 10;
            for (int dy = -2; dy <= 2; dy++) {
                for (int dx = -2; dx <= 2; dx++) {
                    set(m, fn, c + dx, c + dy, Math.max(Math.abs(dx), Math.abs(dy)) != 1);
                }
            }
        }
        // format information: level L (01), mask 0, BCH(15,5), xor 0x5412
        int format = 1 << 3;
        int rem = format;
        for (int i = 0; i < 10; i++) {
            rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        }
        int bits = ((format << 10) | rem) ^ 0x5412;
        for (int i = 0; i <= 5; i++) {
            set(m, fn, 8, i, bit(bits, i));
        }
        set(m, fn, 8, 7, bit(bits, 6));
        set(m, fn, 8, 8, bit(bits, 7));
        set(m, fn, 7, 8, bit(bits, 8));
        for (int i = 9; i < 15; i++) {
            set(m, fn, 14 - i, 8, bit(bits, i));
        }
        for (int i = 0; i < 8; i++) {
            set(m, fn, n - 1 - i, 8, bit(bits, i));
        }
        for (int i = 8; i < 15; i++) {
            set(m, fn, 8, n - 15 + i, bit(bits, i));
        }
        set(m, fn, 8, n - 8, true);

        // codewords in the zigzag order, then mask 0 on every data module
        int i = 0;
        for (int right = n - 1; right >= 1; right -= 2) {
            if (right == 6) {
                right = 5;
            }
            for (int vert = 0; vert < n; vert++) {
                for (int j = 0; j < 2; j++) {
                    int x = right - j;
                    int y = ((right + 1) & 2) == 0 ? n - 1 - vert : vert;
                    if (!fn[y][x] && i < all.length * 8) {
                        m[y][x] = bit(all[i >>> 3], 7 - (i & 7));
                        i++;
                    }
                }
            }
        }
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                if (!fn[y][x] && (x + y) % 2 == 0) {
                    m[y][x] = !m[y][x];
                }
            }
        }
        return m;
    }

    private static void finder(boolean[][] m, boolean[][] fn, int cx, int cy) {
        for (int dy = -4; dy <= 4; dy++) {
            for (int dx = -4; dx <= 4; dx++) {
                int x = cx + dx;
                int y = cy + dy;
                if (x >= 0 && y >= 0 && x < m.length && y < m.length) {
                    int dist = Math.max(Math.abs(dx), Math.abs(dy));
                    set(m, fn, x, y, dist != 2 && dist != 4);
                }
            }
        }
    }

    private static void set(boolean[][] m, boolean[][] fn, int x, int y, boolean dark) {
        m[y][x] = dark;
        fn[y][x] = true;
    }

    private static boolean bit(int value, int i) {
        return ((value >>> i) & 1) != 0;
    }

    private static void put(byte[] buf, int[] pos, int value, int length) {
        for (int i = length - 1; i >= 0; i--, pos[0]++) {
            if (bit(value, i)) {
                buf[pos[0] >>> 3] |= (byte) (0x80 >>> (pos[0] & 7));
            }
        }
    }

    /** Reed-Solomon generator polynomial of the given degree (leading 1 left out). */
    private static byte[] divisor(int degree) {
        byte[] result = new byte[degree];
        result[degree - 1] = 1;
        int root = 1;
        for (int i = 0; i < degree; i++) {
            for (int j = 0; j < degree; j++) {
                result[j] = (byte) multiply(result[j] & 0xFF, root);
                if (j + 1 < degree) {
                    result[j] ^= result[j + 1];
                }
            }
            root = multiply(root, 2);
        }
        return result;
    }

    private static byte[] remainder(byte[] data, byte[] divisor) {
        byte[] result = new byte[divisor.length];
        for (byte b : data) {
            int factor = (b ^ result[0]) & 0xFF;
            System.arraycopy(result, 1, result, 0, result.length - 1);
            result[result.length - 1] = 0;
            for (int i = 0; i < result.length; i++) {
                result[i] ^= (byte) multiply(divisor[i] & 0xFF, factor);
            }
        }
        return result;
    }

    /** Product in GF(256) modulo x^8 + x^4 + x^3 + x^2 + 1. */
    private static int multiply(int x, int y) {
        int z = 0;
        for (int i = 7; i >= 0; i--) {
            z = (z << 1) ^ ((z >>> 7) * 0x11D);
            z ^= ((y >>> i) & 1) * x;
        }
        return z;
    }
}
