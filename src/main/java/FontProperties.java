import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import sun.io.CharacterEncoding;

/**
 * Loads the font.properties file in java.home/lib that best matches the language, region, file
 * encoding and OS version, layered over built-in defaults.
 */
public class FontProperties {
    // things the font system wants to know about.
    private Properties fprops; // the font properties
    private String fname; // full path filename of the font properties file
    private String language;
    private String region;
    private String osVersion;
    private String encoding;

    public FontProperties() {
        initializeProps();
    }

    public Properties getProperties() {
        return fprops;
    }

    public String getProperty(String name) {
        return fprops.getProperty(name);
    }
    
    public String getProperty(String name, String defaultValue) {
        return fprops.getProperty(name, defaultValue);
    }

    public String getFilename() {
        return fname;
    }

    /* Given a font name (ie, 'dialog') and a priority, look up
     * the descriptor stored under 'name.priority'.
     */
    public String getDescriptor(String fontName, int priority) {
        // Returns null when the key is absent.
        String key = fontName + "." + priority;
        return getProperty(key);
    }
    
    /* Get the name part of the descriptor, from a string composed
       only of a family name followed optionally by comma separated
       descriptors eg
       "dialog,bolditalic,JA" => "dialog"
       "stsong,JA"            => "stsong"
    */
    public String getDescriptorName(String fontName, int priority) {
        // parseName needs a non-null descriptor, so the key must exist.
        String key = fontName + "." + priority;
        return parseName(getProperty(key));
    }
    
    public int getCompositeCount(String fontName) {
        // Counts name.0, name.1 and so on up to the first missing or empty entry. Keys after a gap
        // are not counted.
        for (int i=0; i<99; i++) {
            String key = fontName+"."+i;
            String str = getProperty(key, "");
            if (str.equals("")) {
                return i;
            }
        }
        return 0;
    }

    public String getCharset(String fontName, int priority) {
	String key = "fontcharset." + fontName + "." + priority;
	// Returns an empty string, not null, when no charset is given.
	return getProperty(key, "");
    }

    public String getEncoding() {
        return encoding;
    }



    public String getRegion() {
        return region;
    }
    public String getLanguage() {
        return language;
    }

    public String getOSVersion() {
        return osVersion;
    }

    /* Return the part of a descriptor before the first comma.
     */
    private String parseName(String name) {
        int pos = name.indexOf(",");
        if (pos==-1) {
            pos = name.length();
        }
        return name.substring(0, pos);
    }

    /**
     * Locate and load the font properties file.
     */
    private void initializeProps() {
        String path = System.getProperty("java.home");

        /* Determine the language, os version, file encoding, etc
         * which will be used to construct the name of the font
         * property file which will be used.
         */
        language = System.getProperty("user.language", "en").toLowerCase();
        
	/* On Java 1.3, the "user.region" system property was used,
	 * but on Java 1.4, that was changed to "user.country".
	 * So look which is effective.
	 */
	if (System.getProperty("java.version").compareTo("1.4") < 0) {
	    // region may be null. It then drops out of every candidate file name.
	    region = System.getProperty("user.region");
	} else {
	    region = System.getProperty("user.country");
	}

        osVersion = System.getProperty("os.version");
        String os = System.getProperty("os.name");

        /* Windows NT versions get an "NT" prefix; OS/2 versions of the
         * form 20.xy become OS2x.y
         */
        if (os.equals("Windows NT")) {
            // For example, "4.0" on Windows NT becomes "NT4.0", and OS/2 "20.45" becomes "OS24.5".
            // The length check below ensures the fifth character exists.
            osVersion = "NT" + osVersion;
        }
        if (os.equals("OS/2") && osVersion.startsWith("20.") &&
            osVersion.length() > 4) {
            osVersion = "OS2" + osVersion.substring(3,4) + '.' +
                osVersion.substring(4,5);
        }

        /* Use the alias name of file.encoding if there is one,
         * otherwise the property unchanged.
         */
        String javaEncoding = System.getProperty("file.encoding");
	encoding = CharacterEncoding.aliasName(javaEncoding);
        // Without an alias, the raw file.encoding value is used.
        if (encoding == null) {
            encoding = javaEncoding;
        }

        /* The optional fprop.dir file maps candidate properties file
         * names to the names of the files actually used.
         */
        String fpropFilename = path + File.separator + "lib" +
            File.separator + "fprop.dir";
        File fpropFile = new File(fpropFilename);
        Properties fpropProps = null;
        // When fprop.dir exists, each candidate name is looked up in it and only the names it maps
        // are tried. If it fails to load, it stays empty, no candidate matches, and only the
        // defaults apply.
        if (fpropFile.exists()) {
            fpropProps = new Properties();
            try {
                InputStream is = new BufferedInputStream
                    (new FileInputStream(fpropFile.getPath()));
                fpropProps.load(is);
                is.close();
            }
            catch (IOException e) {
            }
        }

        /* The props filename can be specific to the full set of
         * language/region/encoding/osVersion.  But a default one may also
         * be required for some combinations.
         */
        File propsFile=null;
        try {
            // Candidates run from most to least specific. Each call returns a file already found,
            // so the first readable match wins. With ja, JP, SJIS and 5.0, the first name tried is
            // font.properties.ja_JP_SJIS.5.0 and the last is plain font.properties.
            if (propsFile == null) {
                propsFile = tryOpeningFontProp(propsFile, fpropProps, path,
                                               language, region, encoding,
                                               osVersion);
            }
            if (propsFile == null) {
                propsFile = tryOpeningFontProp(propsFile, fpropProps, path,
                                               language, region, encoding,
                                               null);
            }
            if (propsFile == null) {
                propsFile = tryOpeningFontProp(propsFile, fpropProps, path,
                                               language, region, null,
                                               osVersion);
            }
            if (propsFile == null) {
                propsFile = tryOpeningFontProp(propsFile, fpropProps, path,
                                               language, null, encoding,
                                               osVersion);
            }
            if (propsFile == null) {
                propsFile = tryOpeningFontProp(propsFile, fpropProps, path,
                                               language, region, null, null);
            }
            // There is no null check here, but tryOpeningFontProp keeps an earlier match. So the
            // zh_TW file only applies to regions TW and MO when nothing more specific was found.
            if ("zh".equals(language) &&
                ("TW".equals(region) || "MO".equals(region))) {
                propsFile = tryOpeningFontProp(propsFile, fpropProps, path,
                                               "zh", "TW", null, null);
            }
            if (propsFile == null) {
              // With no language the region is dropped, so this tries plain font.properties.
              propsFile = tryOpeningFontProp(propsFile, fpropProps, path,
                                               null, region, null, null);
            }
            if (propsFile == null) {
              propsFile = tryOpeningFontProp(propsFile, fpropProps, path,
                                               language, null, encoding, null);
            }
            if (propsFile == null) {
              propsFile = tryOpeningFontProp(propsFile, fpropProps, path,
                                               language, null, null, osVersion);
            }
            if (propsFile == null) {
              propsFile = tryOpeningFontProp(propsFile, fpropProps, path,
                                               null, null, encoding, osVersion);
            }
            if (propsFile == null) {
              propsFile = tryOpeningFontProp(propsFile, fpropProps, path,
                                               language, null, null, null);
            }
            if (propsFile == null) {
              propsFile = tryOpeningFontProp(propsFile, fpropProps, path,
                                               null, null, encoding, null);
            }
            if (propsFile == null) {
              propsFile = tryOpeningFontProp(propsFile, fpropProps, path,
                                               null, null, null, osVersion);
            }

            if (propsFile == null) {
              propsFile = tryOpeningFontProp(propsFile, fpropProps, path,
                                               null, null, null, null);
            }

            /* Construct a properties object containing the mappings
             * from logical to physical fonts. If there are properties
             * defined in the font.properties file, then these override
             * the defaults defined in this source file.
             */
            Properties defaultProps = new Properties();
            defaultProps.put("serif.0", "unknown");
            defaultProps.put("sansserif.0", "unknown");
            defaultProps.put("monospaced.0", "unknown");
            defaultProps.put("dialog.0", "unknown");
            defaultProps.put("dialoginput.0", "unknown");

            /* Aliases of further font names to the logical fonts.
             */
            defaultProps.put("default.0", "sansserif");
            defaultProps.put("timesroman.0", "serif");
            defaultProps.put("helvetica.0", "sansserif");
            defaultProps.put("courier.0", "monospaced");
            defaultProps.put("zapfdingbats.0", "unknown");

            // Entries from the file override these defaults, and keys the file lacks fall back to
            // them. fprops is set before the read, so a failed read still leaves the defaults.
            fprops = new Properties(defaultProps);
            if (propsFile != null) {
                InputStream is = new
                    BufferedInputStream(new FileInputStream(propsFile.getPath()));
                fprops.load(is);
                is.close();
            }
        }
        catch (Exception e) {
        }
    }

    /**
     * Find a properties filename.  Return the given file if one was
     * already found, else the File for the one that matched, or null.
     * Each call supplies a set of parameters which may be inserted
     * in the properties file name if non-null.
     */
    private File tryOpeningFontProp(File propsFile,
                                    Properties fpropProps,
                                    String path,
                                    String language,
                                    String region,
                                    String encoding,
                                    String osVersion
                                    ) {

        // The caller passes java.home, and lib is appended here. On a match, fname records the
        // full path.
        File file = null;
        if (propsFile != null) { // Already found it. return.
            file = propsFile;
        }
        else { // No existing properties file found yet. Try another one
            String name = "font.properties"; // Root
            path = path + File.separator + "lib" + File.separator;
            String propsFilename = getPropsFilename(name, language, region,
                                                    encoding, osVersion);
            if (fpropProps != null) {
                propsFilename = fpropProps.getProperty(propsFilename);
            }
            if (propsFilename != null) {
                File f = new File(path + propsFilename);
                if (f.canRead()) {
                    file = f;
                    fname = path + propsFilename;
                }
            }
        }
        return file;
    }

    private String getPropsFilename(String name, String language,
                                    String region, String encoding,
                                    String osVersion) {
        // Language and region are joined by "_". Encoding follows with "_" after a language but
        // with "." without one, and the OS version always follows with ".". Region is used only
        // together with a language. For example, (ja, null, SJIS, null) gives
        // font.properties.ja_SJIS, and (null, null, SJIS, 5.0) gives font.properties.SJIS.5.0.
        if (language != null) {
            name += "." + language;

            if (region != null) {
                name += "_" + region;

                if (encoding != null) {
                    name += "_" + encoding;
                    if (osVersion != null) {
                        name += "." + osVersion;
                    }
                }
                else {
                    if (osVersion != null) {
                        name += "." + osVersion;
                    }
                }
            }
            else {
                if (encoding != null) {
                    name += "_" + encoding;
                    if (osVersion != null) {
                        name += "." + osVersion;
                    }
                }
                else {
                    if (osVersion != null) {
                        name += "." + osVersion;
                    }
                }
            }
        }
        else {
            if (encoding != null) {
                name += "." + encoding;
                if (osVersion != null) {
                    name += "." + osVersion;
                }
            }
            else {
                if (osVersion != null) {
                    name += "." + osVersion;
                }
            }
        }
        return name;
    }


}
