/*
 * Carries two flag strings, is_open and is_jiahao, with plain accessors and no other logic; both
 * stay null when their keys are absent.
 */
package com.talberia.shenshi.Bean;

public class CheckUserStatusEntity {

    private String is_open;
    private String is_jiahao;

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getIs_jiahao() {
        return is_jiahao;
    }

    public void setIs_jiahao(String is_jiahao) {
        this.is_jiahao = is_jiahao;
    }
}
