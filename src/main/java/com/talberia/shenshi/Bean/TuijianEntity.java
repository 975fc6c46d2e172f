/*
 * Wraps one nested row type with six string fields and has no members of its own, so code builds
 * and reads MoteList objects directly.
 */
package com.talberia.shenshi.Bean;

/**
 * A recommended account, as TuijianAdapter shows it.
 */
public class TuijianEntity {
    /**
     * Static, so rows are created as new TuijianEntity.MoteList() with no outer instance.
     */
    public static class MoteList {
        private String user_id;
        private String nick_name;
        private String user_img;
        /**
         * goods_num and fans_num are strings. Display can use them as they are, but counting needs
         * parsing, which throws on null or non-numeric text.
         */
        private String goods_num;
        private String fans_num;
        /**
         * is_guanzhu is also a string, so a follow state is read by comparing text.
         */
        private String is_guanzhu;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getFans_num() {
            return fans_num;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public String getIs_guanzhu() {
            return is_guanzhu;
        }

        public void setIs_guanzhu(String is_guanzhu) {
            this.is_guanzhu = is_guanzhu;
        }
    }
}
