/*
 * Wraps the list of PropagandaPageContentItemBean entries. The field is named SysStaticDatas with
 * a capital S, while the accessors imply a bean property named sysStaticDatas.
 */
package com.zx.hwotc.bean;

import java.util.List;

public class PropagandaPageContentBean {
    private List<PropagandaPageContentItemBean> SysStaticDatas;

    public List<PropagandaPageContentItemBean> getSysStaticDatas() {
        return this.SysStaticDatas;
    }

    public void setSysStaticDatas(List<PropagandaPageContentItemBean> sysStaticDatas) {
        this.SysStaticDatas = sysStaticDatas;
    }
}
