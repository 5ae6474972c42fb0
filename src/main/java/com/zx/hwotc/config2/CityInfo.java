/*
 * Holds one region row (id, name, parent id and type) as filled by CityAddressDb.getRegionTree. It
 * is Serializable, and only id and name have getters, so parent and type are readable only through
 * toString.
 */
package com.zx.hwotc.config2;

import java.io.Serializable;

/**本地地址信息
 */
public class CityInfo implements Serializable{
    
    /** 地址Id
    */
    private String id;
    /** 地址名称
    */
    private String name;
    /** 父级Id
    */
    private String parentId;
    private String type;   //iType:SYS_PROVINCE(int) 省；SYS_CITY(int) 市；SYS_DISTRICT(int) 区    
    /**
     * Never assigned in this class, so toString always prints areaCode=null.
     */
    @SuppressWarnings("unused")
    private String areaCode;   
    
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CityInfo [id=" + id + ", name=" + name + ", pId=" + parentId + ", type=" + type + ", areaCode="
                + areaCode + "]";
    }    
    
}
