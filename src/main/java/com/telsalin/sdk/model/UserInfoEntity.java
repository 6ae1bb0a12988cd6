/*
 * Keeps the current player's session and role details in static fields: uid, server id, code and
 * name, role name, id, level and coin, game and site codes, plus sT and sC. Every caller of the
 * static getters and setters therefore shares one copy, and no instance is needed to read or
 * change it. toString is an instance method but prints the same static values.
 */
package com.telsalin.sdk.model;

import app.decode.StringDecoder;

public class UserInfoEntity {
    /**
     * Each field starts as an empty string, so a getter returns a non-null value until a setter
     * stores null or another value. A value stays in place until the next setter call overwrites
     * it.
     */
    public static String sUid = "";
    public static String sT = "";
    public static String sServerID = "";
    public static String sServerName = "";
    public static String sRoleName = "";
    public static String sRoleId = "";
    public static String sRoleLevel = "";
    public static String sRoleCoin = "";
    public static String sGameCode = "";
    public static String sSiteCode = "";
    public static String sC = "";
    public static String sServerCode = "";

    /**
     * Getters return the current static value directly, so a value set anywhere in the process is
     * visible here at once.
     */
    public static String getC() {
        return sC;
    }

    public static String getGameCode() {
        return sGameCode;
    }

    public static String getRoleCoin() {
        return sRoleCoin;
    }

    public static String getRoleId() {
        return sRoleId;
    }

    public static String getRoleLevel() {
        return sRoleLevel;
    }

    public static String getRoleName() {
        return sRoleName;
    }

    public static String getServerCode() {
        return sServerCode;
    }

    public static String getServerID() {
        return sServerID;
    }

    public static String getServerName() {
        return sServerName;
    }

    public static String getSiteCode() {
        return sSiteCode;
    }

    public static String getT() {
        return sT;
    }

    public static String getUid() {
        return sUid;
    }

    /**
     * Setters assign the static field without checking the argument, so null or empty input is
     * stored as given and replaces the previous value for every reader.
     */
    public static void setC(String sC) {
        UserInfoEntity.sC = sC;
    }

    public static void setGameCode(String sGameCode) {
        UserInfoEntity.sGameCode = sGameCode;
    }

    public static void setRoleCoin(String sRoleCoin) {
        UserInfoEntity.sRoleCoin = sRoleCoin;
    }

    public static void setRoleId(String sRoleId) {
        UserInfoEntity.sRoleId = sRoleId;
    }

    public static void setRoleLevel(String sRoleLevel) {
        UserInfoEntity.sRoleLevel = sRoleLevel;
    }

    public static void setRoleName(String sRoleName) {
        UserInfoEntity.sRoleName = sRoleName;
    }

    public static void setServerCode(String sServerCode) {
        UserInfoEntity.sServerCode = sServerCode;
    }

    public static void setServerID(String sServerID) {
        UserInfoEntity.sServerID = sServerID;
    }

    public static void setServerName(String sServerName) {
        UserInfoEntity.sServerName = sServerName;
    }

    public static void setSiteCode(String sSiteCode) {
        UserInfoEntity.sSiteCode = sSiteCode;
    }

    public static void setT(String sT) {
        UserInfoEntity.sT = sT;
    }

    public static void setUid(String sUid) {
        UserInfoEntity.sUid = sUid;
    }

    /**
     * Builds the text from decoded labels, each followed by a field value wrapped in single
     * quotes. It includes eleven of the twelve fields and leaves out sServerCode. A null field
     * appears as the word "null" because string concatenation converts it that way.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("") +
                sServerID +
                '\'' +
                StringDecoder.decode("") +
                sServerName +
                '\'' +
                StringDecoder.decode("") +
                sRoleName +
                '\'' +
                StringDecoder.decode("") +
                sRoleId +
                '\'' +
                StringDecoder.decode("") +
                sRoleLevel +
                '\'' +
                StringDecoder.decode("") +
                sRoleCoin +
                '\'' +
                StringDecoder.decode("") +
                sGameCode +
                '\'' +
                StringDecoder.decode("") +
                sSiteCode +
                '\'' +
                StringDecoder.decode("") +
                sC +
                '\'' +
                StringDecoder.decode("") +
                sT +
                '\'' +
                StringDecoder.decode("") +
                sUid +
                '\'' +
                '}';
    }
}
