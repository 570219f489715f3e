package com.belvaren.yangqu.model.base;

import com.belvaren.yangqu.model.SuperEntity;
import com.google.gson.annotations.SerializedName;

/**
 * The response envelope {"code": "...", "message": "...", "data": T}. code and message come from
 * SuperEntity; callers read all three as public fields.
 */
public class BaseEntity<T> extends SuperEntity {

    /**
     * Gson fills T only when it is given the full generic type. This is null when "data" is
     * absent.
     */
    @SerializedName("data")
    public T data;

}
