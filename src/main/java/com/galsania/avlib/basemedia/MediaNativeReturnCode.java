/*
 * Holds the integer result codes of the native calls, where 0 means success and the other values
 * name kinds of failure. MediaControl also returns PARAMETER_INVALID (2) itself when it rejects
 * input before any native call.
 */
package com.galsania.avlib.basemedia;

public class MediaNativeReturnCode {
    public static final int E_ERROR_CODE_SUCCEED                  = 0;              ///<成功
    public static final int E_ERROR_CODE_UNKNOW             = 255;            ///<未定义错误
    public static final int    E_ERROR_CODE_UNINITIALIZE           = 1;              ///<未执行JC_Initialize
    public static final int    E_ERROR_CODE_PARAMETER_INVALID      = 2;              ///<参数不合法
    public static final int E_ERROR_CODE_PARAMETER_UNSUPPORT      = 3;              ///<参数格式不支持
    public static final int E_ERROR_CODE_FUNCTION_UNSUPPORT       = 4;              ///<功能不支持

    public static final int    E_ERROR_CODE_BUSINESS_SAME                  = 513;       ///<相同业务
    public static final int    E_ERROR_CODE_BUSINESS_UN_START              = 514;
}
