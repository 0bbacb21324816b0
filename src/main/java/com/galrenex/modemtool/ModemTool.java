/*
 * Sends an AT command through the native library and retries until a reply contains OK, making at
 * most three native calls and returning the last reply, or an empty string if every call throws.
 */
package com.galrenex.modemtool;

import android.text.TextUtils;

public class ModemTool {
    public static final String TAG = "ModemTool-local";
    private native String sendAtCommand(int fd, String atCmd);

    public String sendAtCommand(String atCmd){
        String ret = "";
        try {
            // The OK check runs before each call, so a reply containing OK on the first call ends
            // the loop at the second check.
            for(int i = 0; i < 3; i++) {
                if(!TextUtils.isEmpty(ret) && ret.contains("OK")){
                    break;
                }
                ret = sendAtCommand(0,atCmd);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }

        return ret;
    }

    static {
        System.loadLibrary("native-lib");
    }
}
