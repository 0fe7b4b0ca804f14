// Stand-in for the B4A core library: the Bit keyword (bitwise operations on ints).
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int And(int a, int b) {
        return a & b;
    }

    public static int Or(int a, int b) {
        return a | b;
    }

    public static int UnsignedShiftRight(int n, int shift) {
        return n >>> shift;
    }

    /** Parses an unsigned number in the given radix (e.g. "ff0000" with 16). */
    public static int ParseInt(String value, int radix) {
        return (int) Long.parseLong(value, radix);
    }

    public static String ToHexString(int n) {
        return Integer.toHexString(n);
    }
}
