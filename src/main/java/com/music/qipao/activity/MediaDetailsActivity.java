package com.music.qipao.activity;

import android.content.Context;

import com.music.qipao.bean.MediaDetailsInfo;

import java.util.ArrayList;

/**
 * The media details screen that the mine tab's lists open: the video and picture pager of
 * VideoDetailsActivity on the given list at the given position.
 */
public class MediaDetailsActivity extends VideoDetailsActivity {

    /**
     * type is the media type of the list (0 video); categoryId and page tell where a list loaded
     * from the server came from, and are -1 and 0 for the stored lists that open this screen.
     */
    public static void start(Context context, int type, ArrayList<MediaDetailsInfo> list, int position, int categoryId, int page) {
        context.startActivity(buildIntent(context, MediaDetailsActivity.class, list, position));
    }
}
