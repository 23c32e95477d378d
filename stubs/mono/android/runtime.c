/*
 * Stand-in for the native part of the Xamarin.Android runtime: trampolines that Runtime.register
 * binds to the n_ methods of the Java peers, one for each shape of arguments and result (L is any
 * object or array). Each boxes its arguments, calls Runtime.dispatch and unboxes the answer; an
 * exception that dispatch throws stays pending and reaches the Java caller.
 */
#include <jni.h>
#include <stdarg.h>
#include <string.h>

static jclass runtime, objectClass, booleanClass, integerClass, longClass, floatClass;
static jmethodID dispatchId, booleanOf, integerOf, longOf, floatOf, booleanValue;

static jobject call (JNIEnv *env, jobject self, const char *kinds, ...)
{
	va_list ap;
	jsize n = (jsize) strlen (kinds);
	jobjectArray args = (*env)->NewObjectArray (env, n, objectClass, NULL);
	va_start (ap, kinds);
	for (jsize i = 0; i < n; i++) {
		jobject arg;
		switch (kinds [i]) {
		case 'Z': arg = (*env)->CallStaticObjectMethod (env, booleanClass, booleanOf, (jboolean) va_arg (ap, int)); break;
		case 'I': arg = (*env)->CallStaticObjectMethod (env, integerClass, integerOf, va_arg (ap, jint)); break;
		case 'J': arg = (*env)->CallStaticObjectMethod (env, longClass, longOf, va_arg (ap, jlong)); break;
		case 'F': arg = (*env)->CallStaticObjectMethod (env, floatClass, floatOf, (jfloat) va_arg (ap, double)); break;
		default: arg = va_arg (ap, jobject); break;
		}
		(*env)->SetObjectArrayElement (env, args, i, arg);
	}
	va_end (ap);
	return (*env)->CallStaticObjectMethod (env, runtime, dispatchId, self, args);
}

static jboolean unboxBoolean (JNIEnv *env, jobject answer)
{
	if (answer == NULL || (*env)->ExceptionCheck (env))
		return JNI_FALSE;
	return (*env)->CallBooleanMethod (env, answer, booleanValue);
}

typedef JNIEnv E;
typedef jobject O;

static void v_ (E *e, O s) { call (e, s, ""); }
static void v_L (E *e, O s, O a) { call (e, s, "L", a); }
static void v_LL (E *e, O s, O a, O b) { call (e, s, "LL", a, b); }
static void v_LLL (E *e, O s, O a, O b, O c) { call (e, s, "LLL", a, b, c); }
static void v_Z (E *e, O s, jboolean a) { call (e, s, "Z", a); }
static void v_ZZZ (E *e, O s, jboolean a, jboolean b, jboolean c) { call (e, s, "ZZZ", a, b, c); }
static void v_II (E *e, O s, jint a, jint b) { call (e, s, "II", a, b); }
static void v_IIII (E *e, O s, jint a, jint b, jint c, jint d) { call (e, s, "IIII", a, b, c, d); }
static void v_ZIIII (E *e, O s, jboolean a, jint b, jint c, jint d, jint f) { call (e, s, "ZIIII", a, b, c, d, f); }
static void v_LLJ (E *e, O s, O a, O b, jlong c) { call (e, s, "LLJ", a, b, c); }
static jboolean z_L (E *e, O s, O a) { return unboxBoolean (e, call (e, s, "L", a)); }
static jboolean z_LLFF (E *e, O s, O a, O b, jfloat c, jfloat d) { return unboxBoolean (e, call (e, s, "LLFF", a, b, (double) c, (double) d)); }
static O l_LL (E *e, O s, O a, O b) { return call (e, s, "LL", a, b); }
static O l_FLL (E *e, O s, jfloat a, O b, O c) { return call (e, s, "FLL", (double) a, b, c); }

static const struct { const char *shape; void *fn; } trampolines [] = {
	{ "()V", v_ }, { "(L)V", v_L }, { "(LL)V", v_LL }, { "(LLL)V", v_LLL }, { "(Z)V", v_Z },
	{ "(ZZZ)V", v_ZZZ }, { "(II)V", v_II }, { "(IIII)V", v_IIII }, { "(ZIIII)V", v_ZIIII },
	{ "(LLJ)V", v_LLJ }, { "(L)Z", z_L }, { "(LLFF)Z", z_LLFF }, { "(LL)L", l_LL }, { "(FLL)L", l_FLL },
};

static jclass global (JNIEnv *env, const char *name)
{
	return (*env)->NewGlobalRef (env, (*env)->FindClass (env, name));
}

JNIEXPORT jboolean JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass self, jclass type, jstring name, jstring signature, jstring shape)
{
	if (runtime == NULL) {
		runtime = (*env)->NewGlobalRef (env, self);
		dispatchId = (*env)->GetStaticMethodID (env, self, "dispatch", "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
		objectClass = global (env, "java/lang/Object");
		booleanClass = global (env, "java/lang/Boolean");
		integerClass = global (env, "java/lang/Integer");
		longClass = global (env, "java/lang/Long");
		floatClass = global (env, "java/lang/Float");
		booleanOf = (*env)->GetStaticMethodID (env, booleanClass, "valueOf", "(Z)Ljava/lang/Boolean;");
		integerOf = (*env)->GetStaticMethodID (env, integerClass, "valueOf", "(I)Ljava/lang/Integer;");
		longOf = (*env)->GetStaticMethodID (env, longClass, "valueOf", "(J)Ljava/lang/Long;");
		floatOf = (*env)->GetStaticMethodID (env, floatClass, "valueOf", "(F)Ljava/lang/Float;");
		booleanValue = (*env)->GetMethodID (env, booleanClass, "booleanValue", "()Z");
	}
	const char *wanted = (*env)->GetStringUTFChars (env, shape, NULL);
	void *fn = NULL;
	for (size_t i = 0; i < sizeof trampolines / sizeof trampolines [0]; i++)
		if (strcmp (trampolines [i].shape, wanted) == 0)
			fn = trampolines [i].fn;
	(*env)->ReleaseStringUTFChars (env, shape, wanted);
	if (fn == NULL)
		return JNI_FALSE;
	JNINativeMethod method = {
		(char *) (*env)->GetStringUTFChars (env, name, NULL),
		(char *) (*env)->GetStringUTFChars (env, signature, NULL),
		fn
	};
	jint bound = (*env)->RegisterNatives (env, type, &method, 1);
	(*env)->ReleaseStringUTFChars (env, name, method.name);
	(*env)->ReleaseStringUTFChars (env, signature, method.signature);
	return bound == 0;
}
