/*
 * Holds one status code, starting at STATUS_DEFAULT, and maps it to the footer's text.
 */
package app.music.core.widget.recycler.loadmore;

/**
 * State of the load-more footer of BaseQuickAdapter.
 */
public class LoadMoreStatus {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    public int currentStatus = STATUS_DEFAULT;

    public String getText() {
        switch (currentStatus) {
            case STATUS_FAIL:
                return "加载失败，点击重试";
            case STATUS_END:
                return "没有更多了";
            // STATUS_DEFAULT, STATUS_LOADING and any unknown value all show the loading text.
            default:
                return "加载中...";
        }
    }
}
