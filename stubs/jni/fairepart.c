/* Stand-in for the app's native library behind eu.solrato.fairepart.jni.JniCall, which the sources do not hold.
 * It hands the app the stand-in payment server's address (setting FAIREPART_SERVER, by default on this
 * machine's loopback), a stand-in key, and the names of the request's fields in Assistance2.newjson()'s order.
 * The stand-in payment server (stubs/payment/PaymentServer.java) reads the same values back through JniCall. */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jstring JNICALL Java_eu_solrato_fairepart_jni_JniCall_getSecretKey(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, "cle-de-remplacement");
}

JNIEXPORT jstring JNICALL Java_eu_solrato_fairepart_jni_JniCall_getCall(JNIEnv *env, jclass cls, jstring name)
{
    const char *call = (*env)->GetStringUTFChars(env, name, NULL);
    int log = strcmp(call, "log") == 0;
    (*env)->ReleaseStringUTFChars(env, name, call);
    return (*env)->NewStringUTF(env, log ? "nom;adresse;telephone;email;montant;numeroDepot;mode;destinataire;hash" : "");
}

JNIEXPORT jstring JNICALL Java_eu_solrato_fairepart_jni_JniCall_getServerIp(JNIEnv *env, jclass cls, jint index)
{
    const char *server = getenv("FAIREPART_SERVER");
    return (*env)->NewStringUTF(env, server ? server : "http://127.0.0.1:8765/paiement");
}
