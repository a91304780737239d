/* Stand-in for SecuLib's native library native-lib: returns key, iv, token and prefix from the environment. */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value != NULL ? value : "");
}

/* key */
JNIEXPORT jstring JNICALL Java_com_elterix_anime_live_secu_SecuLib_a(JNIEnv *env, jclass clazz) {
    return setting(env, "SECU_KEY");
}

/* iv */
JNIEXPORT jstring JNICALL Java_com_elterix_anime_live_secu_SecuLib_b(JNIEnv *env, jclass clazz) {
    return setting(env, "SECU_IV");
}

/* token */
JNIEXPORT jstring JNICALL Java_com_elterix_anime_live_secu_SecuLib_c(JNIEnv *env, jclass clazz) {
    return setting(env, "SECU_TOKEN");
}

/* prefix */
JNIEXPORT jstring JNICALL Java_com_elterix_anime_live_secu_SecuLib_d(JNIEnv *env, jclass clazz) {
    return setting(env, "SECU_PREFIX");
}
