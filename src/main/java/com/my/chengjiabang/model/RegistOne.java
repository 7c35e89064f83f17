/*
 * Holds a reply with a status, an info message and an int code, read through getters only.
 */
package com.my.chengjiabang.model;

public class RegistOne {
    private int status;
    private String info;
    private int code;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public int getCode() {
        return code;
    }
}
