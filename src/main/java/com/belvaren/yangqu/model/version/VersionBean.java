package com.belvaren.yangqu.model.version;

import com.google.gson.annotations.SerializedName;

/**
 * The newest app version on the server. VersionCheck reads and sets the public fields directly;
 * isNeedUpdate is worked out on the device.
 */
public class VersionBean {

    /**
     * Read as an int, so the server must send a number.
     */
    @SerializedName("VersionCode")
    public int VersionCode;

    /**
     * Public and mutable so VersionCheck can set it on the device.
     */
    @SerializedName("isNeedUpdate")
    public boolean isNeedUpdate;

    @SerializedName("updateMessage")
    public String updateMessage;

    @SerializedName("downloadUrl")
    public String downloadUrl;

}
