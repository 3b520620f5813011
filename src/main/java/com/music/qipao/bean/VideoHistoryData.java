package com.music.qipao.bean;

import java.util.ArrayList;

/**
 * Wrapper for a stored wallpaper/video list (history, collections).
 */
public class VideoHistoryData {
    public ArrayList<MediaDetailsInfo> list;
}
