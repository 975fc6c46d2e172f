/*
 * Holds five int counters and two Strings, each stored and returned unchanged. No method sums or
 * links the counters, so any total a caller shows must be computed from them.
 */
package com.talberia.shenshi.Bean;

public class NoticeEntity {


    /**
     * Each int counter reads 0 until set, so a missing value and a real 0 look the same. A value
     * above Integer.MAX_VALUE cannot be held.
     */
    private int hongdian;
    private int tongzhi;
    private int pinglun;
    private int liuyan;
    private int new_fans;
    private String status;
    private String type;

    public int getHongdian() {
        return hongdian;
    }

    public void setHongdian(int hongdian) {
        this.hongdian = hongdian;
    }

    public int getTongzhi() {
        return tongzhi;
    }

    public void setTongzhi(int tongzhi) {
        this.tongzhi = tongzhi;
    }

    public int getPinglun() {
        return pinglun;
    }

    public void setPinglun(int pinglun) {
        this.pinglun = pinglun;
    }

    public int getLiuyan() {
        return liuyan;
    }

    public void setLiuyan(int liuyan) {
        this.liuyan = liuyan;
    }

    public int getNew_fans() {
        return new_fans;
    }

    public void setNew_fans(int new_fans) {
        this.new_fans = new_fans;
    }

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
}
