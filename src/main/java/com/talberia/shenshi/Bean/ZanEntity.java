/*
 * Holds a status and a type_end string from one reply, both plain strings that stay null until
 * set.
 */
package com.talberia.shenshi.Bean;

public class ZanEntity {

    private String status;
    private String type_end;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType_end() {
        return type_end;
    }

    public void setType_end(String type_end) {
        this.type_end = type_end;
    }
}
