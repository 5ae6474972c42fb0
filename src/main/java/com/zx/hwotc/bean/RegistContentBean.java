/*
 * Holds the account data carried by RegistBean: login account, link man, org ids, user id and
 * type, token, credit level, pay flags and an embedded RegistOperatorBean. All fields are private
 * and reached only through accessors, with no checks or derived values.
 */
package com.zx.hwotc.bean;

public class RegistContentBean {


    /**
     * This String content field is separate from RegistBean.content, which holds this whole
     * object.
     */
    private String content;

    private String creditLevel;

    private String flag;

    private String info;

    /**
     * The boolean fields isPay and isSuccessPay use the accessors isPay()/setPay and
     * isSuccessPay()/setSuccessPay. Bean tools therefore see properties named pay and successPay,
     * while field-based binding sees the names isPay and isSuccessPay.
     */
    private boolean isPay;

    private boolean isSuccessPay;

    private String linkMan;

    private String loginAcct;

    private int orgId;

    /**
     * pushRelatId is a long here, whereas PushInfoBindContentBean holds the same name as a String,
     * so values passed between them need conversion.
     */
    private long pushRelatId;

    private int rootOrgId;

    /**
     * Can be null when no operator was set, and getSysOperator returns the stored reference as is.
     */
    private RegistOperatorBean sysOperator;

    private String tokenId;

    private long userId;

    private int userType;

    private int valid;

    public String getContent(){
        return this.content;
    }
    public String getCreditLevel(){
        return this.creditLevel;
    }
    public String getFlag(){
        return this.flag;
    }
    public String getInfo(){
        return this.info;
    }
    public boolean isPay(){
        return this.isPay;
    }
    public boolean isSuccessPay(){
        return this.isSuccessPay;
    }
    public String getLinkMan(){
        return this.linkMan;
    }
    public String getLoginAcct(){
        return this.loginAcct;
    }
    public int getOrgId(){
        return this.orgId;
    }
    public long getPushRelatId(){
        return this.pushRelatId;
    }
    public int getRootOrgId(){
        return this.rootOrgId;
    }
    public RegistOperatorBean getSysOperator(){
        return this.sysOperator;
    }
    public String getTokenId(){
        return this.tokenId;
    }
    public long getUserId(){
        return this.userId;
    }
    public int getUserType(){
        return this.userType;
    }
    public int getValid(){
        return this.valid;
    }
    public void setContent(String content){
        this.content = content;
    }
    public void setCreditLevel(String creditLevel){
        this.creditLevel = creditLevel;
    }
    public void setFlag(String flag){
        this.flag = flag;
    }
    public void setInfo(String info){
        this.info = info;
    }
    public void setPay(boolean pay){
        this.isPay = pay;
    }
    public void setSuccessPay(boolean successPay){
        this.isSuccessPay = successPay;
    }
    public void setLinkMan(String linkMan){
        this.linkMan = linkMan;
    }
    public void setLoginAcct(String loginAcct){
        this.loginAcct = loginAcct;
    }
    public void setOrgId(int orgId){
        this.orgId = orgId;
    }
    public void setPushRelatId(long pushRelatId){
        this.pushRelatId = pushRelatId;
    }
    public void setRootOrgId(int rootOrgId){
        this.rootOrgId = rootOrgId;
    }
    public void setSysOperator(RegistOperatorBean sysOperator){
        this.sysOperator = sysOperator;
    }
    public void setTokenId(String tokenId){
        this.tokenId = tokenId;
    }
    public void setUserId(long userId){
        this.userId = userId;
    }
    public void setUserType(int userType){
        this.userType = userType;
    }
    public void setValid(int valid){
        this.valid = valid;
    }


}
