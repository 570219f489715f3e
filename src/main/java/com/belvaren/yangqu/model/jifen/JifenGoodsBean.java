/*
 * Gson maps the four keys of one redeemed goods item to String fields, which are read back only
 * through getters.
 */
package com.belvaren.yangqu.model.jifen;

import com.google.gson.annotations.SerializedName;

/**
 * A goods item I redeemed with points (my_goods), as MyGoodsActivity shows it.
 */
public class JifenGoodsBean {

    @SerializedName("name")
    private String name;

    @SerializedName("pic")
    private String pic;

    /**
     * The points cost stays a String, e.g. "200", so summing or comparing costs needs parsing.
     */
    @SerializedName("score")
    private String score;

    @SerializedName("create_time")
    private String create_time;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getScore() {
        return score;
    }

    public String getCreate_time() {
        return create_time;
    }
}
