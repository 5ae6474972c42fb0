/*
 * One item of a NaviLineContentBean list, holding eand, nand and createDate, all kept as Strings
 * with no parsing or validation.
 */
package com.zx.hwotc.bean;

public class NaviInfo {
    private String createDate;

    private String eand;

    private String nand;

    public String getCreateDate(){
        return this.createDate;
    }
    public String getEand(){
        return this.eand;
    }
    public String getNand(){
        return this.nand;
    }
    public void setCreateDate(String createDate){
        this.createDate = createDate;
    }
    public void setEand(String eand){
        this.eand = eand;
    }
    public void setNand(String nand){
        this.nand = nand;
    }
}
