/*
 * Gson model holding only an int read from the JSON key "code".
 */
package com.belvaren.yangqu.model;

import com.google.gson.annotations.SerializedName;

public class CityEntity {
    @SerializedName("code")
    public int code;

}
