/*
 * Carries one purchase request from the game to the payment flow. The game fills the fields
 * through the setters. SPSDK.pay then puts the object into an Intent Bundle as a Parcelable, and
 * the payment activity rebuilds it through CREATOR. Writing and reading the Parcel go field by
 * field, so both sides must keep the same order.
 */
package com.telsalin.sdk.api;

import app.decode.StringDecoder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *     data model >>> sdk 请求格式
 */
public class HgGamePayInfo implements Parcelable {

    public String itemCode;    //商品ID
    public String param;       //透传参数
    public String passport;    //uid
    public String itemName;    //商品名字
    public String serverCode;  //区服ID
    public String des;         //商品描述
    public String roleId;      //角色ID
    public String roleLevel;   //角色等级
    public String paymentpage; //支付方式
    /**
     * Written and read with writeValue/readValue, so it must hold a type a Parcel can serialize.
     */
    public Object other;       //其他

    /**
     * Leaves every field null until the setters run.
     */
    public HgGamePayInfo(){

    }

    /**
     * Reads values back in the order writeToParcel writes its first nine: itemCode, param,
     * itemName, passport, serverCode, des, roleId, roleLevel, then other. A new field has to go at
     * the same position on both sides, or every later field would get the wrong value.
     */
    public HgGamePayInfo(Parcel in) {
        itemCode = in.readString();
        param = in.readString();
        itemName = in.readString();
        passport = in.readString();
        serverCode = in.readString();
        des = in.readString();
        roleId = in.readString();
        roleLevel = in.readString();
        other = in.readValue(Object.class.getClassLoader());
    }

    public String getDes() {
        return des;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public Object getOther() {
        return other;
    }

    public String getParam() {
        return param;
    }

    public String getPassport() {
        return passport;
    }

    public String getPaymentpage() {
        return paymentpage;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setOther(Object other) {
        this.other = other;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setPaymentpage(String paymentpage) {
        this.paymentpage = paymentpage;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    @Override
    public String toString() {
        // Builds a readable dump of every field, each value followed by a quote and the whole
        // ending with a closing brace; a null field prints as the text null.
        return StringDecoder.decode("")
                +itemCode+"'"
                +StringDecoder.decode("")
                +param+"'"
                +StringDecoder.decode("")
                +itemName+"'"
                +StringDecoder.decode("")
                +passport+"'"
                +StringDecoder.decode("")
                +serverCode+"'"
                +StringDecoder.decode("")
                +des+"'"
                +StringDecoder.decode("")
                +roleId+"'"
                +StringDecoder.decode("")
                +paymentpage+"'"
                +StringDecoder.decode("")
                +roleLevel+"'"
                +StringDecoder.decode("")
                +other+"}";
    }

    @Override
    public int describeContents() {
        // Zero tells the platform the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field is written as one entry in a fixed sequence, and the Parcel constructor must
        // consume them in the same sequence.
        dest.writeString(itemCode);
        dest.writeString(param);
        dest.writeString(itemName);
        dest.writeString(passport);
        dest.writeString(serverCode);
        dest.writeString(des);
        dest.writeString(roleId);
        dest.writeString(roleLevel);
        dest.writeValue(other);
        dest.writeValue(paymentpage);
    }
    /**
     * CREATOR is the static field the platform looks up to rebuild instances; createFromParcel
     * hands the Parcel to the constructor above.
     */
    public static final Creator<HgGamePayInfo> CREATOR = new Creator<HgGamePayInfo>() {
        @Override
        public HgGamePayInfo createFromParcel(Parcel in) {
            return new HgGamePayInfo(in);
        }

        @Override
        public HgGamePayInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new HgGamePayInfo[size];
        }
    };
}
