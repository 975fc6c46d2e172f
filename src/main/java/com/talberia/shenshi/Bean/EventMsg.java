package com.talberia.shenshi.Bean;

/**
 * What UtilsModel posts on EventBus after a request (action = the request's tag, msg = the reply
 * body), and what screens post to each other.
 */
public class EventMsg {
    private String action;
    private String msg;
    private int location;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }
}
