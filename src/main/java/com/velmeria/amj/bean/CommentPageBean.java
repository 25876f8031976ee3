package com.velmeria.amj.bean;

/**
 * 评论分页（接口已声明，应用暂未使用其字段）
 */
public class CommentPageBean {
}
