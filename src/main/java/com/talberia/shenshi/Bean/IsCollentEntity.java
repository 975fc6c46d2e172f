/*
 * Holds only is_collect as a String; with no status field, a missing key simply leaves it null.
 */
package com.talberia.shenshi.Bean;

public class IsCollentEntity {

    private String is_collect;

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }
}
