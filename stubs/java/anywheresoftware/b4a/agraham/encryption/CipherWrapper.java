// Stand-in for the agraham Encryption library (no registry serves it), written from its callers: only the
// message digest is used.
package anywheresoftware.b4a.agraham.encryption;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CipherWrapper {
    /** Message digests (e.g. "SHA-256", "MD5") over java.security. */
    public static class MessageDigestWrapper {
        public byte[] GetMessageDigest(byte[] Data, String Algorithm) throws NoSuchAlgorithmException {
            return MessageDigest.getInstance(Algorithm).digest(Data);
        }
    }
}
