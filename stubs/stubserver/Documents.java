/*
 * Part of the stand-in for the app's backend server (see StubServer): the candidates' files.
 */
package stubserver;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.imageio.ImageIO;
import stubserver.Store.FileRec;

/** Builds the candidate files at run time: one-page PDFs with the file's text, and drawn images. */
final class Documents {
    record Content(String type, byte[] bytes, String filename) {
    }

    private Documents() {
    }

    static String filename(FileRec f) {
        String ext = f.ext.toLowerCase();
        return f.label.toLowerCase().endsWith("." + ext) ? f.label : f.label + "." + ext;
    }

    private static boolean isImage(FileRec f) {
        return List.of("png", "jpg", "jpeg", "gif", "bmp").contains(f.ext.toLowerCase());
    }

    private static List<String> lines(FileRec f) {
        return f.text == null ? List.of(f.label) : Arrays.asList(f.text.split("\\|"));
    }

    /** The file as uploaded: PDF, image or plain text by extension; other types are served as PDF. */
    static Content original(FileRec f) {
        String ext = f.ext.toLowerCase();
        if (f.original == null) {
            if (isImage(f)) {
                f.original = image(f.label, ext.startsWith("jp") ? "jpg" : "png");
            } else if (ext.equals("txt")) {
                f.original = String.join("\n", lines(f)).getBytes(StandardCharsets.UTF_8);
            } else {
                f.original = pdf(f.label, lines(f), f.password);
            }
        }
        String type = isImage(f) ? (ext.startsWith("jp") ? "image/jpeg" : "image/png")
                : ext.equals("txt") ? "text/plain; charset=utf-8" : "application/pdf";
        return new Content(type, f.original, filename(f));
    }

    /** What the viewer shows: images as they are, everything else rendered to PDF. */
    static Content preview(FileRec f) {
        if (isImage(f) || f.ext.equalsIgnoreCase("pdf")) {
            return original(f);
        }
        if (f.preview == null) {
            f.preview = pdf(f.label, lines(f));
        }
        return new Content("application/pdf", f.preview, f.label + ".pdf");
    }

    /** A minimal valid one-page PDF (Helvetica text), with a correct cross-reference table. */
    static byte[] pdf(String title, List<String> lines) {
        return pdf(title, lines, null);
    }

    /** As above; with a password, the file is protected by it (see {@link Encryption}). */
    static byte[] pdf(String title, List<String> lines, String password) {
        StringBuilder text = new StringBuilder("BT /F1 20 Tf 72 720 Td (" + escape(title) + ") Tj /F1 12 Tf");
        text.append(" 0 -36 Td");
        for (String line : lines) {
            text.append(" (").append(escape(line)).append(") Tj 0 -18 Td");
        }
        text.append(" ET 72 700 m 540 700 l S");
        String stream = text.toString();
        Encryption encryption = password == null ? null : new Encryption(password);
        if (encryption != null) {
            stream = encryption.encrypt(5, stream);
        }
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
        if (encryption != null) {
            objects.add(encryption.dictionary());
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R")
                .append(encryption == null ? "" : " /Encrypt " + objects.size() + " 0 R /ID [<" + Encryption.hex(Encryption.ID) + "> <" + Encryption.hex(Encryption.ID) + ">]")
                .append(" >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /**
     * The PDF standard security handler, revision 2 (RC4, 40-bit key), with the file's password as both
     * user and owner password: a reader needs it to decrypt the content stream.
     */
    static final class Encryption {
        static final byte[] ID = "stubserver-file".getBytes(StandardCharsets.ISO_8859_1);
        private static final int PERMISSIONS = -4;
        private static final byte[] PAD = {(byte) 0x28, (byte) 0xBF, (byte) 0x4E, (byte) 0x5E, (byte) 0x4E, (byte) 0x75,
                (byte) 0x8A, (byte) 0x41, (byte) 0x64, (byte) 0x00, (byte) 0x4E, (byte) 0x56, (byte) 0xFF, (byte) 0xFA,
                (byte) 0x01, (byte) 0x08, (byte) 0x2E, (byte) 0x2E, (byte) 0x00, (byte) 0xB6, (byte) 0xD0, (byte) 0x68,
                (byte) 0x3E, (byte) 0x80, (byte) 0x2F, (byte) 0x0C, (byte) 0xA9, (byte) 0xFE, (byte) 0x64, (byte) 0x53,
                (byte) 0x69, (byte) 0x7A};
        private final byte[] owner, user, key;

        Encryption(String password) {
            byte[] padded = padded(password);
            owner = rc4(Arrays.copyOf(md5(padded), 5), padded);
            key = Arrays.copyOf(md5(padded, owner, new byte[]{(byte) PERMISSIONS, (byte) (PERMISSIONS >> 8),
                    (byte) (PERMISSIONS >> 16), (byte) (PERMISSIONS >> 24)}, ID), 5);
            user = rc4(key, PAD);
        }

        String dictionary() {
            return "<< /Filter /Standard /V 1 /R 2 /O <" + hex(owner) + "> /U <" + hex(user) + "> /P " + PERMISSIONS + " >>";
        }

        /** The data of object number [objectNumber] (generation 0), encrypted with its object key. */
        String encrypt(int objectNumber, String data) {
            byte[] objectKey = Arrays.copyOf(md5(key, new byte[]{(byte) objectNumber, (byte) (objectNumber >> 8),
                    (byte) (objectNumber >> 16), 0, 0}), key.length + 5);
            return new String(rc4(objectKey, data.getBytes(StandardCharsets.ISO_8859_1)), StandardCharsets.ISO_8859_1);
        }

        private static byte[] padded(String password) {
            byte[] p = password.getBytes(StandardCharsets.ISO_8859_1);
            byte[] out = Arrays.copyOf(p, 32);
            System.arraycopy(PAD, 0, out, Math.min(p.length, 32), 32 - Math.min(p.length, 32));
            return out;
        }

        private static byte[] md5(byte[]... parts) {
            try {
                java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
                for (byte[] part : parts) {
                    md.update(part);
                }
                return md.digest();
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }

        private static byte[] rc4(byte[] key, byte[] data) {
            int[] s = new int[256];
            for (int i = 0; i < 256; i++) {
                s[i] = i;
            }
            for (int i = 0, j = 0; i < 256; i++) {
                j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
                int t = s[i]; s[i] = s[j]; s[j] = t;
            }
            byte[] out = new byte[data.length];
            for (int n = 0, i = 0, j = 0; n < data.length; n++) {
                i = (i + 1) & 0xff;
                j = (j + s[i]) & 0xff;
                int t = s[i]; s[i] = s[j]; s[j] = t;
                out[n] = (byte) (data[n] ^ s[(s[i] + s[j]) & 0xff]);
            }
            return out;
        }

        static String hex(byte[] bytes) {
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        }
    }

    /** PDF strings are ASCII here: other characters become '?', and ( ) \ are escaped. */
    private static String escape(String s) {
        StringBuilder sb = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') {
                sb.append('\\').append(ch);
            } else {
                sb.append(ch >= 32 && ch < 127 ? ch : '?');
            }
        }
        return sb.toString();
    }

    /** A 640x400 picture: a colour from the label, a few shapes and, when fonts exist, the label. */
    static byte[] image(String label, String format) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Color base = Color.getHSBColor((label.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f);
        g.setColor(base);
        g.fillRect(0, 0, 640, 400);
        g.setColor(base.darker());
        g.fillOval(380, 90, 220, 220);
        g.setColor(Color.WHITE);
        g.setStroke(new BasicStroke(6));
        g.drawRect(40, 60, 300, 280);
        for (int y = 120; y < 320; y += 40) {
            g.fillRect(70, y, 240, 10);
        }
        try {
            g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
            g.drawString(label, 40, 40);
        } catch (Throwable noFonts) {
            // Headless JDKs without fonts cannot draw text; the shapes are enough.
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
