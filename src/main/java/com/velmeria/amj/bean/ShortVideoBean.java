package com.velmeria.amj.bean;

/**
 * 分享短视频（接口已声明，应用暂未使用其字段）
 */
public class ShortVideoBean {
}
