/*
 * Stand-in for the app's native key library libwl_secret_lib (SecretKeyManager.getKey).
 * It holds no key: it hands back the setting "wl.secret.key" (a JVM system property, set by the
 * build and the start command), which the API stand-in in stubs/server reads as well.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_lorratix_baselib_utils_SecretKeyManager_getKey(JNIEnv *env, jclass clazz, jobject context) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    jstring name = (*env)->NewStringUTF(env, "wl.secret.key");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, name);
}
