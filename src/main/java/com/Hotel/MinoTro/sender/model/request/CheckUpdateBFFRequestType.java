/*
 * Asks the BFF service for an app update and sends a CPU architecture label; the no-argument
 * constructor always sends "64bit", while the other stores the caller's value unchanged, null
 * included.
 */
package com.Hotel.MinoTro.sender.model.request;

public class CheckUpdateBFFRequestType extends EbkBFFBaseRequest {
    private String cpuArchitecture; // cpu架构如：32bit或64bit

    public CheckUpdateBFFRequestType() {
        cpuArchitecture = "64bit";
    }

    public CheckUpdateBFFRequestType(String cpuArchitecture) {
        this.cpuArchitecture = cpuArchitecture;
    }

    public String getCpuArchitecture() {
        return cpuArchitecture;
    }

    public void setCpuArchitecture(String cpuArchitecture) {
        this.cpuArchitecture = cpuArchitecture;
    }
}
