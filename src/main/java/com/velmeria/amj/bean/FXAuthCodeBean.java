package com.velmeria.amj.bean;

/**
 * 分享授权码（接口已声明，应用暂未使用其字段）
 */
public class FXAuthCodeBean {
}
