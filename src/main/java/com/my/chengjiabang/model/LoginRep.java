/*
 * Holds status, info, uid and type. AddQinRenActivity and SafeAreaActivity read only status and
 * info from it.
 */
package com.my.chengjiabang.model;

public class LoginRep {
    private int status;
    private String info;
    private String uid;
    private int type;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public String getUid() {
        return uid;
    }

    public int getType() {
        return type;
    }
}
