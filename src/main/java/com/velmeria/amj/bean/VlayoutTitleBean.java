/*
 * Holds the display data for one title row: the title text with its color and size, two icon
 * values and a click listener. A renderer reads the getters, and a tap calls the listener with
 * this same bean. Defaults are black text at 16 sp. All other fields are empty until set.
 */
package com.velmeria.amj.bean;

import android.graphics.Color;

/**
 * 首页标题行：图标、标题文字（颜色、字号 sp）、右侧功能图标与点击回调
 */
public class VlayoutTitleBean {
    private String titleName;
    private int textColor = Color.BLACK;
    private int textSize = 16;
    private int titleIcon;
    private int funIcon;
    private OnTiTleClickListener listener;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(int titleIcon) {
        this.titleIcon = titleIcon;
    }

    public int getFunIcon() {
        return funIcon;
    }

    public void setFunIcon(int funIcon) {
        this.funIcon = funIcon;
    }

    public OnTiTleClickListener getOnTiTleClickListener() {
        return listener;
    }

    public void setOnTiTleClickListener(OnTiTleClickListener listener) {
        this.listener = listener;
    }

    /**
     * The listener receives the bean it belongs to, so one listener can tell several title rows
     * apart.
     */
    public interface OnTiTleClickListener {
        void onTitleClick(VlayoutTitleBean vlayoutTitleBean);
    }
}
