/*
 * Mutable holder for a reply made of a status, a type, an int flag, a toast string and one nested
 * ReturnArrBean record. Every field is read and written only through its plain getter and setter,
 * with no checks or conversions. Nothing is computed here, so any rule on these values lives in
 * the code that fills or reads them.
 */
package com.talberia.shenshi.Bean;

public class AddGoodsMessageEntity {


    private String status;
    private String type;
    /**
     * An int, so it reads 0 when never set, and a 0 taken from the data looks the same as an unset
     * value.
     */
    private int is_insert;
    /**
     * Null when the reply carries no return_arr, so callers must check it before reading its fields.
     */
    private ReturnArrBean return_arr;
    private String toast;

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

    public int getIs_insert() {
        return is_insert;
    }

    public void setIs_insert(int is_insert) {
        this.is_insert = is_insert;
    }

    /**
     * Returns the same object the setter stored, so changes made through it show up in this
     * entity.
     */
    public ReturnArrBean getReturn_arr() {
        return return_arr;
    }

    public void setReturn_arr(ReturnArrBean return_arr) {
        this.return_arr = return_arr;
    }

    public String getToast() {
        return toast;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    /**
     * Has the same fields as GoodsDetailMessagesListEntity.GoodsCommentListBean minus huifu_id and
     * is_vip. The two types cannot be swapped for each other without copying field by field.
     */
    public static class ReturnArrBean {
        private String yuan_content;
        private String nc_id;
        private String goods_id;
        private String huifu_nc_id;
        private String content;
        /**
         * Held as a String, so code that sorts or compares by time must parse it first. String
         * order and time order agree only when every value has the same fixed-width layout.
         */
        private String add_time;
        private String nick_id;
        private String nick_name;
        private String nick_img;
        private String huifu_name;

        public String getYuan_content() {
            return yuan_content;
        }

        public void setYuan_content(String yuan_content) {
            this.yuan_content = yuan_content;
        }

        public String getNc_id() {
            return nc_id;
        }

        public void setNc_id(String nc_id) {
            this.nc_id = nc_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getHuifu_nc_id() {
            return huifu_nc_id;
        }

        public void setHuifu_nc_id(String huifu_nc_id) {
            this.huifu_nc_id = huifu_nc_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }


        public String getNick_id() {
            return nick_id;
        }

        public void setNick_id(String nick_id) {
            this.nick_id = nick_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getNick_img() {
            return nick_img;
        }

        public void setNick_img(String nick_img) {
            this.nick_img = nick_img;
        }

        public String getHuifu_name() {
            return huifu_name;
        }

        public void setHuifu_name(String huifu_name) {
            this.huifu_name = huifu_name;
        }


    }
}
