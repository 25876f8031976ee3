package com.velmeria.amj.bean;

/**
 * m3u8 转换结果（接口已声明，应用暂未使用其字段）
 */
public class ConvertM3u8Bean {
}
