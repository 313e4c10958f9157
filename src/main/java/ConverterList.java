/*
 * Lists a fixed table of Java character-set names, one six-column row per converter, and lets
 * callers enumerate them. Callers can look up each row's type code, IBM or Windows code page,
 * description and notes, and can map code pages back to names. An instance holds a current row,
 * moved by nextElement or setConverter; the instance getters read that row, while the static
 * lookups scan the table by name. For the current row, setupConverter derives a lead-byte map and
 * an encoding kind from the type code and caches them by row index. getLeadByte, getChars and the
 * position methods build on that map, so a caller can walk lead-byte prefixes and decode every
 * byte that may follow each one.
 */
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * <p>Encapsulatation of all the converters we support.
 * This class enumerates all available converters and
 * supports a variety of facilities to find out about them.
 * For java, the type information may be derived from the
 * codes used.<br>
 * A Ascii converters<br>
 * E Sbcs converters<br>
 * D Dbcs converters<br>
 * d Dbcs-only converters<br>
 * G GB18030<br>
 * H Host-like mbcs<br>
 * h Host dbcs<br>
 * U Unicode UTF's<br>
 * x plus x/X converters like EUC-TW<br>
 * j Jis 0208 like (Inc Jis-x-0208)<br>
 * 2 Iso-2022 like<br>
 */

public class ConverterList implements Enumeration {
  /**
   * Number of rows in Converters, fixed at construction.
   */
  private int Count;
  /**
   * Index of the current row; -1 means none is selected, which is the state before the first
   * nextElement call and after a failed setConverter.
   */
  private int Current;
  private int Last;
  /**
   * Row index for which leadByte, CType and DbcsOnly were last computed; setupConverter skips its
   * work while this equals Current.
   */
  private int SetFor;
  /**
   * Top-level lead-byte map for the current row: entry b is true when byte b starts a multi-byte
   * sequence. It stays unset until setupConverter runs for a valid row.
   */
  private boolean[] leadByte;
  /**
   * Encoding kind chosen by setupConverter from the type code; getLeadByte switches on it to find
   * the lead bytes that follow a prefix.
   */
  private int CType;
  private boolean PreMark;
  /**
   * True for the lower-case type codes d, h and x; firstPosition then starts at the first lead
   * byte instead of 0.
   */
  private boolean DbcsOnly;

  /**
   * Create an object enumerating the available converters
   */
  public ConverterList() { 
    // Each row holds columns entries, so the row count is the array length divided by six; the
    // table must keep a multiple of six entries.
    Count = Converters.length/columns;
    Last = Count -1;
    // Starts before the first row so that the first nextElement call returns row 0.
    Current = -1;
    // -2 can never equal Current, so the first setupConverter call for any valid row does its
    // work.
    SetFor = -2;

  }
  /**
   * Return list size
   * @return The number of converters in the list.
   */
  public int getCount() { return Count; }
  /**
   * Return the name of the current converter
   * @return The name of the current converter.
   */
  public String getName() { return (Current>=0 && Current<Count) ? Converters[Current*columns] : ""; }

  /**
   * Do we know of another converter
   * @return True if we know of at least one more converter to enumerate.
   */
  public boolean hasMoreElements() { return Current < Last; }

  /**
   * Get the next converter in the list.
   * @return The next converter.
   */
  public Object nextElement() {
    // Throws once the final row has been returned, as Enumeration requires.
    if (Current>=Last)
       throw new NoSuchElementException();
    Current++;
    // Column 0 of each row is the converter name.
    return Converters[Current*columns];
  }

  /**
   * Get the description of the current converter.
   * @return The description
   */
  public String getDescription() { return (Current>=0 && Current<Count) ? Converters[Current*columns+4] : ""; }

  /**
   * Finds the first row whose name equals converter and returns its description column, or an
   * empty string when none matches. converter must not be null, since its equals method is called.
   */
  public static String getDescription(String converter) {

    int count = Converters.length/columns;

    for (int x = 0; x<count; x++) {
      if (converter.equals(Converters[x*columns])) return Converters[x*columns+4];
    }
    return "";
  }
/**
   * Get the notes for the current converter.
   * @return The notes
   */
  public String getNotes() { return (Current>=0 && Current<Count) ? Converters[Current*columns+5] : ""; }

  /**
   * Same name scan as getDescription, returning the notes column instead.
   */
  public static String getNotes(String converter) {

    int count = Converters.length/columns;

    for (int x = 0; x<count; x++) {
      if (converter.equals(Converters[x*columns])) return Converters[x*columns+5];
    }
    return "";
  }
  /**
   * Return the type
   * @return The type code of the current converter.
   */
  public String getType() {
    return (Current>=0 && Current<Count) ? Converters[Current*columns+1] : "";
 }
  /**
   * Static counterpart of getType: the type code of the first row named converter, or an empty
   * string.
   */
  public static String getType(String converter) {

    int count = Converters.length/columns;

    for (int x = 0; x<count; x++) {
      if (converter.equals(Converters[x*columns])) return Converters[x*columns+1];
    }
    return "";


  }

  /**
   * variant is a column offset: IBM reads column 2 and Windows column 3. Any other variant, no
   * current row, an empty cell or a value that is not a positive integer all give 0. Example: for
   * the row GBK, IBM yields 1386 and Windows yields 936.
   */
  public int getCodepage (int variant) {
      if (variant != IBM && variant != Windows) return 0;
      if (Current>=0 && Current<Count) {
          try {
             // An empty cell makes parseInt throw NumberFormatException, which is caught below, so
             // converters with no recorded code page report 0.
             int x = Integer.parseInt(Converters[Current*columns+2+variant]);
             if (x <= 0) return 0; else return x;
          } catch  (Exception e) {
             return 0;
          }
      } else return 0;
  }

  /**
   * Same parsing as the instance version but for the first row named converter; the result is also
   * 0 when no row matches.
   */
  public static int getCodepage (String converter, int variant) {
      if (variant != IBM && variant != Windows) return 0;
      int count = Converters.length/columns;
      for (int i = 0; i < count; i++) {
      if (converter.equals(Converters[i*columns])) {
         try {
           int x = Integer.parseInt(Converters[i*columns+2+variant]);
           if (x <= 0) return 0; else return x;
         } catch  (Exception e) {
             return 0;
         }
      }}
      return 0;
  }

  /**
   * Reverse lookup: returns the name of the first row whose IBM or Windows column equals the
   * decimal text of codepage, or an empty string. Because the first match wins and some numbers
   * repeat, row order matters. IBM 850 gives Cp858, since Cp850 has only a Windows 850, while
   * Windows 850 gives Cp850. IBM 1386 gives Cp1386 rather than GBK.
   */
  public static String getConverter(int codepage, int variant) {
     if (variant != IBM && variant != Windows) return "";
     if (codepage < 0) return "";
     int count = Converters.length/columns;
     // Comparing text means a cell must hold the plain decimal form with no padding; an empty cell
     // never matches because valueOf always gives at least one digit.
     String wanted = String.valueOf(codepage);
     for (int x = 0; x < count; x++ ) {
       if (wanted.equals(Converters[x * columns + 2 + variant])) {
          return Converters[x * columns];
       }
     }
     return "";
  }

  /**
   * Makes converter the current row only if the runtime can decode with it, and returns the name
   * on success; otherwise it clears the selection and returns an empty string. Selecting a row
   * also moves the enumeration, so a following nextElement returns the row after it.
   */
  public String setConverter(String converter) {
     int count = Converters.length/columns;
     for (int x = 0; x<count; x++) {
       if (converter.equals(Converters[x*columns])) {
          try {
              // probe whether the runtime supports this encoding
              byte[] bytes = new byte[1];
              bytes[0] = (byte)0x20;
              // The String constructor taking a charset name throws UnsupportedEncodingException
              // when the runtime has no such charset; the decoded text itself is discarded.
              new String(bytes,converter);
              Current = x;
              return Converters[x*columns];
          } catch (UnsupportedEncodingException e) {
          }
       }
     }
     // Reached when no row matches or the runtime rejects the charset; the instance getters then
     // return empty strings and 0.
     Current = -1;
     return "";
  }

  /**
   * Generate a table showing which converted characters get
   * mapped to each input character.
   * @return an array of ints showing the unicode character values.
   * Note that FFFE => lead byte, FFFF => undefined or illegal byte,
   * otherwise the converted character.
   */

  public int[] getChars() { return getChars(0); };

  /**
   * Bytes needed to write codePage as a prefix. 256 counts as one byte because the position
   * methods use 256 for the lone lead byte 00, whose low eight bits are zero; 0x8140 needs two
   * bytes and 0x813081 needs three.
   */
  private int byteCount (int codePage) {
     // return number of bytes needed for the codepage
     if (codePage == 0 ) return 0;
     if (codePage <= 256) return 1;
     if (codePage < 65536) return 2;
     return 3;
  }

  /**
   * Decodes every byte that can follow the prefix codePage. The prefix bytes are written
   * big-endian into bb, and each value 0 to 255 is tried as the final byte. Entry i is 0xFFFE when
   * i is itself a lead byte after this prefix. It is 0xFFFF for an empty result, a non-pair of two
   * chars, more than two chars, U+FFFD or an exception. Otherwise it is the decoded code point. A
   * current row is needed, since both the map and the charset name come from it.
   */
  public int[] getChars(int codePage) {
     setupConverter();
     boolean[] lb = getLeadByte(codePage);
     int count = byteCount(codePage);
     String currentConverter = this.getName();
     byte[] bb = new byte[count+1];
     // Shift for the most significant prefix byte: with count 2 and codePage 0x8140 the loop
     // writes 0x81 then 0x40, leaving bb[2] for the trial byte.
     int j = 8*(count-1);
     for (int i = 0; i < count; i++) {
       bb[i] = (byte)((codePage >> j) & 0xFF);
       j = j - 8;
     }
     int[] result = new int[256];

     for (int i = 0; i < 256; i++) {
        // Lead bytes are not decoded alone because they need a following byte; they are flagged so
        // the caller can descend into them.
        if (lb[i]) result[i] = 0xFFFE;
        else {
           bb[count] = (byte)i;
           try {
             // Each trial decodes all count+1 bytes together, so the prefix and byte i form one
             // sequence.
             String translation = new String(bb,currentConverter);
             switch (translation.length()){
               case 0:
                 result[i] = 0xFFFF;
                 break;
               case 1:
                 result[i] = translation.charAt(0);
                 break;
               case 2:
                 // Combines a high and a low surrogate into one code point: for D83D DE00 the low
                 // ten bits are 0x3D and 0x200, giving 0x10000 + 0xF400 + 0x200 = 0x1F600.
                 result[i] = 0x10000 +
               ((translation.charAt(0) & 0x3FF)<< 10) +
               (translation.charAt(1) & 0x3FF);
                 // Two chars that do not form a surrogate pair are two separate characters, which
                 // one table entry cannot hold.
                 if (!Character.isSurrogatePair(translation.charAt(0), translation.charAt(1))) result[i] = 0xFFFF;
                 break;
               default:
                 result[i] = 0xFFFF;
            }
            // The String constructor substitutes malformed or unmappable input, commonly with
            // U+FFFD, so that character is folded into the undefined marker.
            if (result[i] == 0xFFFD) result[i] = 0xFFFF;
          } catch (Exception ex ) {
             // Any decoding failure, including an unsupported charset name, marks just this byte
             // undefined instead of aborting the whole table.
             result[i] = 0xFFFF;
          }
        }
     }
     return result;
  }

  /**
   * Return Lead Bytes array
   * @param codePage Do for isolated leadbytes for this codepage. 0 is bytes relative to sbcs
   * @return boolean array showing which values for the first byte are lead bytes.
   */
  public boolean[] getLeadByte(int codePage) {
      // Brings leadByte and CType up to date for the current row before either is read.
      setupConverter();
      // Prefix 0 asks for the top-level map, which is returned as the shared leadByte array
      // itself, so callers must not change its entries.
      if (codePage == 0) return leadByte;
      // Any other prefix gets a fresh map that starts all false; for kinds with no case below,
      // such as DBCS_TYPE, no byte after a prefix is a lead byte.
      boolean[] result = new boolean[256];
      switch (CType) {
        case UTF8_TYPE:
           // For UTF-8, a first byte from E0 to F7, or a two-byte prefix from F080 to F7BF, is
           // treated as needing another continuation byte from 80 to BF.
           if ((codePage >= 0xe0 && codePage <= 0xf7) || (codePage >= 0xf080 && codePage <= 0xf7bf))
           setLead(result,0x80,0xbf);
           break;
        case EUCJP_TYPE:
           // EUC-JP: the prefix 8F is followed by one more lead byte in A1 to FE, making
           // three-byte sequences.
           if ( codePage == 0x8f ) setLead(result,0xa1,0xfe);
           break;
        case EUCTW_TYPE:
           // EUC-TW: after 8E a byte from A2 to B0 leads again, and after such a two-byte prefix
           // an A1 to FE byte does too, giving four-byte sequences such as 8E A2 A1 xx.
           if ( codePage == 0x8e ) setLead(result,0xa2,0xb0);
           else if (codePage >= 0x8ea2 && codePage <= 0x8eb0) setLead(result,0xa1,0xfe);
           break;
        case DBCS_EBCDIC:
           // Host DBCS: after byte 0E every byte from 41 to FE except 7F is treated as the first
           // half of a double-byte character.
           if ( codePage == 0x0e ) {
                setLead(result,0x41,0xfe);
                result[0x7f]=false;
           }
           break;
        // GB18030: a first byte 81 to FE may be followed by 30 to 39, and a two-byte prefix 8130
        // to FE39 by 81 to FE. So 81, 8130 and 813081 are successive prefixes, and
        // getChars(0x813081) tries the fourth byte.
        case GB18030_TYPE:
           if (codePage >= 0x81 && codePage <= 0xfe) {
              setLead(result,0x30,0x39);
           }
           if (codePage >= 0x8130 && codePage <= 0xfe39) {
              setLead(result,0x81,0xfe);
           }
        }
        return result;
  }

  /**
   * Top-level lead-byte map of the current row; this is the same shared array that getLeadByte(0)
   * returns.
   */
  public boolean[] getLeadByte() {
      return getLeadByte(0);
  }

  /**
   * @return The first lead byte position for dbcs-only converters, otherwise 0
   */

  public int firstPosition() {
    // Dbcs-only converters have no valid single bytes, so their first useful position is the first
    // lead byte; DbcsOnly is only valid after setupConverter has run.
    setupConverter();
    if (DbcsOnly) return nextPosition(0);
    return 0;
  }

  /**
   * @param currentPosition A codepage for a lead byte or 0x00LLCC LL!=0 finds nect lead byte CC>LL CC<256 finds nect codepage
   * @return next lead byte or iso value or 0
   */
  public int nextPosition(int currentPosition) {
     // A position packs a path of lead bytes into one int, most significant byte first, with 256
     // standing for the lone lead byte 00. This returns the next lead byte at the same depth. That
     // is the next lead byte under the same prefix or, when none is left, the next position of the
     // parent.
     setupConverter();
     // Single-byte converters have no lead bytes, so 0 means there is nowhere to go.
     if (CType == SBCS_TYPE) return 0;
     if (currentPosition == 0 || currentPosition == 256) {
        // Byte 00 cannot be written as position 0, which already means the top level, so 256 is
        // returned instead.
        if (leadByte[0] && currentPosition == 0) return 256;
        for (int i = 1; i < 256; i++) {
          if (leadByte[i]) return i;
        }
        // With no top-level lead byte after it, the input comes back unchanged.
        return currentPosition;
     } else {
       // currentPosition >> 8 is the prefix above the last byte; for 0x8EA2 it is 0x8E, whose map
       // gives the siblings A2 to B0.
       boolean[] subMap = getLeadByte(currentPosition >> 8);
       for (int i = (currentPosition & 255) + 1; i < 256; i++) {
          if (subMap[i]) return  (currentPosition & 0xFFFF00) | i;
        }
       // Past the last sibling the search moves up one level: in EUC-TW, 0x8EB0 steps to 0xA1, the
       // first top-level lead byte after 8E. At the top level the recursion reaches
       // nextPosition(0), so after the final lead byte the walk restarts at the first one.
       return nextPosition(currentPosition >> 8);
     }
  }

  /**
   * Mirror of nextPosition that walks to the previous lead byte at the same depth, returning 256
   * for byte 00. Unlike nextPosition it does not wrap: from 0, from 256 or from the first
   * top-level lead byte the recursion ends at 0. In UTF-8, 0xC3 gives 0xC2 and 0xC2 gives 0.
   */
  public int prevPosition(int currentPosition) {
     setupConverter();
     if (CType == SBCS_TYPE || currentPosition == 0 || currentPosition == 256) return 0;
     boolean[] subMap = getLeadByte(currentPosition >> 8);
       for (int i = (currentPosition & 255) - 1; i >= 0; i--) {
          if (subMap[i]) {
             if (i == 0) return 256;
             return  (currentPosition & 0xFFFF00) | i;
          }
        }
       // With no earlier sibling, this returns the previous sibling of the parent prefix rather
       // than the parent itself.
       return prevPosition(currentPosition >> 8);
  }
  /**
   * Select a lead byte position within the map of a given codePage
   * @return The position of isoByte within the requested codePage if it is a lead byte, otherwise 0
   */
  public int selectPosition(int codePage,int isoByte) {
     // Turns a byte chosen under prefix codePage into a position for the other position methods,
     // or 0 if that byte is not a lead byte there. isoByte must be 0 to 255, since it indexes a
     // 256-entry map. Example: for EUC-JP, codePage 0x8F with isoByte 0xA1 gives 0x8FA1.
     setupConverter();
     if (codePage == 0) {
        if (leadByte[isoByte]) {
           // Byte 00 at the top level is encoded as 256, matching nextPosition.
           if (isoByte == 0) return 256;
           return isoByte;
        } else return 0;
     }
     boolean[] subMap = getLeadByte(codePage);
     if (subMap[isoByte]) return (codePage << 8 ) | isoByte;
     return 0;
  }
  // NB. There is a coding assumption that lead bytes will only ever
  // come from a limited set lead byte set.
  // This seems a necessary condition for a dbcs converter.
  private void setupConverter () {
     // The maps are rebuilt only when the current row changes, so repeated calls on the same
     // converter reuse them.
     if (SetFor == Current) return;
     // With no current row nothing is computed, and leadByte keeps whatever it held before.
     if (Current < 0 || Current >= Count ) return;
     // A new array is allocated rather than cleared, so a map returned earlier by getLeadByte(0)
     // keeps describing the previous converter.
     leadByte = new boolean[256];
     DbcsOnly = false;
     SetFor = Current;
     String type = getType();
     // Characters 2 and 3 of the type code name the country, such as ja or tw; shorter codes give
     // an empty string, which matches no country test.
     String countryCode = (type.length()>=4)?type.substring(2,4):"";
     // The first character picks the family; the lower-case codes d, h and x set DbcsOnly and then
     // fall through to their upper-case case.
     switch (type.charAt(0)){
        case 'E':
        case 'A':
        case '2':
           // ASCII-based, EBCDIC single-byte and ISO-2022-like converters are all treated as
           // single byte, leaving every lead-byte entry false.
           CType = SBCS_TYPE;
           break;
        case 'd':
           DbcsOnly = true;
        case 'D':
           CType = DBCS_TYPE;
           // PC Japanese converters use lead bytes 81 to 9F and E0 to FC.
           if (countryCode.equals("ja")) {
               setLead(0x81,0x9f);
               setLead(0xe0,0xfc);
           }
           else  {
              // Other PC double-byte converters use 81 to FE, except the named converters whose
              // lead bytes start at 8C or 8D.
              if (getName().equals("Cp1381") || getName().equals("Cp1380")) setLead(0x8c,0xfe);
              else if (getName().equals("Cp949") || getName().equals("Cp949C") || getName().equals("MS949"))
                   setLead(0x8d,0xfe);
              else setLead(0x81,0xfe);
           }
           break;
        case 'h':
           DbcsOnly = true;
        case 'H':
           CType = DBCS_EBCDIC;
           // Host double-byte converters have one top-level lead byte, 0E; getLeadByte(0x0E)
           // supplies the bytes that follow it.
           setLead(0x0e,0x0e);
           break;
        case 'j':
           CType = DBCS_TYPE;
           // JIS 0208-like converters take lead bytes 21 to 7E.
           setLead(0x21,0x7e);
           break;
        case 'x':
           DbcsOnly = true;
        case 'X':
           CType = DBCS_TYPE;
           // EUC converters use A1 to FE as lead bytes. The Japanese and Taiwanese variants add 8E
           // or 8F and switch to a kind whose deeper prefixes getLeadByte handles.
           setLead(0xa1,0xfe);
           if (countryCode.equals("ja")) {
              CType = EUCJP_TYPE;
              setLead(0x8e,0x8f);
           }
           if (countryCode.equals("tw")) {
              setLead(0x8e,0x8e);
              CType = EUCTW_TYPE;
           }
           break;
        case 'U':
          // A second character 8 marks UTF-8, whose lead bytes here are C2 to F7. Other Unicode
          // forms treat every byte as a lead byte, including 00, which the position methods report
          // as 256.
          if (type.length() > 1 && type.charAt(1) == '8') {
              CType = UTF8_TYPE;
              setLead(0xc2,0xf7);
              break;
          } else {
            CType = DBCS_TYPE;
            setLead(0x00,0xff);
            if (this.getName().equals("Unicode")) {
               PreMark = true;
            }
            break;
          }
        case 'G':
           CType = GB18030_TYPE;
           // GB18030 top-level lead bytes are 81 to FE; deeper prefixes come from getLeadByte.
           setLead(0x81,0xfe);
           break;
     }
  }
  /**
   * Marks from through to inclusive; callers pass values within 0 to 255.
   */
  private void setLead(boolean[] map, int from, int to) {
    for (int i = from; i <= to; i++) map[i] = true;
  }
  /**
   * Writes into the top-level leadByte map of the current converter.
   */
  private void setLead(int from, int to) {setLead(leadByte,from,to);}
  /**
   * Encoding kinds stored in CType.
   */
  private static final int SBCS_TYPE = 0x01;
  private static final int DBCS_TYPE = 0x02;
  private static final int UTF8_TYPE = 0x03;
  private static final int DBCS_EBCDIC = 0x04;
  private static final int EUCJP_TYPE = 0x05;
  private static final int EUCTW_TYPE = 0x06;
  private static final int GB18030_TYPE = 0x07;
  /**
   * IBM and Windows are offsets added to column 2, selecting the IBM or Windows code-page column;
   * getCodepage and getConverter reject any other value.
   */
  public static final int IBM = 0;
  public static final int Windows = 1;
  /**
   * Entries per row in Converters.
   */
  private static final int columns = 6;
  /**
   * Rows of name, type code, IBM code page, Windows code page, description and notes; an empty
   * code-page cell means none is recorded. Every type code must be non-empty, because
   * setupConverter reads its first character.
   */
  final static String[] Converters = {

       "ASCII", "Sien", "367", "", "ASCII 7 bit", "",
       "Big5", "Dstw", "", "", "PC Taiwan Big 5", "",
       "COMPOUND_TEXT", "2iww", "", "", "X11 Compound Text", "ibm 1.4.01 nio",
       "Cp037", "Ecus", "37", "37", "EBCDIC United States", "",
       "Cp273", "Ecde", "273", "", "EBCDIC Germany", "",
       "Cp277", "Ecdk", "277", "", "EBCDIC Denmark, Norway", "",
       "Cp278", "Ecfi", "278", "", "EBCDIC Finland, Sweden", "",
       "Cp280", "Ecit", "280", "", "EBCDIC Italy ", "",
       "Cp284", "Eces", "284", "", "EBCDIC Spain, Latin America", "",
       "Cp285", "Ecgb", "285", "", "EBCDIC UK, Ireland", "",
       "Cp290", "Ecja", "290", "", "EBCDIC SBCS Japan Katakana", "ibm 1.3",
       "Cp297", "Ecfr", "297", "", "EBCDIC France", "",
       "Cp300", "heja", "300", "", "EBCDIC DBCS-only Japan", "ibm 1.3",
       "Cp301", "dpja", "301", "", "PC DBCS-only Japan", "ibm 1.3",
       "Cp420", "Eear", "420", "", "EBCDIC Arabic", "",
       "Cp420S","Eear", "", "", "EBCDIC Arabic shaped", "ibm 1.2",
       "Cp424", "Eehe", "424", "", "EBCDIC Hebrew", "",
       "Cp437", "Apen", "437", "437", "PC United States", "",
       "Cp500", "Eel1", "500", "500", "EBCDIC Latin 1", "",
       "Cp737", "Apel", "", "773", "MS-DOS Greek", "",
       "Cp775", "Aplt", "", "775", "MS-DOS Baltic Rim", "",
       "Cp808", "Apru", "", "", "PC Russian (euro)", "ibm 1.4",
       "Cp833", "Eeko", "833", "", "EBCDIC SBCS Korean", "ibm 1.3",
       "Cp834", "heko", "834", "", "EBCDIC DBCS-only Korean", "ibm 1.3",
       "Cp835", "hetw", "835", "", "EBCDIC DBCS-only Taiwan", "ibm 1.3",
       "Cp836", "Eezh", "836", "", "EBCDIC SBCS China", "ibm 1.3",
       "Cp837", "hezh", "837", "", "EBCDIC DBCS-only China", "ibm 1.3",
       "Cp838", "Eeth", "838", "", "EBCDIC Thai", "",
       "Cp850", "Apl1", "", "850", "PC Latin 1", "",
       "Cp852", "Apl2", "852", "852", "PC Latin 2", "",
       "Cp855", "Apcy", "855", "855", "PC Cyrillic", "",
       "Cp856", "Aphe", "856", "856", "PC Hebrew (old)", "",
       "Cp857", "Aptr", "857", "857", "PC Latin 5", "",
       "Cp858", "Apl1", "850", "", "PC Latin 1 (euro)", "",
       "Cp859", "Apl1", "859", "", "PC Latin 9", "ibm 1.2",
       "Cp860", "Appt", "860", "860", "PC Portugal", "",
       "Cp861", "Apis", "861", "861", "PC Iceland", "",
       "Cp862", "Aphe", "", "862", "PC Israel", "",
       "Cp863", "Apfr", "863", "863", "PC Canadian French ", "",
       "Cp864", "Apar", "", "864", "PC Arabic", "",
       "Cp864S", "Apar", "864", "864", "PC Arabic (shaped)", "ibm 1.2",
       "Cp865", "Apdk", "865", "865", "PC Nordic", "",
       "Cp866", "Apru", "866", "866", "PC Russia", "",
       "Cp867", "Aphe", "862", "", "PC Israel", "ibm 1.2",
       "Cp868", "Apur", "868", "", "PC Urdu", "",
       "Cp869", "Apel", "869", "869", "PC Greece", "",
       "Cp870", "Eel2", "870", "", "EBCDIC Latin 2", "",
       "Cp871", "Eeis", "871", "", "EBCDIC Iceland", "",
       "Cp874", "Apth", "874", "", "PC Thai", "",
       "Cp875", "Eeel", "875", "875", "EBCDIC Greek", "",
       "Cp897", "Apja", "897", "", "PC SBCS-only Japan", "ibm 1.3",
       "Cp918", "Eeur", "918", "", "EBCDIC Urdu", "",
       "Cp921", "Aplt", "921", "", "PC Baltic", "",
       "Cp922", "Apet", "922", "", "PC Estonian", "",
       "Cp923", "Apl1", "923", "", "PC Latin 9", "",
       "Cp924", "Eel1", "924", "", "EBCDIC Latin 9", "ibm 1.2",
       "Cp927", "dptw", "927", "", "PC DBCS-only Taiwan", "ibm 1.3",
       "Cp930", "Heja", "930", "", "EBCDIC Japan DBCS", "",
       "Cp933", "Heko", "933", "", "EBCDIC Korea DBCS", "",
       "Cp935", "Hezh", "935", "", "EBCDIC China DBCS", "",
       "Cp937", "Hetw", "937", "", "EBCDIC Taiwan DBCS", "",
       "Cp939", "Heja", "939", "", "EBCDIC Japan Extended DBCS", "",
       "Cp942", "Dpja", "", "", "PC Japan SJIS-78", "",
       "Cp942C","Dpja", "942", "", "PC Japan SJIS-78 syntax", "",
       "Cp943", "Dpja", "", "", "PC Japan SJIS-90", "",
       "Cp943C","Dpja", "943", "", "PC Japan SJIS-90 syntax", "",
       "Cp947", "dptw", "", "", "PC DBCS-only Taiwan", "ibm 1.3",
       "Cp948", "Dptw", "948", "", "PC Taiwan SAA", "",
       "Cp949", "Dpko", "", "", "PC Korea (KS)", "",
       "Cp949C","Dpko", "949", "", "PC Korea (KS)", "",
       "Cp950", "Dptw", "950", "", "PC Taiwan", "",
       "Cp951", "Apko", "", "", "PC DBCS-only Korean", "ibm 1.3",
       "Cp954", "Xsja", "954", "", "EUC Japan (full)", "ibm 1.4",
       "Cp954C","Xsja", "954", "", "EUC Japan (full)with syntax", "ibm 1.4",
       "Cp964", "Xstw", "964", "", "EUC Taiwan", "",
       "Cp970", "Xsko", "970", "", "EUC Korea", "",
       "Cp971", "Xsko", "", "", "EUC DBCS-only Korean", "ibm 1.3",
       "Cp1006","Aiur", "1006","", "ISO Urdu", "",
       "Cp1025","Eecy", "1025","", "EBCDIC Cyrillic", "",
       "Cp1026","Eetr", "1026","1026", "EBCDIC Latin 5 (Turkey)", "",
       "Cp1027","Eeja", "", "", "EBCDIC SBCS Japan", "ibm 1.3",
       "Cp1041","Aptw", "1041","", "PC SBCS-only Japan", "ibm 1.3",
       "Cp1043","Aptw", "1043","", "PC SBCS-only Taiwan", "ibm 1.3",
       "Cp1046","Eear", "", "", "EBCDIC Arabic", "",
       "Cp1046S","Eear","1046", "", "EBCDIC Arabic (shaped)", "ibm 1.2",
       "Cp1047","Eel1", "1047","", "EBCDIC Open Edition", "ibm 1.2",
       "Cp1088","Apko", "1088","", "PC SBCS-only Korean KS", "ibm 1.3",
       "Cp1097","Eefa", "", "", "EBCDIC Farsi", "",
       "Cp1098","Aifa", "1098","", "ISO Farsi", "",
       "Cp1112","Eelt", "1112","", "EBCDIC Baltic", "",
       "Cp1114","Eetw", "1114","", "PC SBCS-only Taiwan", "ibm 1.3",
       "Cp1115","Eezh", "1115","", "PC SBCS-only China", "ibm 1.3",
       "Cp1122","Eeet", "1122","", "EBCDIC Estonia", "",
       "Cp1123","Eeuk", "1123","", "EBCDIC Ukraine", "",
       "Cp1124","Apuk", "1124","", "PC Ukraine", "",
       "Cp1140","Eeen", "1140","", "EBCDIC United States (euro)", "",
       "Cp1141","Eede", "1141","", "EBCDIC Germany (euro)", "",
       "Cp1142","Eedk", "1142","", "EBCDIC Denmark, Norway (euro)", "",
       "Cp1143","Eefi", "1143","", "EBCDIC Finland, Sweden (euro)", "",
       "Cp1144","Eeit", "1144","", "EBCDIC Italy (euro)", "",
       "Cp1145","Eees", "1145","", "EBCDIC Spain (euro)", "",
       "Cp1146","Eegb", "1146","", "EBCDIC UK, Ireland (euro)", "",
       "Cp1147","Eefr", "1147","", "EBCDIC France (euro)", "",
       "Cp1148","Eel1", "1148","", "EBCDIC Multilingual (euro)", "",
       "Cp1149","Eeis", "1149","", "EBCDIC Iceland", "",
       "Cp1250","Awl2", "1250","1250", "Windows Latin 2", "",
       "Cp1251","Awcy", "1251","1251", "Windows Cyrillic", "",
       "Cp1252","Awl1", "1252","1252", "Windows Latin 1 ", "",
       "Cp1253","Awel", "1253","1253", "Windows Greek", "",
       "Cp1254","Awtr", "1254","1254", "Windows Latin 5 (Turkey)", "",
       "Cp1255","Awhe", "1255","1255", "Windows Hebrew", "",
       "Cp1256","Awar", "1256","1256", "Windows Arabic", "",
       "Cp1256S","Awar", "","", "Windows Arabic (shaped)", "ibm 1.2",
       "Cp1257","Awlt", "1257","1257", "Windows Latin 4 (Balttic)", "",
       "Cp1258","Awvi", "1258","1258", "Windows Vietnamese", "",
       "Cp1351","dpja", "", "", "PC DBCS-only Japan", "ibm 1.3",
       "Cp1362","dpko", "", "", "PC DBCS-only Korea KS extended", "ibm 1.3",
       "Cp1363","Dpko", "", "", "PC Korea KS extended", "ibm 1.2",
       "Cp1363C","Dpko", "1363", "", "PC Korea KS extended (syntax)", "ibm 1.2",
       "Cp1364","Heko", "1364", "", "EBCDIC Korea KS extended", "ibm 1.2",
       "Cp1370","Dptw", "1370", "", "PC Taiwan (euro)", "ibm 1.2",
       "Cp1371","Hetw", "1371", "", "EBCDIC Taiwan (euro)", "ibm 1.2",
       "Cp1380","dpzh", "", "", "PC DBCS-only China GB", "ibm 1.3",
       "Cp1381","Dpzh", "1381", "", "PC China GB", "",
       "Cp1382","xszh", "", "", "EUC DBCS-only China GB", "ibm 1.3",
       "Cp1383","Xszh", "1383", "", "EUC China", "",
       "Cp1385","dpzh", "", "", "PC DBCS-only China GBK", "ibm 1.3",
       "Cp1386","Dpzh", "1386", "", "PC China GBK", "ibm 1.2",
       "Cp1388","Hezh", "1388", "", "EBCDIC China GBK", "ibm 1.2",
       "Cp1390","Heja", "1390", "", "EBCDIC Japan Katakana (euro)", "ibm 1,2",
       "Cp1399","Heja", "1399", "", "EBCDIC Japan Latin (euro)", "ibm 1.2",
       "Cp33722", "Xsja", "","", "EUC Japan","",
       "Cp33722C", "Xsja", "","", "EUC Japan syntax","ibm 1.2",
       "EUC_CN", "Xszh", "","", "EUC China","",
       "EUC_JP", "Xsja", "","", "EUC Japan","",
       "EUC_KR", "Xsko", "","", "EUC Korea","",
       "EUC_TW", "Xstw", "","", "EUC Taiwan","",
       "GBK", "Dszh", "1386","936", "China GBK","",
       "GB18030", "Gszh", "","54936", "China GB18030","ibm 1.2, sun 1.4",
       "ISCII91", "Asin", "","", "ISCII Hindi 91","ibm 1.2, sun 1.4",
       "ISO2022JP", "2ija", "","", "ISO 2022 Japan","",
       "ISO2022KR", "2iko", "","", "ISO 2022 Korea","",
       "ISO2022CN", "2itw", "","", "ISO 2022 Traditional Chinese","",
       "ISO2022CN_GB", "2izh", "","", "ISO 2022 Simplified Chinese","",
       "ISO8859_1", "Ail1", "819","", "ISO Latin 1","",
       "ISO8859_2", "Ail2", "912","", "ISO Latin 2 - Central Europe","",
       "ISO8859_3", "Ail3", "913","", "ISO Latin 3 - Latin/Esperanto","",
       "ISO8859_4", "Ail4", "914","", "ISO Latin 4 - Baltic","",
       "ISO8859_5", "Aicy", "915","", "ISO Cyrillic","",
       "ISO8859_6", "Aiar", "1089","", "ISO Arabic","",
       "ISO8859_6S","Aiar", "","", "ISO Arabic (shaped)","ibm 1.2",
       "ISO8859_7", "Aiel", "813","", "ISO Greek","",
       "ISO8859_8", "Aihe", "916","", "ISO Hebrew","",
       "ISO8859_9", "Aitr", "920","", "ISO Latin 5","",
       "ISO8859_10","Aino", "","", "ISO Latin 6 - Nordic","ibm 1.4.01",
       "ISO8859_13","Ailt", "","", "ISO Latin 7 - Baltic Rim","1.4",
       "ISO8859_14","Aiuk", "","", "ISO Latin 8 - Celtic","ibm 1.4.01",
       "ISO8859_15","Ail1", "923","", "ISO Latin 9 - Euro","was ISO8859_15_FDIS before 1.4",
       "ISO8859_16","Airo", "","", "ISO Romanian","ibm 1.4.01",
       "JIS0201", "Asja", "","", "Japan JIS 0201 (katakana)","",
       "JIS0208", "jsja", "","", "Japan JIS 0208","",
       "JIS0212", "jsja", "","", "Japan JIS 0212","",
       "Johab", "Xsko", "","", "PC Korean Johab","",
       "KOI8_R", "Axru", "","", "Internet Russia","",
       "KOI8_RU", "Axbe", "","", "Internet Belarus","ibm 1.4.01",
       "KOI8_U", "Axuk", "","", "Internet Ukraine","ibm 1.4.01",
       "KSC5601", "Xsko", "","", "Korea KSC5601","",
       "MS874", "Awth", "","874", "Windows Thai","",
       "MS932", "Dwja", "","932", "Windows Japan","",
       "MS936", "Dwzh", "","936", "Windows China","",
       "MS949", "Dwko", "","949", "Windows Korea","",
       "MS950", "Dwtw", "","950", "Windows Taiwan","",
       "MacArabic", "Amar", "","", "Apple Arabic","",
       "MacCentralEurope", "Aml2", "1282","10029", "Apple Central Europe","",
       "MacCroatian", "Amhr", "","", "Apple Croatian ","",
       "MacCyrillic", "Amcy", "1283","10007", "Apple Cyrillic","",
       "MacDingbat", "Amww", "","", "Apple Dingbat","",
       "MacGreek", "Amel", "1280","10006", "Apple Greek","",
       "MacHebrew", "Amhe", "","", "Apple Hebrew ","",
       "MacIceland", "Amis", "","10079", "Apple Iceland","",
       "MacRoman", "Aml1", "1275","10000", "Apple Roman","",
       "MacRomania", "Amro", "","10029", "Apple Romania","",
       "MacSymbol", "Amww", "1038","", "Apple PostScript Symbol","",
       "MacThai", "Amth", "","", "Apple Thai","",
       "MacTurkish", "Amtr", "1281","10081", "Apple Turkish","",
       "MacUkraine", "Amuk", "","", "Apple Ukraine","",
       "PTCP154", "Axkz", "","", "Cyrillic Asian","ibm 1.4.01",
       "Roman8", "Axl1", "","", "HP Roman 8","ibm 1.4",
       "SJIS", "Dsja", "","", "Shift JIS Japan","",
       "TIS620", "Asth", "","", "PC Thailand","",
       "UTF-16", "U2ww", "","", "Unicode UTF-16","",
       "UTF-16BE", "U2ww", "1200","1200", "Unicode UTF-16 Big-endian","",
       "UTF-16LE", "U2ww", "","", "Unicode UTF-16 Little-endian","",
       "UTF32", "U4ww", "","", "Unicode UTF-32","ibm 1.4 nio",
       "UTF32BE", "U4ww", "","", "Unicode UTF-32 Big-endian","ibm 1.4 nio",
       "UTF32LE", "U4ww", "","", "Unicode UTF-32 Little-endian","ibm 1.4 nio",
       "UTF8", "U8ww", "1208","1208", "Unicode UTF-8","",
       "UTF8J",     "U8ww", "","", "Unicode UTF-8 (Java)","ibm 1.4 nio",
       "UTF8X",     "U8ww", "","", "Unicode UTF-8 (allow non-shortest)","ibm 1.4 nio",
       "CESU8", "U8ww", "","", "Unicode UTF-8 (without surrogates)","ibm 1.4 nio"
  };
}
