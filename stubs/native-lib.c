/*
 * Stand-in for the terminal's modem library (native-lib), which drives a device that can't be had
 * here. It answers ModemTool.sendAtCommand like a modem with echo on: a command that starts with
 * "AT" (any case) gets the command back followed by OK, anything else followed by ERROR. fd is
 * ignored.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

JNIEXPORT jstring JNICALL
Java_com_galrenex_modemtool_ModemTool_sendAtCommand(JNIEnv *env, jobject self, jint fd, jstring atCmd)
{
	(void)self;
	(void)fd;
	if (atCmd == NULL)
		return NULL;
	const char *cmd = (*env)->GetStringUTFChars(env, atCmd, NULL);
	if (cmd == NULL)
		return NULL;
	const char *status = strncasecmp(cmd, "AT", 2) == 0 ? "OK" : "ERROR";
	size_t size = strlen(cmd) + strlen(status) + 5;
	char *answer = malloc(size);
	jstring result = NULL;
	if (answer != NULL) {
		snprintf(answer, size, "%s\r\n%s\r\n", cmd, status);
		result = (*env)->NewStringUTF(env, answer);
		free(answer);
	}
	(*env)->ReleaseStringUTFChars(env, atCmd, cmd);
	return result;
}
