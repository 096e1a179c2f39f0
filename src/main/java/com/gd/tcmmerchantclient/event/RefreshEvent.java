package com.gd.tcmmerchantclient.event;

/**
 * RxBus 事件：RefreshDialog 关闭时发出，订阅者重新加载
 */
public class RefreshEvent {
}
