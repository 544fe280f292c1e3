/*
 * Computes MD5 digests and renders them as lowercase hex, 32 characters for the 16-byte digest.
 * getHash(String) encodes text as UTF-8; md5 and md52 use the platform default charset. If MD5 is
 * unavailable, md5 returns an empty string and md52 returns null. Assistance2 uses md52.
 */
package eu.solrato.fairepart;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    public static String getHash(String clearString)
    {
        byte [] hash = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            hash = md.digest(clearString.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return convertToHex(hash);
    }
    /**
     * Unlike the other methods, this one is an instance method, so it needs an MD5 object.
     */
    public String getHash(byte[] byteArray)
    {
        byte [] hash = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            hash = md.digest(byteArray);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return convertToHex(hash);
    }
    /**
     * Writes each byte as its high nibble, then its low nibble; the do-while runs twice per byte
     * as two_halfs goes 0 then 1. Example: byte 0xA3 is sign-extended to 0xFFFFFFA3, and >>> 4
     * with & 0x0F gives 10, written as 'a'. Its low nibble 3 is then written as '3', giving "a3".
     */
    private static String convertToHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            int halfByte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            do {
                if ((0 <= halfByte) && (halfByte <= 9))
                    buf.append((char) ('0' + halfByte));
                else
                    buf.append((char) ('a' + (halfByte - 10)));
                halfByte = data[i] & 0x0F;
            } while(two_halfs++ < 1);
        }
        return buf.toString();
    }
    public static String md5(String in) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(in.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
    public static String md52(String text) {
        MessageDigest md;

        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();

            md.update(text.getBytes());
            byte []digest=md.digest();
            final int l=digest.length;
            // Initial capacity is two characters per digest byte, 32 for MD5.
            final  StringBuilder stringBuilder=new StringBuilder(l<<1);
            for (int i = 0; i < l; i++) {
                // Masking before the shift keeps the value in 0..15 even for negative bytes: 0xA3
                // becomes 0xA0, then 10, which Character.forDigit writes as 'a'.
                stringBuilder.append(Character.forDigit((digest[i]&0xF0)>>4, 16));
                stringBuilder.append(Character.forDigit(digest[i]&0x0F, 16));
            }

            return stringBuilder.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
}
