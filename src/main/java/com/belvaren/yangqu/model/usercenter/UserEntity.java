/*
 * BaseEntity typed to UserBean, plus an int num read from the num key, left at 0 when the key is
 * absent.
 */
package com.belvaren.yangqu.model.usercenter;

import com.google.gson.annotations.SerializedName;
import com.belvaren.yangqu.model.base.BaseEntity;

public class UserEntity extends BaseEntity<UserBean> {
    @SerializedName("num")
    public int num;

}
