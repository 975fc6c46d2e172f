/*
 * Holds two text strings, a huodongshuoming string and one nested detail object with three more
 * strings. Only the nested detail is an object, so reading its fields needs a null check on
 * getYaoqing_detail first.
 */
package com.talberia.shenshi.Bean;

public class YaoqingDetailEntity {

    private String text1;
    private String text2;
    private String huodongshuoming;
    /**
     * Stays null until setYaoqing_detail runs; the getter returns that same instance.
     */
    private YaoqingDetailBean yaoqing_detail;

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public String getHuodongshuoming() {
        return huodongshuoming;
    }

    public void setHuodongshuoming(String huodongshuoming) {
        this.huodongshuoming = huodongshuoming;
    }

    public YaoqingDetailBean getYaoqing_detail() {
        return yaoqing_detail;
    }

    public void setYaoqing_detail(YaoqingDetailBean yaoqing_detail) {
        this.yaoqing_detail = yaoqing_detail;
    }

    public static class YaoqingDetailBean {
        /**
         * chenggongyaoqing and leijihuode are stored as text, so a caller that compares or adds
         * them must parse them first.
         */
        private String chenggongyaoqing;
        private String leijihuode;
        /**
         * is_yaoqing is a string too, and what it means is left to the callers that compare it.
         */
        private String is_yaoqing;

        public String getChenggongyaoqing() {
            return chenggongyaoqing;
        }

        public void setChenggongyaoqing(String chenggongyaoqing) {
            this.chenggongyaoqing = chenggongyaoqing;
        }

        public String getLeijihuode() {
            return leijihuode;
        }

        public void setLeijihuode(String leijihuode) {
            this.leijihuode = leijihuode;
        }

        public String getIs_yaoqing() {
            return is_yaoqing;
        }

        public void setIs_yaoqing(String is_yaoqing) {
            this.is_yaoqing = is_yaoqing;
        }
    }
}
