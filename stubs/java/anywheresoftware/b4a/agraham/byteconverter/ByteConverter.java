// Stand-in for the agraham ByteConverter library (no registry serves it), written from its callers: strings to
// bytes and bytes to hexadecimal text.
package anywheresoftware.b4a.agraham.byteconverter;

import java.io.UnsupportedEncodingException;

public class ByteConverter {
    /** The bytes as upper-case hexadecimal, two digits each. */
    public String HexFromBytes(byte[] Bytes) {
        StringBuilder sb = new StringBuilder(Bytes.length * 2);
        for (byte b : Bytes)
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        return sb.toString().toUpperCase(java.util.Locale.ROOT);
    }

    public byte[] StringToBytes(String Text, String Encoding) throws UnsupportedEncodingException {
        return Text.getBytes(Encoding);
    }
}
