// The app maker's own helper: XML escaping of values carried inside the PlayQueue XML and of
// metadata carried inside LastChange events.
package org.teleal.cling.support.c.a;

public class XmlEscape {

    /** Escapes the five XML special characters. */
    public static String escape(String value) {
        // Null in gives null out; QueueXml maps null to "" before calling.
        if (value == null) return null;
        // The input length is only a starting capacity, since each escaped character grows to
        // several.
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                // Apostrophes are escaped as well, so the result can sit inside attributes quoted
                // either way.
                case '\'': sb.append("&apos;"); break;
                default: sb.append(ch);
            }
        }
        return sb.toString();
    }

    /** Decodes the five XML entities and numeric character references. */
    public static String unescape(String value) {
        // With no '&' there is nothing to decode, and the same string is returned as it is.
        if (value == null || value.indexOf('&') < 0) return value;
        StringBuilder sb = new StringBuilder(value.length());
        int i = 0;
        while (i < value.length()) {
            char ch = value.charAt(i);
            int semi = ch == '&' ? value.indexOf(';', i) : -1;
            // A reference counts only when ';' lies at most ten characters past '&'; in "a & b; c"
            // the text between them is " b", which matches nothing, so the '&' is copied as it is.
            if (semi > i && semi - i <= 10) {
                String entity = value.substring(i + 1, semi);
                String decoded = null;
                if (entity.equals("amp")) decoded = "&";
                else if (entity.equals("lt")) decoded = "<";
                else if (entity.equals("gt")) decoded = ">";
                else if (entity.equals("quot")) decoded = "\"";
                else if (entity.equals("apos")) decoded = "'";
                else if (entity.startsWith("#")) {
                    try {
                        // Numbers are read as hex after "#x" or "#X" and as decimal after "#", so
                        // "&#65;" and "&#x41;" both give "A".
                        int code = entity.startsWith("#x") || entity.startsWith("#X")
                                ? Integer.parseInt(entity.substring(2), 16) : Integer.parseInt(entity.substring(1));
                        // Code points above U+FFFF become a surrogate pair; a negative or too
                        // large value throws IllegalArgumentException, and so does a malformed
                        // number, since NumberFormatException is a subclass.
                        decoded = new String(Character.toChars(code));
                    } catch (IllegalArgumentException e) {
                        decoded = null;
                    }
                }
                // An unknown reference such as "&nbsp;" falls through, so its '&' and the rest are
                // copied one character at a time and the text stays as written.
                if (decoded != null) {
                    sb.append(decoded);
                    i = semi + 1;
                    continue;
                }
            }
            sb.append(ch);
            i++;
        }
        return sb.toString();
    }
}
