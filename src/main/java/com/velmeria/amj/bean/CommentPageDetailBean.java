package com.velmeria.amj.bean;

/**
 * 评论详情（接口已声明，应用暂未使用其字段）
 */
public class CommentPageDetailBean {
}
