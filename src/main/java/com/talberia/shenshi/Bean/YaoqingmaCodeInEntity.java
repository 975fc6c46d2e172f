/*
 * Holds a status and a message string from one reply, both null until their setters run; nothing
 * here checks them.
 */
package com.talberia.shenshi.Bean;

public class YaoqingmaCodeInEntity {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
