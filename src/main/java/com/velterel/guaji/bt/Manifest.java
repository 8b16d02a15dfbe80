package com.velterel.guaji.bt;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  public static final class permission {
    /**
     * This permission string is the package name plus ".permission.JPUSH_MESSAGE".
     */
    public static final String JPUSH_MESSAGE="com.velterel.guaji.bt.permission.JPUSH_MESSAGE";
  }
}
