/*
 * Holds two device slots parsed by Gson, each pairing an id with a name. The first slot uses keys
 * without a suffix and the second uses the suffix _1.
 */
package com.Zenlelia.s3dmedimagicapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Devices {
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    /**
     * Second slot id from key device_id_1, paired with device_name_1 in the same way deviceId
     * pairs with device_name.
     */
    @SerializedName("device_id_1")
    @Expose
    private String deviceId1;

    /**
     * The name fields keep their snake-case Java names, which is why their accessors are
     * getDevice_name and getDevice_name_1.
     */
    @SerializedName("device_name")
    @Expose
    private String device_name;

    @SerializedName("device_name_1")
    @Expose
    private String device_name_1;

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_name_1() {
        return device_name_1;
    }

    public void setDevice_name_1(String device_name_1) {
        this.device_name_1 = device_name_1;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId1() {
        return deviceId1;
    }

    public void setDeviceId1(String deviceId1) {
        this.deviceId1 = deviceId1;
    }
}
