package com.gd.tcmmerchantclient.event;

/**
 * RxBus 事件：退出登录或切换环境，MTabActivity 收到后关闭
 */
public class LogoutEvent {
}
