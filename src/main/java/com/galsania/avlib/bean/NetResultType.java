/*
 * Four network outcome constants, each carrying a fixed message string set by the constructor and
 * read through getMessage.
 */
package com.galsania.avlib.bean;

public enum NetResultType {
    
    NET_CONNECT_SUCCESS("网络连接成功"),
    
    NET_CONNECT_FAIL("网络连接失败"),
    
    NET_NOT_CONNECT("网络未连接"),
    
    NET_PARSE_FAIL("网络数据解析异常");
    
    NetResultType(String message){
        this.message = message;
    }
    
    public String message;
    
    public String getMessage() {
        return message;
    }
}
