/*
 * Stand-in for the terminal's EMV level-2 kernel (emvL2), device software that can't be had here.
 * It keeps what EmvApi hands it (AIDs, CAPKs, the terminal config, transaction data by tag and
 * the card blacklist) and has no card in its reader: every step that would talk to a card answers
 * that there is none.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#define EMV(name) Java_evretec_middleware_emvl2lib_EmvApi_##name

#define EMV_TRANS_TERMINATE (-1)
#define EMV_TRANS_NOCARD (-12)
#define MAX_ITEMS 64

/* A table of the caller's objects, held as global references, with a read cursor. */
struct table {
	jobject items[MAX_ITEMS];
	int count;
	int cursor;
};

static struct table aids, capks, blacklist;
static jobject term_config;

struct kernel_data {
	jint tag;
	jsize len;
	jbyte *value;
};

static struct kernel_data kdata[MAX_ITEMS];
static int kdata_count;

static int table_add(JNIEnv *env, struct table *t, jobject obj)
{
	if (t->count == MAX_ITEMS)
		return -1;
	t->items[t->count++] = (*env)->NewGlobalRef(env, obj);
	return 0;
}

static void table_remove(JNIEnv *env, struct table *t, int i)
{
	(*env)->DeleteGlobalRef(env, t->items[i]);
	memmove(&t->items[i], &t->items[i + 1], (t->count - i - 1) * sizeof(jobject));
	t->count--;
}

static jint table_clear(JNIEnv *env, struct table *t)
{
	while (t->count > 0)
		table_remove(env, t, t->count - 1);
	t->cursor = 0;
	return 0;
}

/* Removes entry i, or answers -1 where i is -1 (nothing matched). */
static jint table_delete(JNIEnv *env, struct table *t, int i)
{
	if (i < 0)
		return -1;
	table_remove(env, t, i);
	return 0;
}

static jobject table_get(JNIEnv *env, struct table *t, int i)
{
	return i >= 0 && i < t->count ? (*env)->NewLocalRef(env, t->items[i]) : NULL;
}

static jobject table_first(JNIEnv *env, struct table *t)
{
	t->cursor = 1;
	return table_get(env, t, 0);
}

static int bytes_equal(JNIEnv *env, jbyteArray a, jbyteArray b)
{
	if (a == NULL || b == NULL)
		return a == b;
	jsize len = (*env)->GetArrayLength(env, a);
	if (len != (*env)->GetArrayLength(env, b))
		return 0;
	jbyte *pa = (*env)->GetByteArrayElements(env, a, NULL);
	jbyte *pb = (*env)->GetByteArrayElements(env, b, NULL);
	int equal = memcmp(pa, pb, len) == 0;
	(*env)->ReleaseByteArrayElements(env, a, pa, JNI_ABORT);
	(*env)->ReleaseByteArrayElements(env, b, pb, JNI_ABORT);
	return equal;
}

static jobject call_object(JNIEnv *env, jobject obj, const char *name, const char *sig)
{
	jclass cls = (*env)->GetObjectClass(env, obj);
	jobject result = (*env)->CallObjectMethod(env, obj, (*env)->GetMethodID(env, cls, name, sig));
	(*env)->DeleteLocalRef(env, cls);
	return result;
}

/* The kept object's byte[] (from a getter or a field) equals key. */
static int bytes_match(JNIEnv *env, jbyteArray kept, jbyteArray key)
{
	int equal = bytes_equal(env, kept, key);
	(*env)->DeleteLocalRef(env, kept);
	return equal;
}

static int find_aid(JNIEnv *env, jbyteArray aid)
{
	for (int i = 0; i < aids.count; i++)
		if (bytes_match(env, call_object(env, aids.items[i], "getAid", "()[B"), aid))
			return i;
	return -1;
}

static jbyte capk_index(JNIEnv *env, jobject capk)
{
	jclass cls = (*env)->GetObjectClass(env, capk);
	jbyte index = (*env)->CallByteMethod(env, capk, (*env)->GetMethodID(env, cls, "getIndex", "()B"));
	(*env)->DeleteLocalRef(env, cls);
	return index;
}

static int find_capk(JNIEnv *env, jbyteArray rid, jint index)
{
	for (int i = 0; i < capks.count; i++)
		if (capk_index(env, capks.items[i]) == (jbyte)index
				&& bytes_match(env, call_object(env, capks.items[i], "getRid", "()[B"), rid))
			return i;
	return -1;
}

static int find_card(JNIEnv *env, jobject card)
{
	jclass cls = (*env)->GetObjectClass(env, card);
	jfieldID pan_field = (*env)->GetFieldID(env, cls, "mPan", "[B");
	jfieldID seq_field = (*env)->GetFieldID(env, cls, "mPanSeqNo", "I");
	jobject pan = (*env)->GetObjectField(env, card, pan_field);
	jint seq = (*env)->GetIntField(env, card, seq_field);
	int found = -1;
	for (int i = 0; i < blacklist.count && found < 0; i++) {
		jobject kept = blacklist.items[i];
		if ((*env)->GetIntField(env, kept, seq_field) == seq
				&& bytes_match(env, (*env)->GetObjectField(env, kept, pan_field), pan))
			found = i;
	}
	(*env)->DeleteLocalRef(env, pan);
	(*env)->DeleteLocalRef(env, cls);
	return found;
}

static void kdata_clear(void)
{
	for (int i = 0; i < kdata_count; i++)
		free(kdata[i].value);
	kdata_count = 0;
}

static struct kernel_data *kdata_find(jint tag)
{
	for (int i = 0; i < kdata_count; i++)
		if (kdata[i].tag == tag)
			return &kdata[i];
	return NULL;
}

/* Writes tag (without leading zero bytes) and BER length at out, if out is set; returns the size. */
static int tlv_header(unsigned char *out, jint tag, jsize len)
{
	unsigned char buf[8];
	int n = 0;
	for (int shift = 24; shift > 0; shift -= 8)
		if (((unsigned)tag >> shift) != 0)
			buf[n++] = (unsigned)tag >> shift;
	buf[n++] = tag;
	if (len > 0xFF) {
		buf[n++] = 0x82;
		buf[n++] = len >> 8;
	} else if (len > 0x7F) {
		buf[n++] = 0x81;
	}
	buf[n++] = len;
	if (out != NULL)
		memcpy(out, buf, n);
	return n;
}

JNIEXPORT jint JNICALL EMV(init)(JNIEnv *env, jobject self, jbyteArray antiSmall)
{
	kdata_clear();
	return 1;
}

/* AIDs */

JNIEXPORT jint JNICALL EMV(addAid)(JNIEnv *env, jobject self, jobject aid)
{
	if (aid == NULL)
		return -1;
	jbyteArray key = call_object(env, aid, "getAid", "()[B");
	int kept = find_aid(env, key);
	(*env)->DeleteLocalRef(env, key);
	return kept >= 0 ? -2 : table_add(env, &aids, aid);
}

JNIEXPORT jint JNICALL EMV(getAidsNum)(JNIEnv *env, jobject self) { return aids.count; }

JNIEXPORT jobject JNICALL EMV(getAid)(JNIEnv *env, jobject self, jint index) { return table_get(env, &aids, index); }

JNIEXPORT jobject JNICALL EMV(readFirstAid)(JNIEnv *env, jobject self) { return table_first(env, &aids); }

JNIEXPORT jobject JNICALL EMV(readNextAid)(JNIEnv *env, jobject self) { return table_get(env, &aids, aids.cursor++); }

JNIEXPORT jint JNICALL EMV(deleteAid)(JNIEnv *env, jobject self, jbyteArray aid)
{
	return table_delete(env, &aids, find_aid(env, aid));
}

JNIEXPORT jint JNICALL EMV(clearAids)(JNIEnv *env, jobject self) { return table_clear(env, &aids); }

/* CAPKs */

JNIEXPORT jint JNICALL EMV(addCapk)(JNIEnv *env, jobject self, jobject capk)
{
	if (capk == NULL)
		return -1;
	jbyteArray rid = call_object(env, capk, "getRid", "()[B");
	int kept = find_capk(env, rid, capk_index(env, capk));
	(*env)->DeleteLocalRef(env, rid);
	return kept >= 0 ? -2 : table_add(env, &capks, capk);
}

JNIEXPORT jint JNICALL EMV(getCapksNum)(JNIEnv *env, jobject self) { return capks.count; }

JNIEXPORT jobject JNICALL EMV(getCapk)(JNIEnv *env, jobject self, jint index) { return table_get(env, &capks, index); }

JNIEXPORT jobject JNICALL EMV(readFirstCapk)(JNIEnv *env, jobject self) { return table_first(env, &capks); }

JNIEXPORT jobject JNICALL EMV(readNextCapk)(JNIEnv *env, jobject self) { return table_get(env, &capks, capks.cursor++); }

JNIEXPORT jint JNICALL EMV(deleteCapk)(JNIEnv *env, jobject self, jbyteArray rid, jint index)
{
	return table_delete(env, &capks, find_capk(env, rid, index));
}

JNIEXPORT jint JNICALL EMV(clearCapk)(JNIEnv *env, jobject self) { return table_clear(env, &capks); }

/* Terminal config */

JNIEXPORT void JNICALL EMV(setTermConfig)(JNIEnv *env, jobject self, jobject config)
{
	if (term_config != NULL)
		(*env)->DeleteGlobalRef(env, term_config);
	term_config = config != NULL ? (*env)->NewGlobalRef(env, config) : NULL;
}

JNIEXPORT jobject JNICALL EMV(getTermConfig)(JNIEnv *env, jobject self)
{
	return term_config != NULL ? (*env)->NewLocalRef(env, term_config) : NULL;
}

/* Transaction data */

JNIEXPORT jint JNICALL EMV(setKernelData)(JNIEnv *env, jobject self, jint tag, jbyteArray data)
{
	if (data == NULL)
		return -1;
	struct kernel_data *d = kdata_find(tag);
	if (d == NULL) {
		if (kdata_count == MAX_ITEMS)
			return -1;
		d = &kdata[kdata_count++];
		d->tag = tag;
	} else {
		free(d->value);
	}
	d->len = (*env)->GetArrayLength(env, data);
	d->value = malloc(d->len > 0 ? d->len : 1);
	(*env)->GetByteArrayRegion(env, data, 0, d->len, d->value);
	return 0;
}

JNIEXPORT jbyteArray JNICALL EMV(getKernelData)(JNIEnv *env, jobject self, jintArray tags, jint flag)
{
	if (tags == NULL)
		return NULL;
	jsize count = (*env)->GetArrayLength(env, tags);
	jint *list = (*env)->GetIntArrayElements(env, tags, NULL);
	jsize size = 0;
	for (jsize i = 0; i < count; i++) {
		struct kernel_data *d = kdata_find(list[i]);
		if (d != NULL)
			size += tlv_header(NULL, d->tag, d->len) + (flag ? d->len : 0);
	}
	unsigned char *out = malloc(size > 0 ? size : 1);
	jsize pos = 0;
	for (jsize i = 0; i < count; i++) {
		struct kernel_data *d = kdata_find(list[i]);
		if (d == NULL)
			continue;
		pos += tlv_header(out + pos, d->tag, d->len);
		if (flag) {
			memcpy(out + pos, d->value, d->len);
			pos += d->len;
		}
	}
	(*env)->ReleaseIntArrayElements(env, tags, list, JNI_ABORT);
	jbyteArray result = (*env)->NewByteArray(env, size);
	(*env)->SetByteArrayRegion(env, result, 0, size, (jbyte *)out);
	free(out);
	return result;
}

JNIEXPORT void JNICALL EMV(restProcess)(JNIEnv *env, jobject self) { kdata_clear(); }

/* Card blacklist */

JNIEXPORT jint JNICALL EMV(addCardBlk)(JNIEnv *env, jobject self, jobject card)
{
	return card != NULL ? table_add(env, &blacklist, card) : -1;
}

JNIEXPORT jint JNICALL EMV(delCardBlk)(JNIEnv *env, jobject self, jobject card)
{
	return table_delete(env, &blacklist, card != NULL ? find_card(env, card) : -1);
}

JNIEXPORT jobjectArray JNICALL EMV(readCardBlk)(JNIEnv *env, jobject self)
{
	jclass cls = (*env)->FindClass(env, "evretec/middleware/emvl2lib/EmvCardBlkData");
	jobjectArray result = (*env)->NewObjectArray(env, blacklist.count, cls, NULL);
	for (int i = 0; i < blacklist.count; i++)
		(*env)->SetObjectArrayElement(env, result, i, blacklist.items[i]);
	return result;
}

/* Kernel information */

JNIEXPORT jstring JNICALL EMV(getKernelVersion)(JNIEnv *env, jobject self)
{
	return (*env)->NewStringUTF(env, "emvL2 stand-in 1.0 (no card reader)");
}

JNIEXPORT void JNICALL EMV(setDebugFlag)(JNIEnv *env, jobject self, jbyte flag) { }

/* Card steps: there is never a card in the reader, so no transaction starts. */

JNIEXPORT jint JNICALL EMV(startProcess)(JNIEnv *env, jobject self, jobject param) { return EMV_TRANS_NOCARD; }

JNIEXPORT jint JNICALL EMV(qPBOCExceptionDeal)(JNIEnv *env, jobject self, jobject param) { return EMV_TRANS_NOCARD; }

JNIEXPORT jint JNICALL EMV(startGetIccLog)(JNIEnv *env, jobject self, jint type) { return EMV_TRANS_NOCARD; }

JNIEXPORT jint JNICALL EMV(onlineProcess)(JNIEnv *env, jobject self, jint result, jbyteArray data) { return EMV_TRANS_TERMINATE; }

JNIEXPORT jint JNICALL EMV(processingRequestOnline)(JNIEnv *env, jobject self) { return EMV_TRANS_TERMINATE; }

JNIEXPORT jlong JNICALL EMV(getECBalance)(JNIEnv *env, jobject self, jboolean type) { return -1; }

JNIEXPORT jbyteArray JNICALL EMV(getCurrencyCode)(JNIEnv *env, jobject self, jboolean type) { return NULL; }

JNIEXPORT jbyteArray JNICALL EMV(readIccLog)(JNIEnv *env, jobject self, jint index, jint type) { return NULL; }

JNIEXPORT jbyteArray JNICALL EMV(getDataFromIcc)(JNIEnv *env, jobject self, jint tag) { return NULL; }

JNIEXPORT jint JNICALL EMV(qPBOCExceptionRecClear)(JNIEnv *env, jobject self) { return 0; }
