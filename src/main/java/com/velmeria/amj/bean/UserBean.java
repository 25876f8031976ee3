package com.velmeria.amj.bean;

/**
 * 用户信息（接口已声明，应用暂未使用其字段）
 */
public class UserBean {
}
