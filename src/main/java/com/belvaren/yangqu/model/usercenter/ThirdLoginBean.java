/*
 * Holder for a third-party login's user id, gender, nickname, photo and the third value. Every
 * field is set once in the constructor, and nothing in the class changes it later.
 */
package com.belvaren.yangqu.model.usercenter;

/**
 * The result of a third-party login, kept until the account is bound.
 */
public class ThirdLoginBean {

    private String userid;

    private String gender;

    private String nickname;

    private String photo;

    private String third;

    /**
     * Arguments are stored as given, with no null checks. Callers must pass them in this order,
     * since all five are strings and a swap would not be caught.
     */
    public ThirdLoginBean(String userid, String gender, String nickname, String photo, String third) {
        this.userid = userid;
        this.gender = gender;
        this.nickname = nickname;
        this.photo = photo;
        this.third = third;
    }

    public String getUserid() {
        return userid;
    }

    public String getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto() {
        return photo;
    }

    public String getThird() {
        return third;
    }
}
