/*
 * Holds the custom permission name string used for receiving push messages.
 */
package com.my.chengjiabang;

/**
 * 自定义权限，用于接收推送信息
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.my.chengjiabang.permission.JPUSH_MESSAGE";
  }
}
