import java.io.InputStream;

/**
 * Text and resource helpers of M.
 */
public class S {
    public static int gc(String str, int index) {
        return str.charAt(index);
    }

    /**
     * The next byte as a signed value, so Windows-1251 letters are negative; -1 at the end.
     */
    public static int rb(InputStream in) throws Exception {
        return (byte) in.read();
    }

    /**
     * The resource of that name, or null when there is none.
     */
    public static InputStream r(String name) {
        return S.class.getResourceAsStream(name);
    }

    public static void r(InputStream in) throws Exception {
        // A file that could not be opened leaves null behind.
        if (in != null) in.close();
    }
}
