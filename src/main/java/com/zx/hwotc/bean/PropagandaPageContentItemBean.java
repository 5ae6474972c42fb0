/*
 * One code entry, holding codeName, codeValue, codeDesc and codeTypeAlias as Strings plus an int
 * sortId. All fields are private and have plain accessors.
 */
package com.zx.hwotc.bean;

public class PropagandaPageContentItemBean {

    private String codeDesc;
    private String codeName;
    private String codeTypeAlias;
    private String codeValue;

    /**
     * sortId is a primitive int, so an entry that never had it set reads as 0. Nothing here sorts
     * entries by it.
     */
    private int sortId;

    public String getCodeDesc(){
        return this.codeDesc;
    }
    public String getCodeName(){
        return this.codeName;
    }
    public String getCodeTypeAlias(){
        return this.codeTypeAlias;
    }
    public String getCodeValue(){
        return this.codeValue;
    }
    public int getSortId(){
        return this.sortId;
    }

    public void setCodeDesc(String codeDesc){
        this.codeDesc = codeDesc;
    }
    public void setCodeName(String codeName){
        this.codeName = codeName;
    }
    public void setCodeTypeAlias(String codeTypeAlias){
        this.codeTypeAlias = codeTypeAlias;
    }
    public void setCodeValue(String codeValue){
        this.codeValue = codeValue;
    }
    public void setSortId(int sortId){
        this.sortId = sortId;
    }

}
