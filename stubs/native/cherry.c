/*
 * Stand-in for the "cherry" native library that MainActivity loads. The real library is not
 * available; this one keeps the text handed to outQRText and gives it back from inQRText, and
 * init and releaseApp only report success. Built by the Maven build with gcc.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static char *qrText;

JNIEXPORT jstring JNICALL Java_com_renbevia_MainActivity_inQRText(JNIEnv *env, jclass cls, jobject ctx) {
    return qrText ? (*env)->NewStringUTF(env, qrText) : NULL;
}

JNIEXPORT jboolean JNICALL Java_com_renbevia_MainActivity_init(JNIEnv *env, jobject self) {
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_renbevia_MainActivity_outQRText(JNIEnv *env, jclass cls, jobject ctx, jstring text) {
    const char *chars = text ? (*env)->GetStringUTFChars(env, text, NULL) : NULL;
    free(qrText);
    qrText = chars ? strdup(chars) : NULL;
    if (chars) (*env)->ReleaseStringUTFChars(env, text, chars);
}

JNIEXPORT void JNICALL Java_com_renbevia_MainActivity_releaseApp(JNIEnv *env, jobject self) {
    free(qrText);
    qrText = NULL;
}
