/*
 * Checks ConverterList's catalogue of converter names with their types, descriptions, notes and
 * code pages, and its paging through each converter's byte-to-character map. A position names one
 * page of 256 cells: 0 is the single-byte page, and a lead byte, or several lead bytes joined
 * big-endian, names the page of the next byte. In a page, 0xFFFE marks a byte that leads to
 * another page and 0xFFFF a byte with no character.
 */
import static org.junit.Assert.*;

import java.util.NoSuchElementException;

import org.junit.Test;

public class ConverterListTest {

    static ConverterList set(String name) {
        ConverterList c = new ConverterList();
        assertEquals(name, c.setConverter(name));
        return c;
    }

    @Test
    public void cataloguesConverters() {
        ConverterList c = new ConverterList();
        int n = 0;
        while (c.hasMoreElements()) {
            Object name = c.nextElement();
            assertEquals(name, c.getName());
            n++;
        }
        // The enumeration yields 200 converters and leaves the last one, CESU8, as the current
        // converter; one more nextElement must throw.
        assertEquals(200, n);
        assertEquals(200, c.getCount());
        assertEquals("CESU8", c.getName());
        try {
            c.nextElement();
            fail();
        } catch (NoSuchElementException e) {
        }

        c = set("Cp037");
        assertEquals("Ecus", c.getType());
        assertEquals("EBCDIC United States", c.getDescription());
        assertEquals(37, c.getCodepage(ConverterList.IBM));
        assertEquals(37, c.getCodepage(ConverterList.Windows));
        // The code page kind 2 answers 0.
        assertEquals(0, c.getCodepage(2));
        c = set("Cp1252");
        assertEquals("", c.getNotes());
        assertEquals("Dsja", ConverterList.getType("SJIS"));
        assertEquals("China GB18030", ConverterList.getDescription("GB18030"));
        assertEquals("ibm 1.2, sun 1.4", ConverterList.getNotes("GB18030"));
        assertEquals(1208, ConverterList.getCodepage("UTF8", ConverterList.IBM));
        assertEquals(0, ConverterList.getCodepage("SJIS", ConverterList.IBM));
        assertEquals("", ConverterList.getDescription("nope"));
        assertEquals("Cp1252", ConverterList.getConverter(1252, ConverterList.Windows));
        assertEquals("ISO8859_1", ConverterList.getConverter(819, ConverterList.IBM));
        // Lookups that find nothing answer an empty string rather than null; 819 is known only as
        // an IBM code page.
        assertEquals("", ConverterList.getConverter(819, ConverterList.Windows));
        assertEquals("", ConverterList.getConverter(-1, ConverterList.IBM));
    }

    @Test
    public void unsupportedConverterAnswersEmpty() {
        ConverterList c = set("Cp1252");
        assertEquals("", c.setConverter("COMPOUND_TEXT"));
        // A rejected name also clears the current converter.
        assertEquals("", c.getName());
        assertEquals("", c.setConverter("nope"));
    }

    @Test
    public void mapsPagesOfSingleAndDoubleByteConverters() {
        ConverterList c = set("Cp1252");
        int[] page = c.getChars();
        assertEquals(0x41, page[0x41]);
        assertEquals(0x20AC, page[0x80]);
        assertEquals(0xFFFF, page[0x81]);
        assertEquals(0, c.firstPosition());
        // A converter with no lead bytes has only page 0, so stepping from it stays at 0.
        assertEquals(0, c.nextPosition(0));

        c = set("SJIS");
        page = c.getChars(0);
        assertEquals(0xFFFE, page[0x81]);
        assertEquals(0xFF71, page[0xB1]);
        page = c.getChars(0x82);
        assertEquals(0x3042, page[0xA0]);
        assertEquals("invalid trail byte", 0xFFFF, page[0x20]);
        assertEquals(0x81, c.nextPosition(0));
        assertEquals(0xE0, c.nextPosition(0x9F));
        // SJIS lead bytes run from 0x81 to 0x9F and then from 0xE0 to 0xFC. Stepping past the last
        // one wraps, and stepping back from the first returns to page 0.
        assertEquals("wraps to the first lead byte", 0x81, c.nextPosition(0xFC));
        assertEquals(0x81, c.prevPosition(0x82));
        assertEquals(0, c.prevPosition(0x81));
        assertEquals(0x82, c.selectPosition(0, 0x82));
        // selectPosition opens the page of a cell only when that cell is a lead byte; otherwise it
        // answers page 0.
        assertEquals(0, c.selectPosition(0, 0x41));
    }

    @Test
    public void leadByteZeroIsPosition256() {
        ConverterList c = set("UTF-16BE");
        // Lead byte 0 cannot use position 0, which is the single-byte page, so it is numbered 256,
        // while 0x4E still names its own page.
        assertEquals(256, c.nextPosition(0));
        assertEquals(256, c.selectPosition(0, 0));
        assertEquals(0x41, c.getChars(256)[0x41]);
        assertEquals(0x4E00, c.getChars(0x4E)[0x00]);
        assertEquals(1, c.nextPosition(256));
        assertEquals(2, c.nextPosition(1));
        assertEquals(0, c.prevPosition(256));
        assertEquals(256, c.prevPosition(1));
        assertEquals(256, c.nextPosition(0xFF));
    }

    @Test
    public void stepsThroughMultiLevelLeadBytes() {
        ConverterList c = set("UTF8");
        assertEquals(0xC2, c.nextPosition(0));
        assertEquals(0xFFFE, c.getChars(0xE0)[0xA0]);
        assertEquals(0xE0A0, c.selectPosition(0xE0, 0xA0));
        assertEquals(0x800, c.getChars(0xE0A0)[0x80]);
        // Position 0xE0A0 is the page of third bytes after E0 A0. Stepping moves along the second
        // byte up to 0xE0BF and then goes on to the next lead byte, 0xE1.
        assertEquals(0xE0A1, c.nextPosition(0xE0A0));
        assertEquals(0xE1, c.nextPosition(0xE0BF));
        assertEquals(0xE0, c.prevPosition(0xE1));
        assertEquals(0xE0BE, c.prevPosition(0xE0BF));
        assertEquals(0xF09080, c.selectPosition(0xF090, 0x80));
        assertEquals(0x10000, c.getChars(0xF09080)[0x80]);
        assertEquals("not one character", 0xFFFF, c.getChars(0xF09080)[0x20]);

        c = set("GB18030");
        assertEquals(0x8130, c.selectPosition(0x81, 0x30));
        // GB18030 four-byte sequences take three levels: 81, then 30, then 81 give position
        // 0x813081, whose cell 0x30 is U+0080.
        assertEquals(0x813081, c.selectPosition(0x8130, 0x81));
        assertEquals(0x80, c.getChars(0x813081)[0x30]);
        assertEquals(0x10000, c.getChars(0x903081)[0x30]);

        c = set("EUC_JP");
        assertEquals(0x8E, c.nextPosition(0));
        assertEquals(0x8F, c.nextPosition(0x8E));
        assertEquals(0x8FA1, c.selectPosition(0x8F, 0xA1));
        // Under 0x8E the cell 0xA1 is not a lead byte for EUC_JP, so selection falls back to page
        // 0.
        assertEquals(0, c.selectPosition(0x8E, 0xA1));

        c = set("EUC_TW");
        assertEquals(0x8EA2, c.selectPosition(0x8E, 0xA2));
        assertEquals(0x8EA2A1, c.selectPosition(0x8EA2, 0xA1));

        c = set("Cp930");
        assertEquals(0x0E, c.nextPosition(0));
        assertEquals(0, c.firstPosition());
        assertEquals(0xFFFE, c.getChars(0)[0x0E]);
        // For Cp930, 0x0E is the lead byte on page 0, and getLeadByte gives a flag per cell under
        // it: 0x41 is set and 0x7F is not.
        assertTrue(c.getLeadByte(0x0E)[0x41]);
        assertFalse(c.getLeadByte(0x0E)[0x7F]);

        c = set("Cp300");
        assertEquals("DBCS-only starts at its lead byte", 0x0E, c.firstPosition());
    }
}
