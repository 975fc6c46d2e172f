/*
 * Holds a status string and is_insert as an int; a missing is_insert reads as 0, the same as a
 * sent 0.
 */
package com.talberia.shenshi.Bean;

public class InvideoTricksEntity {

    private String status;
    private int is_insert;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIs_insert() {
        return is_insert;
    }

    public void setIs_insert(int is_insert) {
        this.is_insert = is_insert;
    }
}
