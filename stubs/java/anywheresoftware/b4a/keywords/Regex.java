// Stand-in for the B4A core library: the Regex keyword over java.util.regex.
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

import anywheresoftware.b4a.AbsObjectWrapper;

public class Regex {
    public static final int CASE_INSENSITIVE = Pattern.CASE_INSENSITIVE;
    public static final int MULTILINE = Pattern.MULTILINE;

    public static MatcherWrapper Matcher(String pattern, String text) {
        return Matcher2(pattern, 0, text);
    }

    public static MatcherWrapper Matcher2(String pattern, int options, String text) {
        MatcherWrapper m = new MatcherWrapper();
        m.setObject(Pattern.compile(pattern, options).matcher(text));
        return m;
    }

    public static boolean IsMatch(String pattern, String text) {
        return Pattern.matches(pattern, text);
    }

    public static String Replace(String pattern, String text, String template) {
        return Pattern.compile(pattern).matcher(text).replaceAll(template);
    }

    public static String[] Split(String pattern, String text) {
        return text.length() == 0 ? new String[0] : Pattern.compile(pattern).split(text);
    }

    /** A java.util.regex.Matcher: Find moves to the next match, Match/Group read it. */
    public static class MatcherWrapper extends AbsObjectWrapper<java.util.regex.Matcher> {
        public boolean Find() {
            return getObject().find();
        }

        public String getMatch() {
            return getObject().group();
        }

        public String Group(int index) {
            return getObject().group(index);
        }

        public int getGroupCount() {
            return getObject().groupCount();
        }

        public int GetStart(int index) {
            return getObject().start(index);
        }

        public int GetEnd(int index) {
            return getObject().end(index);
        }
    }
}
