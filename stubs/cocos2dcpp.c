/* Stand-in for the game's native library cocos2dcpp: each native logs "<name> <value>" under tag "cocos2dcpp". */
#include <jni.h>
#include <stdio.h>

static void logValue(JNIEnv *env, const char *name, jint value)
{
    char text[64];
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    snprintf(text, sizeof text, "%s %d", name, (int) value);
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_telratro_continuity_Continuity3Net_orderedSuc(JNIEnv *env, jclass cls, jint num)
{
    logValue(env, "orderedSuc", num);
}

JNIEXPORT void JNICALL Java_com_telratro_continuity_Continuity3Net_JavaBackAddGold(JNIEnv *env, jclass cls, jint value)
{
    logValue(env, "JavaBackAddGold", value);
}

JNIEXPORT void JNICALL Java_com_telratro_continuity_Continuity3Net_JavaBackDianJoyAddGold(JNIEnv *env, jclass cls, jint value)
{
    logValue(env, "JavaBackDianJoyAddGold", value);
}

JNIEXPORT void JNICALL Java_com_telratro_continuity_Continuity3Net_JavaBackWapsAddGold(JNIEnv *env, jclass cls, jint value)
{
    logValue(env, "JavaBackWapsAddGold", value);
}
