/*
 * Abstract Gson base that holds the response code and message, both as Strings, under the keys
 * "code" and "message".
 */
package com.belvaren.yangqu.model;

import com.google.gson.annotations.SerializedName;

public abstract class SuperEntity {

    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

}
