/*
 * Maps invite data with Gson: the inviteinfo list, nums, and the download_nums key read into
 * downnums. The class extends SuperEntity.
 */
package com.belvaren.yangqu.model.usercenter;

import com.google.gson.annotations.SerializedName;
import com.belvaren.yangqu.model.SuperEntity;

import java.util.List;

public class MyInviteEntity extends SuperEntity {

    @SerializedName("inviteinfo")
    public List<MyInviteBean> inviteinfo ;
    @SerializedName("nums")
    public String nums;
    @SerializedName("download_nums")
    public String downnums;

}
