package com.music.qipao.bean;

/**
 * EventBus: the download count changed.
 */
public class EB_Download {
}
