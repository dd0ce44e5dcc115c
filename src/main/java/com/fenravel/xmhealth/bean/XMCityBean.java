package com.fenravel.xmhealth.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * One node of the region tree in assets/city.json: a province, a city or an area, with the next
 * level in children. The region wheels show the name.
 */
public class XMCityBean implements IPickerViewData {
    public String id;
    public String name;
    public List<XMCityBean> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<XMCityBean> getChildren() {
        return children;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
