/*
 * Three status codes a file operation can report: SUCCESS, EXITS or ERROR.
 */
package com.belvara.lxlibrary.utils;

/**
 * 操作文件的状态码
 */
public enum FileUtil$PathStatus {
        SUCCESS, EXITS, ERROR;

        FileUtil$PathStatus() {
        }
    }
