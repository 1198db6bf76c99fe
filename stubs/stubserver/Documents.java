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
                f.original = pdf(f.label, lines(f));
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
        StringBuilder text = new StringBuilder("BT /F1 20 Tf 72 720 Td (" + escape(title) + ") Tj /F1 12 Tf");
        text.append(" 0 -36 Td");
        for (String line : lines) {
            text.append(" (").append(escape(line)).append(") Tj 0 -18 Td");
        }
        text.append(" ET 72 700 m 540 700 l S");
        String stream = text.toString();
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R] /Count 1 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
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
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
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
