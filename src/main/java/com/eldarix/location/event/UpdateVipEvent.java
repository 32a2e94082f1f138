package com.eldarix.location.event;

/**
 * 会员状态已更新
 */
public class UpdateVipEvent {
}
