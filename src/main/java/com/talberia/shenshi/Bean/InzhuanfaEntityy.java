/*
 * Carries only a status string, with a getter and setter and no other logic.
 */
package com.talberia.shenshi.Bean;

public class InzhuanfaEntityy {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
