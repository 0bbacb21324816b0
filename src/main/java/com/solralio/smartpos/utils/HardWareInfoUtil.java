/*
 * Stores a device-information byte array given to init and answers two questions about it by
 * parsing the bytes as UTF-8 XML on every call. parse walks the document with a pull parser and
 * collects each element name, with the text that follows its start tag, into a flat map.
 * isTouchScreenModel reads the PIN entry from that map and terminalVersion reads the M_B entry.
 * init must run first on the shared object returned by getInstance; otherwise both checks return
 * their no-data results.
 */
package com.solralio.smartpos.utils;

import android.util.Log;
import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HardWareInfoUtil {

    /**
     * Set when an androidinfo start tag is seen and kept for the rest of that parse; parse clears
     * it at the start of each run.
     */
    private boolean infoType = false;
    private XmlPullParser parser;

    private final static String TAG = "HardWareInfo";

    public final static String PIN_TAG = "PIN";
    public final static String M_B_TAG = "M_B";

    private static HardWareInfoUtil instance;

    private byte[] hardWareInfo = null;

    /**
     * Created on the first call. Every later caller gets the same object, and so the same bytes
     * stored by init.
     */
    public static HardWareInfoUtil getInstance(){
        if(instance == null){
            instance = new HardWareInfoUtil();
        }
        return instance;
    }

    /**
     * A null or empty array returns false and leaves any earlier stored data in place.
     */
    public boolean init(byte[] hardWareInfo){
        if(null == hardWareInfo || hardWareInfo.length==0 ) {
            Log.i(TAG, "init failed hardWareInfo is null");
            return false;
        }

        Log.d(TAG, "hardWareInfo:" + StringUtil.byte2HexStr(hardWareInfo));
        this.hardWareInfo = hardWareInfo;

        return true;
    }

    /**
     * 是否是触屏机型
     */
    public boolean isTouchScreenModel(){
        //不具备条件，直接返回
        if(null == hardWareInfo || hardWareInfo.length==0 )  return false;

        Map<String, String> deviceInfo = parse();

        String pin = deviceInfo.get(PIN_TAG);
        Log.d(TAG, "PIN_TAG:" + pin);
        // True only when the PIN entry equals AND/K21 ignoring case, so and/k21 also passes; a
        // missing entry gives false.
        if(StringUtil.isEmpty(pin) || !"AND/K21".equalsIgnoreCase(pin))
            return false;

        return true;
    }

    public Map<String,String> parse(){

        Map<String,String> deviceInfo = new HashMap<>();
        infoType = false;
        // A fresh parser and map on every call, so nothing carries over from an earlier parse.
        // With null data the ByteArrayInputStream constructor throws, and the catch below returns
        // the empty map.
        parser = Xml.newPullParser();
        try {
            // 准备好要解析的xml文件，返回一个inputStream流
            InputStream HardwareInput = new ByteArrayInputStream(hardWareInfo);
            // 设置要解析的xml和字符编码
            parser.setInput(HardwareInput, "UTF-8");
            // 产生第一个事件
            int eventType = parser.getEventType();
            // 只要不是文档结束事件
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // The value recorded is whatever getText reports after one extra next().
                        // The loop's own next() at the bottom then advances again, so each start
                        // tag consumes two events.
                        String name = new String(parser.getName().getBytes(), "UTF-8");
                        parser.next();
                        //如果解析androidinfo标签中的值，则标注一个标志位
                        if (name.equals("androidinfo")) {
                            infoType = true;
                        }
                        // Both branches have the same net effect: every element is recorded except
                        // androidinfo, k21info and hardwareinfo, and a repeated element name keeps
                        // its last value.
                        if(!name.equals("k21info") && !name.equals("androidinfo")) {//无需返回key为k21info和androidinfo的值
                            if (infoType) {
                                if (!name.equals("androidinfo") && !name.equals("hardwareinfo")) {
                                    deviceInfo.put(name, parser.getText());
                                }
                            } else {
                                if (!name.equals("k21info") && !name.equals("hardwareinfo")) {
                                    deviceInfo.put(name, parser.getText());
                                }
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            // On a parse error the entries gathered so far are still returned.
            Log.e("xmltag","解析异常"+e.toString());
        } catch (Exception e) {
            Log.e("xmltag","异常"+e.toString());
        }

        return deviceInfo;
    }


    /**
     * 根据M_B第10个字符判断终端版本
     * @return 1或2为终端版本，-1或-2为无法判断
     */
    public int terminalVersion() {

        // -1 means data is present but there is no usable M_B entry; -2 means there is no data.
        // parse still runs without data and yields an empty map, so -2 comes back at the length
        // check below.
        int ret = -1;
        //不具备条件
        if (null == hardWareInfo || hardWareInfo.length == 0) ret = -2;

        Map<String, String> deviceInfo = parse();

        String version = deviceInfo.get(M_B_TAG);
        Log.d(TAG, "M_B_TAG:" + version);
        if(StringUtil.isEmpty(version) || version.length() < 10)
            return ret;

        // Only the tenth character counts. For example, an M_B value of 0123456789 gives 9 and so
        // returns 2; only A or a returns 1.
        String vv = version.substring(9,10);
        Log.d(TAG,"vv:"+vv);
        if("A".equalsIgnoreCase(vv))
            return 1;
        else
            return 2;
    }
}
