/*
 * Holds the app's shared constants. The five font sizes step by 2 from 12 to 20, and
 * ChangeTextFontSizeDialog maps them to seek bar positions. The channel and category ids are
 * strings, and so are the type names.
 */
package com.belvaren.yangqu.config;

public class CODE {


    /**
     * The font-size dialog places these five values at seek bar progress 80, 60, 40, 20 and 0,
     * from largest to smallest.
     */
    public static final int textSize_huge = 20;//特大
    public static final int textSize_big = 18;//大
    public static final int textSize_normal = 16;//正常
    public static final int textSize_small = 14;//小
    public static final int textSize_smallest = 12;//最小


    /**
     * These ids are kept as strings rather than ints, so callers use them as text.
     */
    public static final String TID_MAIN = "12";//频道id
    public static final String TID_NANNING = "125";//走进南宁
    public static final String TID_DAGNWU = "587";//党务
    public static final String TID_SHENGZHENGFU = "787";//省政府
    public static final String TID_SUBSCRIPT = "584"; //订阅id

    public static final String CID_DIQU = "607";//地区
    public static final String CID_JUTING = "606";//局厅局
    public static final String CID_ZIZHIQU = "605";//自治区

    public static final String TYPE_MATCHMAKER = "MatchMaker";
    public static final String TYPE_HOUSERENT = "HouseRent";
    public static final String TYPE_JOBRECRUIT = "JobRecruit";
    public static final String TYPE_VOLUNTEERRECRUIT = "VolunteerRecruit";
    public static final String TYPE_PURCHASEEXCHANGE = "PurchaseExchange";



}
