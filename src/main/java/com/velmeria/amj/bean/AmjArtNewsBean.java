package com.velmeria.amj.bean;

/**
 * 资讯文章详情（接口已声明，应用暂未使用其字段）
 */
public class AmjArtNewsBean {
}
