/*
 * Checks UnicodeData lookups of whole UnicodeData.txt lines by code point, and of single
 * semicolon-separated fields, against a small file written to a temporary folder. DATA mixes \n
 * and \r\n line ends and holds a five-digit code point. java.home is moved to the temporary folder
 * for each test, so the default file location lies under it.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UnicodeDataTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private String javaHome;

    static final String A = "0041;LATIN CAPITAL LETTER A;Lu;0;L;;;;;N;;;;0061;";
    static final String DZ = "01C4;LATIN CAPITAL LETTER DZ WITH CARON;Lu;0;L;<compat> 0044 017D;;;;N;LATIN CAPITAL LETTER D Z HACEK;;;01C6;01C5";
    static final String SMILE = "1F600;GRINNING FACE;So;0;ON;;;;;N;;;;;";
    static final String DATA = "0000;<control>;Cc;0;BN;;;;;N;NULL;;;;\n" + A + "\n0043;LATIN CAPITAL LETTER C;Lu;0;L;;;;;N;;;;0063;\r\n"
        + "0100;LATIN CAPITAL LETTER A WITH MACRON;Lu;0;L;0041 0304;;;;N;LATIN CAPITAL LETTER A MACRON;;;0101;\n"
        + DZ + "\n" + SMILE + "\n";

    @Before
    public void setUp() {
        javaHome = System.getProperty("java.home");
        System.setProperty("java.home", tmp.getRoot().getPath());
    }

    @After
    public void tearDown() {
        System.setProperty("java.home", javaHome);
    }

    String file(String name) throws Exception {
        File f = new File(tmp.getRoot(), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), DATA.getBytes("US-ASCII"));
        return f.getPath();
    }

    @Test
    public void answersLinesAndFields() throws Exception {
        UnicodeData u = new UnicodeData(file("ucd.txt"));
        assertEquals(A, u.getUnicodeInfo(0x41));
        assertEquals("", u.getUnicodeInfo(0x42));
        // A code point in the CJK ideograph range answers a fixed line for that range, starting at
        // 4E00, although the file has no such line.
        assertEquals("4E00;<CJK Ideograph>;Lo;0;L;;;;;N;;;;;", u.getUnicodeInfo(0x6C34));
        assertEquals("0041", u.getUnicodeInfo(0x41, 0));
        assertEquals("LATIN CAPITAL LETTER A", u.getUnicodeInfo(0x41, 1));
        // Fields count from 0 for the code point, so field 13 of A is its lowercase mapping, 0061.
        assertEquals("0061", u.getUnicodeInfo(0x41, 13));
        assertEquals("", u.getUnicodeInfo(0x41, 14));
        assertEquals("01C5", u.getUnicodeInfo(0x1C4, 14));
        assertEquals("LATIN CAPITAL LETTER D Z HACEK", u.getUnicodeInfo(0x1C4, 10));
        // A field index past the last field answers an empty string, as does a code point with no
        // line.
        assertEquals("", u.getUnicodeInfo(0x1C4, 15));
        assertEquals("", u.getUnicodeInfo(0x42, 0));
    }

    @Test
    public void walksBlocksInAnyOrder() throws Exception {
        UnicodeData u = new UnicodeData(file("ucd.txt"));
        // The order jumps backwards and repeats 0x43, so lookups must not depend on the previous
        // position in the file.
        int[] order = {0x1C4, 0x100, 0x43, 0x41, 0x1F600, 0x0, 0x43};
        for (int cp : order) {
            assertEquals(Integer.toHexString(cp), cp, Integer.parseInt(u.getUnicodeInfo(cp, 0), 16));
        }
        assertEquals("", u.getUnicodeInfo(0x1C5));
        assertEquals("", u.getUnicodeInfo(0x1F601));
    }

    @Test
    public void fixedLinesForKnownRanges() {
        int[] cps = {0x3400, 0x9FA5, 0xAC01, 0xD800, 0xDFFF, 0xE000, 0x2A6D6, 0xF0000, 0x10FFFD};
        String[] names = {"<CJK Extension A>", "<CJK Ideograph>", "<Hangul Syllable>", "<High Surrogate>",
            "<Low Surrogate>", "<User defined character>", "<CJK Extension B>", "<Plane 15 Private Use>",
            "<Plane 16 Private Use>"};
        UnicodeData u = new UnicodeData(new File(tmp.getRoot(), "none.txt").getPath());
        for (int i = 0; i < cps.length; i++) {
            assertEquals(names[i], u.getUnicodeInfo(cps[i], 1));
        }
        // 0x4DB6 and 0x110000 fall in no known range.
        assertEquals("", u.knownRange(0x4DB6));
        assertEquals("", u.knownRange(0x110000));
    }

    @Test
    public void findsDefaultFileOrAnswersPlaceholder() throws Exception {
        // A missing file, with no lib/UnicodeData.txt under java.home, answers a placeholder line
        // for every code point.
        assertEquals("0000;;Xx;;;;;;;;;;;;", new UnicodeData(new File(tmp.getRoot(), "none.txt").getPath()).getUnicodeInfo(0x41));
        file("lib/UnicodeData.txt");
        assertEquals(A, new UnicodeData().getUnicodeInfo(0x41));
        // Once java.home/lib/UnicodeData.txt exists, both the no-argument constructor and a
        // missing path read it.
        assertEquals(A, new UnicodeData(new File(tmp.getRoot(), "none.txt").getPath()).getUnicodeInfo(0x41));
    }
}
