// Stand-in for the knitting community's web API (can't be had here): placeholder pictures and pattern PDFs it serves.
package stash2go.host;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/** Placeholder PNG pictures (colour chosen by the path) and small PDF documents, made in code. */
final class WebApiMedia {
    private WebApiMedia() {
    }

    /** A 160x160 PNG: one lighter disc on a colour taken from the path's hash. */
    static byte[] png(String path) {
        // Unlike the real service, which returns the picture stored at that address, this stub
        // draws the same 160x160 image for a given path whatever was uploaded; only the colour
        // changes with the path's hash.
        int w = 160, h = 160;
        int hash = path.hashCode();
        int r = 64 + ((hash >>> 16) & 0x7f), g = 64 + ((hash >>> 8) & 0x7f), b = 64 + (hash & 0x7f);
        byte[] raw = new byte[(w * 3 + 1) * h];
        int p = 0;
        for (int y = 0; y < h; y++) {
            raw[p++] = 0; // filter type none
            for (int x = 0; x < w; x++) {
                boolean band = (x - 80) * (x - 80) + (y - 80) * (y - 80) <= 60 * 60;
                raw[p++] = (byte) (band ? Math.min(255, r + 80) : r);
                raw[p++] = (byte) (band ? Math.min(255, g + 80) : g);
                raw[p++] = (byte) (band ? Math.min(255, b + 80) : b);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 0x0d, 0x0a, 0x1a, 0x0a});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream ih = new DataOutputStream(ihdr);
            ih.writeInt(w);
            ih.writeInt(h);
            ih.write(new byte[] {8, 2, 0, 0, 0}); // 8 bit, RGB, deflate, no filter set, no interlace
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }

    /** A two-page PDF whose pages show the title and a few pattern rows. */
    static byte[] pdf(String title) {
        // The real service hands out the designer's own PDF; here every title gets the same two
        // pages of fixed pattern rows, with characters outside a small set turned into spaces.
        String safe = title.replaceAll("[^A-Za-z0-9 .,:_-]", " ");
        List<String> objects = new ArrayList<>();
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 7 0 R >> >> /Contents 5 0 R >>");
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 7 0 R >> >> /Contents 6 0 R >>");
        objects.add(stream(page(safe + " - page 1", "Cast on 120 stitches.", "Row 1: knit across.", "Row 2: purl across.")));
        objects.add(stream(page(safe + " - page 2", "Row 3: k2, p2 to end.", "Row 4: as row 3.", "Bind off loosely.")));
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.size()];
        for (int k = 0; k < objects.size(); k++) {
            offsets[k] = b.length();
            b.append(k + 1).append(" 0 obj\n").append(objects.get(k)).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) b.append(String.format("%010d 00000 n \n", off));
        b.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String page(String heading, String... lines) {
        StringBuilder c = new StringBuilder("BT /F1 20 Tf 60 780 Td (").append(heading).append(") Tj ET\n");
        int y = 730;
        for (String l : lines) {
            c.append("BT /F1 14 Tf 60 ").append(y).append(" Td (").append(l).append(") Tj ET\n");
            y -= 30;
        }
        return c.toString();
    }

    private static String stream(String content) {
        return "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream";
    }
}
