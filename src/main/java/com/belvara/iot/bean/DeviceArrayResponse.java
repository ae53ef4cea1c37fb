/*
 * Holds one response shape that can carry several kinds of device-related lists at once, on top of
 * whatever state StateResult supplies. Each list is a public field and also has a plain getter and
 * setter, so callers may read it either way. No list is created here, so every field stays null
 * until a setter or direct assignment fills it.
 */
package com.belvara.iot.bean;

import com.belvara.iot.api.common.StateResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers should null-check whichever list they expect, since none is set by default.
 */
public class DeviceArrayResponse extends StateResult {


    public List<DevicesResponse> deviceListResponses;

    /**
     * It has the same element type as deviceListResponses but is declared as ArrayList, so its
     * setter accepts only an ArrayList.
     */
    public ArrayList<DevicesResponse> subDevicesResponses;

    public List<GatewayResponse> gatewayResponses;

    /**
     * Like subDevicesResponses, it is typed ArrayList, so a List from Arrays.asList or List.of
     * cannot be passed to its setter.
     */
    public ArrayList<NewDeviceResponse> newDeviceResponses;

    public List<ProductDescribeResponse> productDescribeResponses;

    public List<DeviceProductResponse> deviceProductListResponses;

    /**
     * Each entry pairs a device id with an update flag and firmware details, as defined in
     * DeviceCheckUpdateBean.
     */
    public List<DeviceCheckUpdateBean> deviceCheckUpdateBeans;

    public List<DeviceCheckUpdateBean> getDeviceCheckUpdateBeans() {
        return deviceCheckUpdateBeans;
    }

    public void setDeviceCheckUpdateBeans(List<DeviceCheckUpdateBean> deviceCheckUpdateBeans) {
        this.deviceCheckUpdateBeans = deviceCheckUpdateBeans;
    }

    public List<DeviceProductResponse> getDeviceProductListResponses() {
        return deviceProductListResponses;
    }

    public void setDeviceProductListResponses(List<DeviceProductResponse> deviceProductListResponses) {
        this.deviceProductListResponses = deviceProductListResponses;
    }

    public List<DevicesResponse> getDeviceListResponses() {
        return deviceListResponses;
    }

    public void setDeviceListResponses(List<DevicesResponse> deviceListResponses) {
        this.deviceListResponses = deviceListResponses;
    }

    public List<GatewayResponse> getGatewayResponses() {
        return gatewayResponses;
    }

    public void setGatewayResponses(List<GatewayResponse> gatewayResponses) {
        this.gatewayResponses = gatewayResponses;
    }

    public ArrayList<NewDeviceResponse> getNewDeviceResponses() {
        return newDeviceResponses;
    }

    public void setNewDeviceResponses(ArrayList<NewDeviceResponse> newDeviceResponses) {
        this.newDeviceResponses = newDeviceResponses;
    }

    public ArrayList<DevicesResponse> getSubDevicesResponses() {
        return subDevicesResponses;
    }

    public void setSubDevicesResponses(ArrayList<DevicesResponse> subDevicesResponses) {
        this.subDevicesResponses = subDevicesResponses;
    }

    public List<ProductDescribeResponse> getProductDescribeResponses() {
        return productDescribeResponses;
    }

    public void setProductDescribeResponses(List<ProductDescribeResponse> productDescribeResponses) {
        this.productDescribeResponses = productDescribeResponses;
    }
}
