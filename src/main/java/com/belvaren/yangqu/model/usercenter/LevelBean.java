/*
 * Holds a user's level payload: a UserinfoEntity with uid, avatar, level and two score fields,
 * plus a list of CreditruleEntity rows, each with a rule name, an add score and a top limit.
 * LevelEntity uses it as BaseEntity's type argument, and the paired setters and getters let a JSON
 * mapper fill it and views read it.
 */
package com.belvaren.yangqu.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LevelBean {

    private UserinfoEntity userinfo;
    /**
     * Stays null until setCreditrule is called, so callers must check it before iterating.
     */
    private List<CreditruleEntity> creditrule;

    public void setUserinfo(UserinfoEntity userinfo) {
        this.userinfo = userinfo;
    }

    public void setCreditrule(List<CreditruleEntity> creditrule) {
        this.creditrule = creditrule;
    }

    public UserinfoEntity getUserinfo() {
        return userinfo;
    }

    public List<CreditruleEntity> getCreditrule() {
        return creditrule;
    }

    public static class UserinfoEntity {

        private String uid;
        private String avatar_path;
        /**
         * Every value, including level and the score fields, is kept as text, so arithmetic needs
         * parsing first, and an unset value reads as null.
         */
        private String level;
        private String exp1;
        private String needscore;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setExp1(String exp1) {
            this.exp1 = exp1;
        }

        public void setNeedscore(String needscore) {
            this.needscore = needscore;
        }

        public String getUid() {
            return uid;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public String getLevel() {
            return level;
        }

        public String getExp1() {
            return exp1;
        }

        public String getNeedscore() {
            return needscore;
        }
    }


    /**
     * Implements MultiItemEntity so the rule rows can feed a BaseRecyclerViewAdapterHelper
     * multi-type adapter.
     */
    public static class CreditruleEntity implements MultiItemEntity {

        private String rulename;
        private String addscore;
        private String toplimit;

        public void setRulename(String rulename) {
            this.rulename = rulename;
        }

        public void setAddscore(String addscore) {
            this.addscore = addscore;
        }

        public void setToplimit(String toplimit) {
            this.toplimit = toplimit;
        }

        public String getRulename() {
            return rulename;
        }

        public String getAddscore() {
            return addscore;
        }

        public String getToplimit() {
            return toplimit;
        }

        /**
         * Returns the fixed type 0 for every row, so an adapter that registers layouts by type
         * maps all rules to the one layout registered for 0.
         */
        @Override
        public int getItemType() {
            return 0;
        }

    }
}
