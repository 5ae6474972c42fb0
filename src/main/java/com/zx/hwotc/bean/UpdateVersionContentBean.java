/*
 * Holds one client configuration entry (a name, remark, platform code and version value) as plain
 * get/set properties. Nothing is validated, so any int is accepted for the platform code.
 */
package com.zx.hwotc.bean;

/**手机客户端信息bean
 */
public class UpdateVersionContentBean {

    /**系统名称
    */
    private String cfgName;
    
    /**
     * Free-text remark. Nothing in this class reads or checks it.
     */
    private String cfgRemark;
    
    /**Android系统:0,ios:1
    */
    private int cfgSystem;
    
    /**手机客户端版本信息
    */
    private String cfgValue;

    public String getCfgName() {
        return cfgName;
    }

    public String getCfgRemark() {
        return cfgRemark;
    }

    public int getCfgSystem() {
        return cfgSystem;
    }

    public String getCfgValue() {
        return cfgValue;
    }

    public void setCfgName(String cfgName) {
        this.cfgName = cfgName;
    }

    public void setCfgRemark(String cfgRemark) {
        this.cfgRemark = cfgRemark;
    }

    public void setCfgSystem(int cfgSystem) {
        this.cfgSystem = cfgSystem;
    }

    public void setCfgValue(String cfgValue) {
        this.cfgValue = cfgValue;
    }

}
