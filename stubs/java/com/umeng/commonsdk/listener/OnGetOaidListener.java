// Stand-in for the Umeng statistics SDK (com.umeng, a reporting service): callback receiving the device OAID.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
