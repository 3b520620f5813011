/*
 * Single-method callback that delivers one SetOperationBean to its implementer.
 */
package app.music.startup.callback;

import com.music.qipao.bean.SetOperationBean;

public interface OperationCallback {
    void onOperation(SetOperationBean setOperationBean);
}
