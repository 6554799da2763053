/*
 * Stand-in for the app's native key store, the "keys" library that MainActivity loads.
 * The real library holds the key of the hidden question bank and pictures; this one holds no key:
 * each function that EncryptUtils declares native returns an empty string, so nothing hidden is
 * ever decrypted.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_jalvizo_xw_utils_EncryptUtils_getKey(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_jalvizo_xw_utils_EncryptUtils_getIv(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}
