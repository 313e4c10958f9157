import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Each glyph record is tag 0x81, a three-byte big-endian codepoint, then width, height, x and y
 * position, then (width*height+3)/4 bytes of 2-bit pixels. A 5x3 glyph takes 4 data bytes, 12
 * bytes in all. Records must run in ascending codepoint order, and any byte other than 0x81 where
 * a tag is expected ends the table.
 */
public class BackupFont {
    private String bfName; // backup font file name
    private int uOffset = 0; // offset of the current glyph record, 0 if none
    private int uPrevChar = -1; // previously queried codepoint
    private byte[] FntTable; // glyph table; index 0 is a marker byte, records start at index 1
    private int[] uIndex; // offset of the first record for each 256-codepoint block
    private int uIndexSize;
    private boolean valid; // is valid?
    private boolean validRange; // is valid range?
    private ZipFile zf;
    private int startUC = -1; // start codepoint for the backup font that is loaded
    private int lastUC = -1; // last codepoint for the backup font that is loaded

/**
 * BackupFont is responsible for reading ucf (unicode composite files) and
 * providing bitmapped glyph information to the font rendering library.
 */

    public BackupFont(String fname) {
	bfName = fname;
	valid = (readBackupFont() == 0);
    }

/**
 * setCodepoint will set up the context for retrieving glyph data from the
 * backup font file. It returns true if the unicode value is a valid glyph,
 * and bitmapped data is present, otherwise it returns false.
 */

    public boolean setCodepoint(int codept) {

	// A zip-backed font holds one 2048-codepoint block at a time. A flat file spans 0 to 0x10FFFD,
	// so it is never reloaded. Because startUC starts at -1, the first query on a zip always loads
	// a block.
	if ((codept < startUC ||
	     codept > lastUC) && zf != null) {
	    readRangeFont(codept);
	}

	if (!validRange) {
	    return false;
	}

	// Buckets are 256 codepoints wide, counted from startUC. Codepoints past the last bucket share
	// it, so their scan may start further back.
	int key = (codept - startUC) >> 8;
	if (key >= uIndexSize) {
	    key = uIndexSize-1;
	}
	/* start at best place known given the codept */
	int offset = uIndex[key];
	// A higher codepoint in the same 256-codepoint bucket resumes from the last hit instead of
	// from the bucket start.
	if (codept >= uPrevChar && (codept >> 8) == (uPrevChar >> 8)) {
	    offset = uOffset;
	}

	// An empty bucket holds 0, which points at the marker byte, so the scan ends at once.
	while ((FntTable[offset] & 0xff) == 0x81) {
	    int val = ((FntTable[offset+1] & 0xff) << 16) +
		((FntTable[offset+2] & 0xff) << 8) +
		(FntTable[offset+3] & 0xff);
	    // Ascending order means that once a record's codepoint is past the one wanted, the wanted
	    // codepoint is absent.
	    if (codept < val) return false;
	    if (codept == val) {
		// A zero width or height means there is no bitmap. A failed lookup leaves the previous
		// glyph current.
		if (FntTable[offset+4] == 0 ||
		    FntTable[offset+5] == 0) {
		    return false;
		}
		uOffset = offset;
		uPrevChar = codept;
		return true;
	    }
	    // Skip eight header bytes plus the packed pixels to reach the next record.
	    int len = (FntTable[offset+4] & 0xff) * (FntTable[offset+5] & 0xff);
	    int bytesize = ((len + 3) / 4);
	    offset += bytesize + 8;
	}

	return false;
    }

    public int getCodepoint() {
	return uPrevChar;
    }

    public int getWidth() {
	// uOffset 0 means no glyph has been found, since records never start at index 0.
	return (uOffset != 0) ? FntTable[uOffset+4] & 0xff : 0;
    }

    public int getHeight() {
	return (uOffset != 0) ? FntTable[uOffset+5] & 0xff : 0;
    }

    public int getXpos() {
	return (uOffset != 0) ? FntTable[uOffset+6] & 0xff : 0;
    }

    public int getYpos() {
	return (uOffset != 0) ? FntTable[uOffset+7] & 0xff : 0;
    }

    /**
     * Get the bit data for an glyph.  The data will be 2bits/pixel.
     * The bits are packed in big-endian form, four pixels per byte,
     * with scanlines following each other without padding.
     */
    public byte[] getData() {
	if (uOffset == 0) {
	    return new byte[0];
	}

	int len = (FntTable[uOffset+4] & 0xff) * (FntTable[uOffset+5] & 0xff);
	int bytesize = ((len + 3) / 4);
        byte[] data = new byte[bytesize];
	System.arraycopy(FntTable, uOffset+8, data, 0, bytesize);
	return data;
    }

    /**
     * The backup font is 2 bit/pixel, specify a color for each
     * pixel value.
     */
    private int[] colors = {0xd8f0ff, 0xa0a0a0, 0x505050, 0x000000};

    public boolean setColors(int c[]) {
	if (c.length != 4) return false;
	// The array is kept, not copied. Pixel values 0 to 3 index it as 0xRRGGBB colors.
	colors = c;
	return true;
    }

    public int[] getColors() {
	return colors;
    }

    public boolean isValid() {
	return valid;
    }

    /**
     * Get the glyph for a codepoint.
     * The returned image will be a TYPE_INT_RGB bufferedimage, with
     * each pixel taken from the colors table.
     */
    public BufferedImage getImage() {
	if (uOffset == 0) {
	    return null;
	}
	int h = getHeight();
	int w = getWidth();
	if (h == 0 || w == 0) {
	    return null;
	}

	BufferedImage img = new BufferedImage(w,h, BufferedImage.TYPE_INT_RGB);
	int off = uOffset + 8;
	int shift = 6;
	// Pixels are taken high bits first, and rows run on without padding, so a row may start
	// mid-byte. The & 0x3 discards the sign bits of the byte.
	byte data = FntTable[off++];
	for (int y = 0; y < h; y++) {
	    for (int x = 0; x < w; x++) {
		// shift in bigendian form to the 2 lowest bits of a byte
		int value = (data >> shift) & 0x3;
		if (shift == 0) {
		    data = FntTable[off++];
		    shift = 6;
		} else shift -= 2;
		img.setRGB(x, y, colors[value]);
	    }
	}
	return img;
    }


    // built-in tables holding a single glyph (U+0025CC)

    private static final byte font18[] = {
      0x01, (byte)0x81, 0x00, 0x25, (byte)0xcc, 0x09, 0x09,
      0x0b, 0x0b, 0x05, (byte)0x94, 0x08, 0x00, (byte)0x84, 0x00, 0x05, 
      0x00, 0x01, (byte)0x80, 0x00, (byte)0x90, 0x00, 0x14, 
      0x00, 0x04, (byte)0x80, 0x08, 0x05, (byte)0x94, 0x01,
      0x01
    };

    private static final byte font14[] = {
      0x01, (byte)0x81, 0x00, 0x25, (byte)0xcc, 0x07, 0x07,
      0x07, 0x08, 0x06, 0x40, (byte)0x80, (byte)0x84, 0x00, 0x60, 0x02, 
      0x40, 0x04, (byte)0x80, (byte)0x80, 0x64, 
      0x00, 0x01
    };

    // table that contains no glyphs
    private static final byte fontnull[] = {
      0x01, 0x01
    };

    private int readBackupFont() {
	// Start from a table with no glyphs and a single bucket at offset 1, so lookups fail cleanly
	// whatever happens below.
	FntTable = fontnull;
	uIndex = new int[1];
	uIndexSize = 1;
	uIndex[0] = 1;
	validRange = true;

	if (bfName == null || bfName.length() < 1) {
	    return 1;
	}
	// A name containing "14" or "18" selects a built-in table. It stays in use, with isValid
	// false, if the file can't be read, opened or validated.
	if (bfName.indexOf("14") >= 0) {
	    FntTable = font14;
	} else if (bfName.indexOf("18") >= 0) {
	    FntTable = font18;
	}

	File f = new File(bfName);
	if (!f.canRead()) {

	    /* An absolute path that can't be read is not retried
	     * elsewhere.
	     */
	    if (bfName.charAt(0) == '/' || bfName.charAt(0) == '\\') {
		return 1;
	    }
	    /* If unable to access the file default
	     * to the lib directory of java.home for the base path.
	     */
	    String path = System.getProperty("java.home")+File.separator+
		"lib"+File.separator;
	    f = new File(path + bfName);
	    if (!f.canRead()) {
	    	return 1;
	    }
	}

	String ext = "";
	int pos = bfName.lastIndexOf('.');
	// pos > 0 means a name that starts with a dot has no extension. ext keeps the dot.
	if (pos > 0) {
	    ext = bfName.substring(pos);
	}

	if (ext.equals(".zip") || ext.equals(".ZIP") ||
	    ext.equals(".uga") || ext.equals(".UGA")) {
	    try {
		zf = new ZipFile(f);
	    } catch (Exception e) {
		e.printStackTrace(System.err);
		return 1;
	    }
	    // With validRange false and startUC at -1, the first setCodepoint loads a block.
	    validRange = false;
	    return 0;
	}

	startUC = 0;
	lastUC = 0x10FFFD;
	int len = (int) f.length();
	// Index 0 holds the 0x01 marker, data goes from index 1, and the last slot takes the byte
	// validateTable writes after the data.
	byte tmpTable[] = new byte[len+2];
	tmpTable[0] = 0x01;
	int start = 1;
	FileInputStream in;

	try {
	    in = new FileInputStream(f);
	} catch (Exception ioe) {
	    ioe.printStackTrace(System.err);
	    return 1;
	}
	try { 
	    // This is a single read. got counts bytes placed from index 1, so tmpTable[got] is the
	    // last byte read.
	    int got = in.read(tmpTable, start, len);
	    // A file ending in its own 0x01 terminator has that byte dropped from len.
	    if (got > 0 && tmpTable[got] == 1) got--;
    	    len = got;
	} catch (Exception ex) { 
	    ex.printStackTrace(System.err); 
	    return 1;
	}

        // 768 buckets of 256 cover codepoints below 0x30000. All higher ones start from the last
        // bucket.
        uIndex = new int[768];
        uIndexSize = 768;

	if (validateTable(tmpTable, len) == 0) {
            FntTable = tmpTable;
	    return 0;
	}

	// The earlier table stays in place, so only bucket 0, at offset 1, is used.
	uIndexSize = 1;
	uIndex[0] = 1;
	return 1;
    }

    private int readRangeFont(int codept) {
	if (zf == null) {
	    return 1;
	}
	// For example, 0x4E2D gives the block 0x4800 to 0x4FFF and the entry "U004800.ucf".
	startUC = codept & 0xfffff800;
	lastUC = startUC + 0x7ff;
	uPrevChar = -1;
	uOffset = 0;
	// State is reset first, so a missing or unreadable block leaves an empty table. Since startUC
	// and lastUC already cover the block, other codepoints in it don't retry the load.
	FntTable = new byte[2];
	FntTable[0] = 0x01;
	validRange = false;

	ZipEntry e =
	  zf.getEntry("U"+hex6(codept & 0xfffff800)+".ucf");
	if (e == null) {
	    return 1;
	}
	try {
	    InputStream in = zf.getInputStream(e);
	    int len = (int) e.getSize();
	    // getSize returns -1 when the size is unknown. Such entries, and empty ones, are not
	    // loaded.
	    if (len <= 0) {
	    	return 1;
	    }
            FntTable = new byte[len+2];
	    FntTable[0] = 0x01;
	    int offset = 1;
	    // read may return fewer bytes than asked, so keep reading until bytes 1 to len are filled
	    // or the stream ends.
	    while (offset <= len) {
		int got = in.read(FntTable, offset, len-offset+1);
		if (got <= 0) break;
		offset += got;
	    }
	    in.close();
	    // Eight buckets of 256 cover exactly one 2048-codepoint block.
	    uIndex = new int[8];
	    uIndexSize = 8;
	    validRange = (validateTable(FntTable, len) == 0);
	} catch (Exception ex) {
	    return 1;
	}
	return 0;
    }

    /* Validate the table for the entries of the backup font table
     * and initialize the uIndex array.
     */
    private int validateTable(byte fntTable[], int len) {

	// This 0x01 after the data stops any scan that walks past the last record. Callers size the
	// array len+2.
	fntTable[len+1] = 0x01;
	int offset = 1;
  	while (offset < len) {
	    int tag = fntTable[offset] & 0xff;
	    if (tag != 0x81) {
		System.err.println("Invalid backup font: " + offset);
		fntTable[0] = 0x01;
		return 1;
	    }
	    int val = ((fntTable[offset+1] & 0xff) << 16) +
		((fntTable[offset+2] & 0xff) << 8) +
		(fntTable[offset+3] & 0xff);

	    int key = (val-startUC) >> 8;
	    if (key >= uIndexSize) {
		key = uIndexSize-1;
	    }
	    // The first record seen in each bucket becomes its start. This relies on uIndex being
	    // newly allocated, all zero, before the call.
	    if (key < uIndexSize && uIndex[key] == 0) {
		uIndex[key] = offset;
	    }

	    offset += ((fntTable[offset+4] & 0xff) *
		       (fntTable[offset+5] & 0xff) + 3) / 4 + 8;
  	}
	return 0;
    }

    /* testing code only below this point */

    private static char extchar[] = { '.', '+', '*', '@' };

    public static void main(String args[]) {
	if (args.length < 1) {
	    System.out.println("BackupFont: name required");
	    return;
	}
        BackupFont bfont = new BackupFont(args[0]);

	if (args.length == 2 && "break".equals(args[1])) {
	    if (bfont.zf != null) {
		System.out.println("Cannot break up zip file");
		return;
	    }
	    bfont.breakFont();
	    return;
	}

	if (args.length == 3 && "combine".equals(args[1])) {
	    if (bfont.zf == null) {
		System.out.println("Cannot combine flat font file");
		return;
	    }
	    try {
	        File nf = new File(args[2]);
		FileOutputStream out = new FileOutputStream(nf);
		// Each block is written without its marker and trailing byte, so the output is one flat
		// table.
		for (int i=0;i < 0x10ffff; i+=0x800) {
	            if (bfont.readRangeFont(i) == 0) {
	                out.write(bfont.FntTable, 1, bfont.FntTable.length-2);
		    }
	        }
		out.close();
	    } catch (Exception e) {
		e.printStackTrace(System.err);
		return;
	    }
	    return;
	}

	if (args.length == 3) {
	    try {
		// Dump the glyphs for a range of codepoints given in hex
		int start = Integer.parseInt(args[1], 16);
		int end = Integer.parseInt(args[2], 16);
		int count = 0;
		for (int i=start; i <= end; i++) {
		    if (bfont.setCodepoint(i)) {
			int w = bfont.getWidth();
			char cbuf[] = new char[w];
			int h = bfont.getHeight();
			System.out.println("c="+hex6(i)+
			" x="+bfont.getXpos()+
			" y="+bfont.getYpos()+
			" w="+w+" h="+h);
			byte[] data = bfont.getData();
			int offset = 0;
			int shift = 0;
			byte pixel = 0;
			for (int y = 0; y < h; y++) {
			    for (int x = 0; x < w; x++) {
				// This uses the same packing as getImage: high bits first, with the shift carried
				// across rows.
				if (shift == 0) {
				    pixel = data[offset++];
				    shift = 8;
				}
				shift -= 2;
				cbuf[x] = extchar[(pixel >> shift) & 3];
			    }
			    System.out.println(cbuf);
			}
			System.out.println();
			count++;
		    }
		}
		System.err.println("Character count = "+count);
	    } catch (Exception e) {
		e.printStackTrace(System.err);
	    }
	    return;
	}
	System.out.println("Unknown function requested");
    }

    private void breakFont() {
	try {
	    String name;
	    int start = 1;
	    int infc = 0;
	    int offset = 1;
	    while ((FntTable[offset] & 0xff) == 0x81) {
		int val = ((FntTable[offset+1] & 0xff) << 16) +
		    ((FntTable[offset+2] & 0xff) << 8) +
		    (FntTable[offset+3] & 0xff);
		// Once a record lies beyond the current 2048-codepoint block, the records gathered since
		// start go to that block's file.
		if (val >= infc + 0x800) {
		    name = "U"+hex6(infc)+".ucf";
		    File nf = new File(name);
		    FileOutputStream out = new FileOutputStream(nf);
		    out.write(FntTable, start, offset-start);
		    System.out.println("write "+nf);
		    out.close();
		    start = offset;
		    infc = val & 0xfffff800;
		}
		int len = (FntTable[offset+4] & 0xff) * (FntTable[offset+5] & 0xff);
		int bytesize = ((len + 3) / 4);
		offset += bytesize + 8;
	    }
	    // Write the records of the last block.
	    name = "U"+hex6(infc)+".ucf";
	    File nf = new File(name);
	    FileOutputStream out = new FileOutputStream(nf);
	    out.write(FntTable, start, offset-start);
	    System.out.println("write "+nf);
	    out.close();
	} catch (Exception e) {
	    e.printStackTrace(System.err);
	    return;
	}
    }

    final static char hexarray[] =
	{'0', '1', '2', '3', '4', '5', '6', '7', '8',
	 '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Returns six uppercase hex digits, zero-padded, with bits above 24 dropped. For example,
     * 0x4800 gives "004800".
     */
    public static String hex6(int x) {
	char hex[] = new char[6];
	hex[0] = hexarray[(x >> 20) & 0xf];
	hex[1] = hexarray[(x >> 16) & 0xf];
	hex[2] = hexarray[(x >> 12) & 0xf];
	hex[3] = hexarray[(x >>  8) & 0xf];
	hex[4] = hexarray[(x >>  4) & 0xf];
	hex[5] = hexarray[(x >>  0) & 0xf];
	return new String(hex);
    }

};
