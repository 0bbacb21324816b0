/*
 * Decodes the signature fields of a firmware bin from GBK bytes into trimmed, upper-case strings
 * and checks them for consistency. The bin name is split on underscores into a terminal model, a
 * security chip type and a firmware name. validate then requires a non-empty version, a model
 * equal to the separately supplied terminal type, a non-empty chip part, and a firmware name from
 * a fixed set of four.
 */
package com.solralio.smartpos.utils.vfuup;

import android.text.TextUtils;
import android.util.Log;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class BinSignatureInfo {

    private static final Charset CHARSET = Charset.forName("GBK");


    private final String binVersion;
    private final String terminalType;
    private final String customName;
    private final String terminalType1;
    private final String firmwareName;

    private final String securityChipType; //bin文件签名中添加对安全芯片类型限制


    public BinSignatureInfo(byte[] binVersion, byte[] terminalType, byte[] customName, byte[] binName) {
        this.binVersion = new String(binVersion, CHARSET).trim().toUpperCase();
        this.terminalType = new String(terminalType, CHARSET).trim().toUpperCase();
        this.customName = new String(customName, CHARSET).trim().toUpperCase();
        String name = new String(binName, CHARSET).trim().toUpperCase();
        Log.d("vfuup",
                "Bin signature info: binVersion = " + this.binVersion
                        + ", terminalType = " + this.terminalType
                        + ", customName = " + this.customName
                        + ", binName = " + name);

        // Example: the name ab_c1_core becomes AB_C1_CORE and yields model AB, chip C1 and
        // firmware CORE. Parts after the third are ignored. A name without underscores leaves chip
        // and firmware empty, and an empty name gives an empty model.
        String[] names = name.split("_");

        terminalType1 = names[0]; //终端型号
        if(names.length>=2){
            securityChipType = names[1];     //安全芯片类型
        }else{
            securityChipType = "";
        }

        if(names.length>=3){
            firmwareName = names[2];  //固件名称
        }else{
            firmwareName = "";
        }
    }


    /**
     * 目前四个类型的固件：CORE 核心    DRIVER 驱动    DLL 动态库    BOOT
     */
    public boolean validate() {
        if (TextUtils.isEmpty(getBinVersion())) {
            return false;
        }

        // The terminalType bytes must match the model part of the bin name, or the bin is
        // rejected.
        if (!terminalType.equalsIgnoreCase(terminalType1))
            return false;

        // customName takes no part in validation.
        if (TextUtils.isEmpty(firmwareName) || TextUtils.isEmpty(securityChipType)) {
            return false;
        }

        //目前固件名称只有四类：core/driver/dll/boot
        List<String> firmwareList = new ArrayList<>();
        firmwareList.add("CORE");
        firmwareList.add("DRIVER");
        firmwareList.add("DLL");
        firmwareList.add("BOOT");

        // The match is exact after upper-casing in the constructor, so core passes but COREX or an
        // empty name does not.
        return firmwareList.contains(getFirmwareName());
    }

    public String getBinVersion() {
        return binVersion;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getCustomName() {
        return customName;
    }

    public String getFirmwareName() {
        return firmwareName;
    }

    public String getSecurityChipType() {return securityChipType;}

    @Override
    public String toString() {
        return "BinSignatureInfo{" +
                "binVersion='" + binVersion + '\'' +
                ", terminalType='" + terminalType + '\'' +
                ", customName='" + customName + '\'' +
                ", firmwareName='" + firmwareName + '\'' +
                ", securityChipType='" + securityChipType + '\'' +
                '}';
    }
}
