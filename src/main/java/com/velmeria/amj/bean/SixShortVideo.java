package com.velmeria.amj.bean;

/**
 * 小视频列表（接口已声明，应用暂未使用其字段）
 */
public class SixShortVideo {
}
