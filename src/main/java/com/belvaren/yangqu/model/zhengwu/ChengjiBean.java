/*
 * Holds one sports exam result as Gson reads it from JSON. Each field is filled by reflection from
 * the key in its @SerializedName, and the class has only getters, so the shown code changes
 * nothing after parsing.
 */
package com.belvaren.yangqu.model.zhengwu;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A sports exam result; Serializable because it is passed under "bean".
 */
public class ChengjiBean implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("sex")
    private String sex;

    @SerializedName("school")
    private String school;

    /**
     * Each score stays the String it was received as, like every other field. No number is parsed
     * or checked here. A key missing from the JSON leaves its field null, and its getter then
     * returns null.
     */
    @SerializedName("faction1000")
    private String faction1000;

    @SerializedName("faction800")
    private String faction800;

    @SerializedName("jumpFaction")
    private String jumpFaction;

    @SerializedName("basketballFaction")
    private String basketballFaction;

    @SerializedName("footballFaction")
    private String footballFaction;

    @SerializedName("ryukyuFaction")
    private String ryukyuFaction;

    @SerializedName("volleyballFaction")
    private String volleyballFaction;

    /**
     * The total is kept as sent; nothing here computes it from the event scores above.
     */
    @SerializedName("totalFaction")
    private String totalFaction;

    @SerializedName("rating")
    private String rating;

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getSchool() {
        return school;
    }

    public String getFaction1000() {
        return faction1000;
    }

    public String getFaction800() {
        return faction800;
    }

    public String getJumpFaction() {
        return jumpFaction;
    }

    public String getBasketballFaction() {
        return basketballFaction;
    }

    public String getFootballFaction() {
        return footballFaction;
    }

    public String getRyukyuFaction() {
        return ryukyuFaction;
    }

    public String getVolleyballFaction() {
        return volleyballFaction;
    }

    public String getTotalFaction() {
        return totalFaction;
    }

    public String getRating() {
        return rating;
    }
}
