package com.music.qipao.bean;

import java.util.ArrayList;

/**
 * Wrapper for a stored song list (history, likes, play list).
 */
public class AudioHistoryData {
    public ArrayList<MusicBean> list;
}
