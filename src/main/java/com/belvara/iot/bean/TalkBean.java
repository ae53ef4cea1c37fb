/*
 * Holds a type number and a string, plus two lists whose nested bean types declare no members.
 */
package com.belvara.iot.bean;

import java.util.List;

public class TalkBean {

    public int myType;
    public String myStr;


    public TalkBean(int myType, String myStr) {
        this.myType = myType;
        this.myStr = myStr;
    }

    /**
     * Leaves myType at 0 and every reference field null.
     */
    public TalkBean() {
    }

    public List<ASKBean> getAskBeanList() {
        return askBeanList;
    }

    public void setAskBeanList(List<ASKBean> askBeanList) {
        this.askBeanList = askBeanList;
    }

    public List<ReBean> getReBeanList() {
        return reBeanList;
    }

    public void setReBeanList(List<ReBean> reBeanList) {
        this.reBeanList = reBeanList;
    }

    public List<ASKBean> askBeanList;
    public List<ReBean> reBeanList;

    public int getMyType() {
        return myType;
    }

    public void setMyType(int myType) {
        this.myType = myType;
    }

    public String getMyStr() {
        return myStr;
    }

    public void setMyStr(String myStr) {
        this.myStr = myStr;
    }

    /**
     * ASKBean and ReBean have no fields, so their instances carry no data beyond their type.
     */
    public static class ASKBean {
    }

    public static class ReBean {
    }
}
