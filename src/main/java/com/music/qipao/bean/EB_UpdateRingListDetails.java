package com.music.qipao.bean;

/**
 * EventBus: the ring lists changed.
 */
public class EB_UpdateRingListDetails {
}
