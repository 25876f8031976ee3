package com.velmeria.amj.bean;

/**
 * 通用应答（接口已声明，应用暂未使用其字段）
 */
public class BaseBean {
}
