package com.belvara.lxlibrary.base.model;

import java.io.Serializable;

/**
 * 实体类的基类,目的是为了更好的管理实体类
 **/

public class BaseBean implements Serializable{
}
