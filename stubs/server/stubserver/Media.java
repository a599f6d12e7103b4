// Part of the stand-in for the app's backend (stubs/server): media made on the fly for files.training-host.example.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The media behind the file host, made from the name alone and always the same bytes:
 * .png/.jpg = a PNG of one solid colour, .wav/.mp3 = a PCM tone (WAV), .mp4 = the same kind of WAV
 * (a video stand-in the player accepts), .pdf = a one-page PDF. URL directories (relative to
 * file_url): images/NAME plain, media/NAME encrypted as the app stores downloads (AES/CTR),
 * online/NAME plain for streaming, app/NAME.apk the app's update (Dialog_UpdateApp downloads it).
 */
public final class Media {
    private static final int[] PALETTE = {0x5C6BC0, 0x26A69A, 0xEF6C00, 0x8D6E63, 0x7E57C2, 0x42A5F5, 0x66BB6A, 0xEC407A};
    private static final int RATE = 8000;

    private final Store store;
    private final Map<String, byte[]> plainCache = new ConcurrentHashMap<>();
    private final Map<String, byte[]> encryptedCache = new ConcurrentHashMap<>();

    public Media(Store store) {
        this.store = store;
    }

    /** The bytes the file host answers for dir/name, or null when there is no such media. */
    public byte[] served(String dir, String name) {
        if (dir.equals("app") && name.endsWith(".apk")) return "PK update of the app".getBytes(StandardCharsets.US_ASCII);
        byte[] plain = plain(name);
        if (plain == null) return null;
        switch (dir) {
            case "images":
            case "online":
                return plain;
            case "media":
                return encryptedCache.computeIfAbsent(name, n -> Crypto.encryptFile(plain));
            default:
                return null;
        }
    }

    /** Bytes served for media/NAME (what the JSON "size" of a file must equal). */
    public long size(String name) {
        byte[] plain = plain(name);
        return plain == null ? 0 : plain.length;
    }

    public static String contentType(String dir, String name) {
        if (dir.equals("media")) return "application/octet-stream";
        switch (extension(name)) {
            case "png":
            case "jpg":
                return "image/png";
            case "mp4":
                return "video/mp4";
            case "pdf":
                return "application/pdf";
            default:
                return "audio/wav";
        }
    }

    /** The plain content for a media name, or null for an unknown kind. */
    public byte[] plain(String name) {
        if (name == null || name.isEmpty() || name.contains("/")) return null;
        byte[] cached = plainCache.get(name);
        if (cached != null) return cached;
        int seed = name.hashCode() & 0x7fffffff;
        byte[] made;
        switch (extension(name)) {
            case "png":
            case "jpg":
                boolean wide = name.startsWith("slider") || name.startsWith("banner");
                made = png(wide ? 360 : 120, wide ? 160 : 120, PALETTE[seed % PALETTE.length]);
                break;
            case "wav":
            case "mp3":
            case "mp4":
                made = wav(store == null ? 3 : store.mediaSeconds(name), 330 + seed % 330);
                break;
            case "pdf":
                made = pdf("Sample document " + name);
                break;
            default:
                return null;
        }
        plainCache.put(name, made);
        return made;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    /** A PNG (8-bit RGB) of one colour. */
    public static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0, p = 0; y < height; y++) {
            raw[p++] = 0; // filter: none
            for (int x = 0; x < width; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.write("PNG\r\n\u001a\n".getBytes(StandardCharsets.US_ASCII), 0, 7);
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        int32(ihdr, width);
        int32(ihdr, height);
        ihdr.write(8); // bit depth
        ihdr.write(2); // colour type RGB
        ihdr.write(0);
        ihdr.write(0);
        ihdr.write(0);
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int32(out, data.length);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, (int) crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write(v >>> (8 * i));
    }

    /** A WAV file: 16-bit mono PCM at 8 kHz, a sine tone of the given length. */
    public static byte[] wav(int seconds, int hz) {
        int samples = RATE * Math.max(1, seconds);
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples * 2);
        out.write("RIFF".getBytes(StandardCharsets.US_ASCII), 0, 4);
        le(out, 36 + samples * 2, 4);
        out.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, 8);
        le(out, 16, 4);
        le(out, 1, 2); // PCM
        le(out, 1, 2); // mono
        le(out, RATE, 4);
        le(out, RATE * 2, 4);
        le(out, 2, 2);
        le(out, 16, 2);
        out.write("data".getBytes(StandardCharsets.US_ASCII), 0, 4);
        le(out, samples * 2, 4);
        for (int i = 0; i < samples; i++) {
            int fade = Math.min(Math.min(i, samples - 1 - i), 400);
            double v = Math.sin(2 * Math.PI * hz * i / RATE) * 6000 * fade / 400.0;
            le(out, (short) Math.round(v), 2);
        }
        return out.toByteArray();
    }

    /** A minimal valid PDF: one A4 page with one line of text (ASCII, Helvetica). */
    public static byte[] pdf(String text) {
        String safe = text.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String content = "BT /F1 18 Tf 60 760 Td (" + safe + ") Tj 0 -30 Td (Page 1 of 1) Tj ET\n";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "endstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }
}
