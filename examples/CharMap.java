// Prints one page of a converter's code page map with the character names,
// and the font.properties file that FontProperties found.
// Run from the project root after the build:
//   java -cp target/classes examples/CharMap.java CONVERTER [PAGE]
// PAGE is a position in hex as ConverterList gives it (0, the default, is the
// single-byte page; a lead byte such as 81 is its double-byte page).
public class CharMap {
    public static void main(String[] args) {
        if (args.length < 1) {
            System.out.println("usage: CharMap CONVERTER [PAGE]");
            return;
        }
        ConverterList list = new ConverterList();
        if (list.setConverter(args[0]).equals("")) {
            System.out.println(args[0] + ": unknown or unsupported converter");
            return;
        }
        int page = args.length > 1 ? Integer.parseInt(args[1], 16) : 0;
        UnicodeData ucd = new UnicodeData();
        System.out.println(list.getName() + " (" + list.getDescription() + "), page " + Integer.toHexString(page));
        int[] chars = list.getChars(page);
        for (int i = 0; i < 256; i++) {
            String cell = chars[i] == 0xFFFE ? "lead byte" : chars[i] == 0xFFFF ? "undefined"
                : String.format("U+%04X %s", chars[i], ucd.getUnicodeInfo(chars[i], 1));
            System.out.println(String.format("%02X  %s", i, cell));
        }
        String file = new FontProperties().getFilename();
        System.out.println("font.properties: " + (file == null ? "none" : file));
    }
}
