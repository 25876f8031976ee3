package com.velmeria.amj.bean;

/**
 * 应用配置（接口已声明，应用暂未使用其字段）
 */
public class ConfigBean {
}
