package com.talberia.shenshi.Bean;

/**
 * A tab: the name it shows and the value it stands for.
 */
public class ActitvtyClassResponse {
    private String name;
    private String value;

    public ActitvtyClassResponse(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }
}
