/*
 * Stand-in for sun.io.CharacterEncoding, an internal class of old JREs that
 * current JREs no longer have. Only the member that FontProperties calls.
 */
package sun.io;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

public class CharacterEncoding {

    /**
     * The JRE's historical name for a charset name or alias
     * ("UTF-8" gives "UTF8"), or null for a name the JRE doesn't know.
     */
    public static String aliasName(String name) {
        try {
            return new InputStreamReader(new ByteArrayInputStream(new byte[0]), name).getEncoding();
        } catch (Exception e) {
            return null;
        }
    }
}
