/*
 * Holds one zhuanfa_img string, null until its setter is called.
 */
package com.talberia.shenshi.Bean;

public class TcZhuanfaEntity {

    private String zhuanfa_img;

    public String getZhuanfa_img() {
        return zhuanfa_img;
    }

    public void setZhuanfa_img(String zhuanfa_img) {
        this.zhuanfa_img = zhuanfa_img;
    }
}
