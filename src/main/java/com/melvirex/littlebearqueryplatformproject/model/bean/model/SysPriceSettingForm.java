/*
 * Bundles a SysInstallerPrice list and an InstallerPrice list into one form object. Nothing here
 * pairs entries across the two lists, compares their sizes or turns a null list into an empty one.
 */
package com.melvirex.littlebearqueryplatformproject.model.bean.model;

import java.util.List;

public class SysPriceSettingForm {
    private List<SysInstallerPrice> sysInstallerPrices;
    private List<InstallerPrice> installerPrices;

    public List<SysInstallerPrice> getSysInstallerPrices() {
        return sysInstallerPrices;
    }

    public void setSysInstallerPrices(List<SysInstallerPrice> sysInstallerPrices) {
        this.sysInstallerPrices = sysInstallerPrices;
    }

    public List<InstallerPrice> getInstallerPrices() {
        return installerPrices;
    }

    public void setInstallerPrices(List<InstallerPrice> installerPrices) {
        this.installerPrices = installerPrices;
    }


}
