/*
 * Builds tiny fonts from three glyph records, A, HAN and PUA, in a temporary folder and checks
 * BackupFont against them. Each font exists both as one flat file of concatenated records and as a
 * zip holding one range file per record. Tests either query a BackupFont through setCodepoint and
 * its getters, or drive main through run, which captures all printed text, so expected bytes and
 * dumps can be compared directly.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BackupFontTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    // one glyph record: 0x81, 3-byte code point, w, h, x, y, 2-bit pixels
    static byte[] rec(int cp, int w, int h, int... data) {
        byte[] r = new byte[8 + data.length];
        // The casts to byte keep only the low eight bits, so the three code point bytes come out
        // big-endian: 0x4E00 gives 00 4E 00 and 0xF0000 gives 0F 00 00. The x and y positions are
        // fixed at 1 and 2.
        int[] head = {0x81, cp >> 16, cp >> 8, cp, w, h, 1, 2};
        for (int i = 0; i < r.length; i++) r[i] = (byte) (i < 8 ? head[i] : data[i - 8]);
        return r;
    }

    /**
     * 0x1b is binary 00 01 10 11, so A's 2x2 glyph holds pixel values 0, 1, 2, 3 in row order, and
     * HAN's 0xe4 gives 3, 2, 1 for its three pixels.
     */
    static final byte[] A = rec(0x41, 2, 2, 0x1b), HAN = rec(0x4E00, 3, 1, 0xe4), PUA = rec(0xF0000, 1, 1, 0xc0);
    // the range files that A, HAN and PUA fall in
    static final String[] RANGES = {"U000000.ucf", "U004800.ucf", "U0F0000.ucf"};
    static final byte[][] PARTS = {A, HAN, PUA};

    static byte[] cat(byte[]... parts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) out.write(p);
        return out.toByteArray();
    }

    String flat() throws Exception {
        File f = tmp.newFile("font.ucf");
        Files.write(f.toPath(), cat(A, HAN, PUA));
        return f.getPath();
    }

    String zip(String name) throws Exception {
        File f = new File(tmp.getRoot(), name);
        ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f));
        for (int i = 0; i < 3; i++) {
            z.putNextEntry(new ZipEntry(RANGES[i]));
            z.write(PARTS[i]);
        }
        z.close();
        return f.getPath();
    }

    static String run(String... args) {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // Both streams go to the same buffer, so error messages and normal output are checked as
        // one string.
        System.setOut(new PrintStream(buf, true));
        System.setErr(new PrintStream(buf, true));
        try {
            BackupFont.main(args);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buf.toString().replace("\r", "");
    }

    @Test
    public void looksUpGlyphsInFlatFontAndArchive() throws Exception {
        for (String name : new String[] {flat(), zip("font.zip")}) {
            BackupFont f = new BackupFont(name);
            assertTrue(f.isValid());
            assertTrue(f.setCodepoint(0x41));
            assertEquals(2, f.getWidth());
            assertEquals(2, f.getHeight());
            assertEquals(1, f.getXpos());
            assertEquals(2, f.getYpos());
            assertArrayEquals(new byte[] {0x1b}, f.getData());
            f.setColors(new int[] {0x000001, 0x000002, 0x000003, 0x000004});
            java.awt.image.BufferedImage img = f.getImage();
            // Each 2-bit pixel value picks the color at that index, so values 0 to 3 of A's glyph
            // come out as 0x000001 to 0x000004.
            assertEquals(0x000001, img.getRGB(0, 0) & 0xffffff);
            assertEquals(0x000002, img.getRGB(1, 0) & 0xffffff);
            assertEquals(0x000003, img.getRGB(0, 1) & 0xffffff);
            assertEquals(0x000004, img.getRGB(1, 1) & 0xffffff);
            assertTrue(f.setCodepoint(0x4E00));
            assertEquals(3, f.getWidth());
            assertTrue("beyond the index's last block", f.setCodepoint(0xF0000));
            assertEquals(1, f.getWidth());
            // Neither 0x42 nor 0x10FFFF has a record, so both lookups answer false.
            assertFalse(f.setCodepoint(0x42));
            assertFalse(f.setCodepoint(0x10FFFF));
            assertTrue("back to an earlier block", f.setCodepoint(0x41));
        }
    }

    @Test
    public void builtInTablesAnswerWithoutThrowing() {
        int[] sizes = {7, 9};
        String[] names = {"font14", "font18"};
        for (int n = 0; n < 2; n++) {
            BackupFont f = new BackupFont(names[n]);
            assertFalse(f.isValid());
            for (int cp = 0x2500; cp < 0x2600; cp++) {
                // Across U+2500 to U+25FF only U+25CC is expected to be found, even though isValid
                // is false for these built-in names.
                assertEquals(names[n] + " " + Integer.toHexString(cp), cp == 0x25CC, f.setCodepoint(cp));
            }
            f.setCodepoint(0x25CC);
            assertEquals(sizes[n], f.getWidth());
        }
        assertFalse(new BackupFont("none").setCodepoint(0x25CC));
    }

    @Test
    public void invalidFontIsRejected() throws Exception {
        File f = tmp.newFile("bad.ucf");
        // The first byte is 0x42 rather than the 0x81 that starts every record built by rec, so
        // the font must be reported invalid.
        Files.write(f.toPath(), new byte[] {0x42, 0, 0, 0x41, 1, 1, 0, 0, 0});
        BackupFont b = new BackupFont(f.getPath());
        assertFalse(b.isValid());
        assertFalse(b.setCodepoint(0x41));
    }

    @Test
    public void dumpsRangeAsText() throws Exception {
        String out = run(flat(), "40", "4E00");
        // The bounds 40 and 4E00 are read as hex and both are included, so the dump holds A and
        // HAN but not PUA. Pixel values 0 to 3 print as '.', '+', '*' and '@', and each glyph ends
        // with a blank line.
        assertTrue(out, out.startsWith("c=000041 x=1 y=2 w=2 h=2\n.+\n*@\n\nc=004E00 x=1 y=2 w=3 h=1\n@*+\n\n"));
        assertTrue(out, out.endsWith("Character count = 2\n"));
    }

    @Test
    public void breaksFlatFontIntoRangeFiles() throws Exception {
        String font = flat();
        try {
            String out = run(font, "break");
            for (int i = 0; i < 3; i++) {
                assertTrue(out, out.contains("write " + RANGES[i]));
                // Range files are written by name into the current working directory, not the
                // temporary folder, hence the deletes in finally.
                assertArrayEquals(PARTS[i], Files.readAllBytes(new File(RANGES[i]).toPath()));
            }
        } finally {
            for (String n : RANGES) new File(n).delete();
        }
    }

    @Test
    public void combinesArchiveIntoFlatFont() throws Exception {
        File out = new File(tmp.getRoot(), "out.ucf");
        // The archive is named font.uga rather than .zip, and combining must still rebuild the
        // flat file byte for byte in A, HAN, PUA order.
        run(zip("font.uga"), "combine", out.getPath());
        assertArrayEquals(cat(A, HAN, PUA), Files.readAllBytes(out.toPath()));
    }

    @Test
    public void reportsCommandErrors() throws Exception {
        assertEquals("BackupFont: name required\n", run());
        assertEquals("Cannot break up zip file\n", run(zip("font.zip"), "break"));
        assertEquals("Cannot combine flat font file\n", run(flat(), "combine", "x.ucf"));
        assertEquals("Unknown function requested\n", run("font14", "draw"));
    }
}
