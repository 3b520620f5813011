/*
 * Wraps a call to the adapter's loader in a Runnable, so a load can be run later, for instance
 * when posted.
 */
package app.click.recycler;

import com.music.qipao.base.recyclerviewbase.BaseQuickAdapter;

public class DataLoadRunnable implements Runnable {
    public final BaseQuickAdapter adapter;

    public DataLoadRunnable(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    public void run() {
        this.adapter.loader.load();
    }
}
