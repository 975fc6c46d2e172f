package com.talberia.shenshi.Bean;

public class CheckLoginStatusEntity {

    /**
     * "0" when this phone's session was taken over by a login from another device.
     */
    private String is_login;
    private String is_login_message;

    public String getIs_login() {
        return is_login;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    public String getIs_login_message() {
        return is_login_message;
    }

    public void setIs_login_message(String is_login_message) {
        this.is_login_message = is_login_message;
    }
}
