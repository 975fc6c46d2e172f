/*
 * Holds a status and a remove_collect string from a single reply, both plain strings with no
 * checks; each stays null until its setter runs.
 */
package com.talberia.shenshi.Bean;

public class RemoveCollectEntity {

    private String status;
    private String remove_collect;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemove_collect() {
        return remove_collect;
    }

    public void setRemove_collect(String remove_collect) {
        this.remove_collect = remove_collect;
    }
}
