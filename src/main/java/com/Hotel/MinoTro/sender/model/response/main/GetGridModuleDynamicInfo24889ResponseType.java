/*
 * Returns grid module badge data as a list of ModuleDynamicInfo24889. The list is reachable both
 * as a public field and through its getter and setter.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;

import java.util.List;

public class GetGridModuleDynamicInfo24889ResponseType extends EbkBFFBaseResponse {
    public List<ModuleDynamicInfo24889> modules;

    public List<ModuleDynamicInfo24889> getModules() {
        return modules;
    }

    public void setModules(List<ModuleDynamicInfo24889> modules) {
        this.modules = modules;
    }
}
