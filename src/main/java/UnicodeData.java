/*
 * Loads a semicolon-separated table of code points into one byte buffer and answers lookups for a
 * code point's whole line or for one of its fields. Each constructor runs readUnicodeTable, which
 * turns line breaks into zero bytes, ends the buffer with a 0 then a 1 marker, and stores in
 * uIndex where each 256-value block below 0x10000 starts. getUnicodeInfo checks fixed ranges
 * through knownRange first, then scans lines forward from the block's index entry or from the last
 * hit kept in uOffset and uPrevChar. The static getUnicodeInfo splits a line at ';' to pick one
 * field. UniTable is static, so every new instance replaces the buffer that all instances read.
 */
import java.io.File;
import java.io.FileInputStream;

public class UnicodeData {

    private String     UCDname;

    private int        uOffset    = 0;
    private int        uPrevChar  = 0;

    static        byte[]       UniTable;
    /**
     * Entries stay 0 for blocks with no line starting at xx00, so a scan of such a block starts
     * from the beginning of the buffer.
     */
    private int        uIndex[];

    public UnicodeData (String name) {
        UCDname = name;
        readUnicodeTable ();
    }

    public UnicodeData () {
        this ("UnicodeData.txt");
    }

    private int readUnicodeTable () {
        int     entries;
        // A one-byte buffer holding only the end marker means no table was loaded, and
        // getUnicodeInfo tests for length 1; each early return leaves this state.
        UniTable = new byte[1];
        UniTable[0] = (byte)'\1';
        uIndex = new int [0x100];

        String  libdir = System.getProperty ("java.home") +
                         File.separator +
                         "lib" +
                         File.separator;
                                // look first in current dir
        File    ucdFile = new File (UCDname);
        if (!ucdFile.canRead ()) {
                                // not current, look in java lib dir
            ucdFile = new File (libdir + "UnicodeData.txt");
            if (!ucdFile.canRead ()) {
                return 1;
            }
        }
	entries = (int) ucdFile.length ();
        // The two extra bytes hold the 0 that ends the last line and the 1 that ends the buffer.
        UniTable = new byte [entries + 2];
        UniTable[0] = (byte)'\1';
        FileInputStream ucdStream;
        try {
            ucdStream = new FileInputStream (ucdFile);
        } catch (Exception e) {
            return 1;
        }
        try {
            // A single read call is made, and entries becomes the count it actually returned, so
            // the markers go right after the bytes read.
            entries = ucdStream.read (UniTable, 0, entries);
        } catch (Exception e) {
            UniTable[0] = (byte)'\1';
            return 1;
        }
        UniTable[entries] = (byte)'\0';
        UniTable[entries + 1] = (byte)'\1';
        boolean newLine = true;
        for (int i = 0; i < entries; i++) {
            if (UniTable[i] == '\r' || UniTable[i] == '\n') {
                UniTable[i] = (byte)'\0';
                newLine = true;
            }
            else {
                if (newLine) {
                    int value = getUnicodeValue (i);
                    // For example, a line starting "4E00;" parses to 0x4E00 and stores its offset
                    // in uIndex[0x4E], while a line without a leading hex code gives 0x1000000 and
                    // fails the first test.
                    if (value < 0x10000 && (value & 0xFF) == 0) {
                        uIndex[value >> 8] = i;
                    }
                    newLine = false;
                }
            }
        }
        return 0;
    }

    // parses the hex code point before the first ';', 0x1000000 if there is none
    private int getUnicodeValue (int from) {
        int     result = 0;
        boolean entry = false;
        while (true) {
            // Masking with 0xFF keeps bytes of 0x80 and above from turning into negative chars.
            char    digit = (char)(UniTable[from++] & 0xFF);
            if (digit >= '0' && digit <= '9') {
                digit -= '0';
            } else
            if (digit >= 'a' && digit <= 'f') {
                digit -= 'a'-10;
            } else
            if (digit >= 'A' && digit <= 'F') {
                digit -= 'A'-10;
            } else
            if (digit == ';') {
        	return entry ? result : 0x1000000;
            } else {
                return 0x1000000;
            }
            entry = true;
            result *= 16;
            result += digit;
        }
    }

    public String   knownRange (int unicode) {
        // Each listed range gets a fixed line headed by a code value, so those code points never
        // reach the table scan; all other values give an empty string.
        if (unicode < 0x3400) return "";
        if (unicode <= 0x4DB5) return
            "3400;<CJK Extension A>;Lo;0;L;;;;;N;;;;;";
        if (unicode < 0x4E00) return "";
        if (unicode <= 0x9FA5) return
            "4E00;<CJK Ideograph>;Lo;0;L;;;;;N;;;;;";
        if (unicode < 0xAC00) return "";
        if (unicode <= 0xD7A3) return
            "AC00;<Hangul Syllable>;Lo;0;L;;;;;N;;;;;";
        if (unicode < 0xD800) return "";
        if (unicode <= 0xDBFF) return
            "DB80;<High Surrogate>;Cs;0;L;;;;;N;;;;;";
        if (unicode < 0xDC00) return "";
        if (unicode <= 0xDFFF) return
            "DC00;<Low Surrogate>;Cs;0;L;;;;;N;;;;;";
        if (unicode < 0xE000) return "";
        if (unicode <= 0xF8FF) return
            "E000;<User defined character>;Co;0;L;;;;;N;;;;;";
        if (unicode < 0x20000) return "";
        if (unicode <= 0x2A6D6) return
            "20000;<CJK Extension B>;Lo;0;L;;;;;N;;;;;";
        if (unicode < 0xF0000) return "";
        if (unicode <= 0xFFFFD) return
            "F0000;<Plane 15 Private Use>;Co;0;L;;;;;N;;;;;";
        if (unicode < 0x100000) return "";
        if (unicode <= 0x10FFFD) return
            "100000;<Plane 16 Private Use>;Co;0;L;;;;;N;;;;;";
        return "";
    }

    public String   getUnicodeInfo (int unicode) {
        if (!"".equals (knownRange (unicode)))
            return knownRange (unicode);
        // With no table loaded the answer is a placeholder line whose third field is Xx.
        if (UniTable.length == 1) {
            return "0000;;Xx;;;;;;;;;;;;";
        }
        // uIndex has 256 slots, so every value from 0xFF00 up, such as 0x1F600, uses slot 255.
        int     offset = unicode >= 0xFF00
              ? 255 : (unicode >> 8);
        offset = uIndex[offset];
        // continue from the last hit when still in the same block
        if (unicode >= uPrevChar && 
            (unicode >> 8) == (uPrevChar >> 8)) {
            offset = uOffset;
        }
        while (UniTable[offset] != '\1') {
            int     value = getUnicodeValue (offset);
            // Lines are taken as sorted, so the first larger code ends the search; lines with no
            // leading code are skipped.
            if (value > unicode && value != 0x1000000) break;
            int     next = offset + 1;
            while (UniTable[next] != '\0') next++;
            if (value == unicode && value != 0x1000000) {
                uOffset = offset;
                uPrevChar = unicode;
                return new String (UniTable, offset, next - offset);
            } else {
                // Runs of zero bytes come from "\r\n" pairs and blank lines.
                offset = next;
                while (UniTable[offset] == '\0') offset++;
            }
        }
        return "";
    }

    /**
     * Index 2, for instance, picks the third field of the line, or an empty string when no line
     * was found.
     */
    public String   getUnicodeInfo (int unicode, int index) {
        return getUnicodeInfo (getUnicodeInfo (unicode), index);
    }

    /**
     * For "AC00;<Hangul Syllable>;Lo;..." index 1 returns "<Hangul Syllable>" and index 2 returns
     * "Lo"; index 0 returns the text before the first ';'.
     */
    public static String   getUnicodeInfo (String info, int index) {
        int     sepIdx = -1;
        for (int i = 0; i < index; i++) {
            try {
                // With a null info and index above 0, the exception thrown here is caught and the
                // result is an empty string.
                sepIdx = info.indexOf (';', sepIdx + 1);
            } catch (Exception e) {
                sepIdx = -1;
            }
            if (sepIdx < 0) return "";
        }
        int     endIdx = info.indexOf (';', sepIdx + 1);
        if (endIdx < 0) endIdx = info.length ();
        if (endIdx > sepIdx)
            return info.substring (sepIdx + 1, endIdx);
        return "";
    }

}
