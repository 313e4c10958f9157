/*
 * Checks how FontProperties picks a font.properties file from the lib folder under java.home, and
 * what it reports from that file. setUp points java.home at a temporary folder and fixes language
 * ja, country JP and encoding UTF-8, and tearDown puts the saved values back. Each test therefore
 * chooses the candidate files simply by writing them into lib.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FontPropertiesTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    static final String[] KEYS = {"java.home", "user.language", "user.country", "file.encoding"};
    private final Properties saved = new Properties();
    private File lib;

    @Before
    public void setUp() {
        // A property that was not set is saved as an empty string and restored as one.
        for (String k : KEYS) saved.setProperty(k, System.getProperty(k, ""));
        lib = new File(tmp.getRoot(), "lib");
        lib.mkdirs();
        System.setProperty("java.home", tmp.getRoot().getPath());
        System.setProperty("user.language", "ja");
        System.setProperty("user.country", "JP");
        System.setProperty("file.encoding", "UTF-8");
    }

    @After
    public void tearDown() {
        for (String k : KEYS) System.setProperty(k, saved.getProperty(k));
    }

    void write(String name, String text) throws Exception {
        // Written as ISO-8859-1 so each character of the test text is one byte.
        Files.write(new File(lib, name).toPath(), text.getBytes("ISO-8859-1"));
    }

    @Test
    public void readsFontPropertiesFromJreLib() throws Exception {
        write("font.properties.ja_JP_UTF8", "serif.0=times,bolditalic,JA\nserif.1=mincho\nfontcharset.serif.1=sun.awt.Charset\n");
        write("font.properties", "serif.0=root\n");
        FontProperties p = new FontProperties();
        // The file with language, country and encoding suffixes wins over the plain
        // font.properties, and the suffix uses the JRE's name UTF8 for UTF-8.
        assertEquals(new File(lib, "font.properties.ja_JP_UTF8").getPath(), p.getFilename());
        assertEquals("UTF8", p.getEncoding());
        assertEquals("times,bolditalic,JA", p.getDescriptor("serif", 0));
        // The descriptor name is the part of the descriptor before its first comma.
        assertEquals("times", p.getDescriptorName("serif", 0));
        assertEquals("mincho", p.getDescriptorName("serif", 1));
        assertEquals(2, p.getCompositeCount("serif"));
        assertEquals("sun.awt.Charset", p.getCharset("serif", 1));
        // With no fontcharset key for a slot the charset is empty, while a missing plain key
        // answers unknown.
        assertEquals("", p.getCharset("serif", 0));
        assertEquals("unknown", p.getProperty("dialog.0"));
    }

    @Test
    public void defaultsWithoutFile() {
        FontProperties p = new FontProperties();
        assertNull(p.getFilename());
        assertEquals("unknown", p.getProperty("serif.0"));
        // With no file the built-in defaults still answer, mapping courier to monospaced.
        assertEquals("monospaced", p.getDescriptorName("courier", 0));
        assertEquals(1, p.getCompositeCount("serif"));
        assertEquals(0, p.getCompositeCount("nofont"));
        assertEquals("x", p.getProperty("nofont.0", "x"));
    }

    @Test
    public void triesNamesInOrder() throws Exception {
        write("font.properties", "serif.0=font.properties\n");
        assertEquals("font.properties", new FontProperties().getDescriptor("serif", 0));
        new File(lib, "font.properties").delete();
        String[] names = {"font.properties.UTF8", "font.properties.ja", "font.properties.ja_UTF8", "font.properties.ja_JP"};
        // Each name is more specific than the ones before it, and each new FontProperties must
        // pick it: plain, then encoding, language, language with encoding, and language with
        // country.
        for (String n : names) {
            write(n, "serif.0=" + n + "\n");
            assertEquals(n, new FontProperties().getDescriptor("serif", 0));
        }
        System.setProperty("user.language", "zh");
        System.setProperty("user.country", "MO");
        write("font.properties.zh_TW", "serif.0=tw\n");
        // With no file for zh_MO, the zh_TW file is used.
        assertEquals("tw", new FontProperties().getDescriptor("serif", 0));
    }

    @Test
    public void fpropDirMapsNames() throws Exception {
        write("font.properties.ja_JP", "serif.0=unmapped\n");
        write("mapped.props", "serif.0=mapped\n");
        // fprop.dir maps a candidate name to another file, and the mapped file is read even though
        // font.properties.ja_JP exists too.
        write("fprop.dir", "font.properties.ja=mapped.props\n");
        FontProperties p = new FontProperties();
        assertEquals("mapped", p.getDescriptor("serif", 0));
        assertEquals(new File(lib, "mapped.props").getPath(), p.getFilename());
    }
}
