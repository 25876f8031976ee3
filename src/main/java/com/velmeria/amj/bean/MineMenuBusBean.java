package com.velmeria.amj.bean;

/**
 * 打开"我的"菜单的事件（LiveEventBus 键 OPEN_MINE_MENU），不带数据
 */
public class MineMenuBusBean {
}
