/*
 * Gson-mapped holder for one string read from the JSON key sql, with a plain getter and setter.
 */
package com.belvaren.yangqu.model.zhengwu;

import com.google.gson.annotations.SerializedName;

public class SqlBean {
    @SerializedName("sql")
    public String sql;

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }
}
