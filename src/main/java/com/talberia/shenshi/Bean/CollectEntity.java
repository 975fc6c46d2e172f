/*
 * Holds a status string and a separate collect_status string. A key missing from the reply leaves
 * its field null, so a literal-first equals call avoids a NullPointerException.
 */
package com.talberia.shenshi.Bean;

public class CollectEntity {

    private String status;
    private String collect_status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
    }
}
