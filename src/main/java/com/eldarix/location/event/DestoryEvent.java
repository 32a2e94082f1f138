package com.eldarix.location.event;

/**
 * 账号已注销，主页关闭
 */
public class DestoryEvent {
}
