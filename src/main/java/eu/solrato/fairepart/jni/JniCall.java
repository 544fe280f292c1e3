/*
 * Binds Java to the native library fairepart, whose string-returning methods need Load to have run
 * first in the process.
 */
package eu.solrato.fairepart.jni;

public class JniCall {

    public static void Load() {
        System.loadLibrary("fairepart");
    }

    public static native String getSecretKey();

    public static native String getCall(String name);

    public static native String getServerIp(int index);
}
