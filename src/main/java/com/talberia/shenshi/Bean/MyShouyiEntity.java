/*
 * Holds a status, a type, the String values shouyi, tab and xianzhi, and two nested records,
 * ZhifubaoBean and YinhangBean. The two nested types declare the same six String fields with the
 * same getters and setters. They are still distinct classes with no shared parent, so one cannot
 * stand in for the other.
 */
package com.talberia.shenshi.Bean;

public class MyShouyiEntity {


    private String status;
    private String type;
    /**
     * A String, so arithmetic or a numeric comparison on it needs parsing first. Compared as text,
     * "100" sorts before "20".
     */
    private String shouyi;
    /**
     * Either nested record may be null when never set. Each must be checked on its own, since
     * setting one leaves the other untouched.
     */
    private ZhifubaoBean zhifubao;
    private YinhangBean yinhang;
    private String tab;
    private String xianzhi;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShouyi() {
        return shouyi;
    }

    public void setShouyi(String shouyi) {
        this.shouyi = shouyi;
    }

    public ZhifubaoBean getZhifubao() {
        return zhifubao;
    }

    public void setZhifubao(ZhifubaoBean zhifubao) {
        this.zhifubao = zhifubao;
    }

    public YinhangBean getYinhang() {
        return yinhang;
    }

    public void setYinhang(YinhangBean yinhang) {
        this.yinhang = yinhang;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getXianzhi() {
        return xianzhi;
    }

    public void setXianzhi(String xianzhi) {
        this.xianzhi = xianzhi;
    }

    /**
     * Matches YinhangBean field for field. Code that treats both alike must either repeat itself
     * for each type or copy values across with the setters, and a field added to one must be added
     * to the other by hand.
     */
    public static class ZhifubaoBean {
        private String yinhang_id;
        private String type_id;
        private String xingming;
        private String kahao;
        private String fenhang;
        private String user_id;

        public String getYinhang_id() {
            return yinhang_id;
        }

        public void setYinhang_id(String yinhang_id) {
            this.yinhang_id = yinhang_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getXingming() {
            return xingming;
        }

        public void setXingming(String xingming) {
            this.xingming = xingming;
        }

        public String getKahao() {
            return kahao;
        }

        public void setKahao(String kahao) {
            this.kahao = kahao;
        }

        public String getFenhang() {
            return fenhang;
        }

        public void setFenhang(String fenhang) {
            this.fenhang = fenhang;
        }
    }

    public static class YinhangBean {
        private String yinhang_id;
        private String type_id;
        private String xingming;
        private String kahao;
        private String fenhang;
        private String user_id;

        public String getYinhang_id() {
            return yinhang_id;
        }

        public void setYinhang_id(String yinhang_id) {
            this.yinhang_id = yinhang_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getXingming() {
            return xingming;
        }

        public void setXingming(String xingming) {
            this.xingming = xingming;
        }

        public String getKahao() {
            return kahao;
        }

        public void setKahao(String kahao) {
            this.kahao = kahao;
        }

        public String getFenhang() {
            return fenhang;
        }

        public void setFenhang(String fenhang) {
            this.fenhang = fenhang;
        }
    }
}
