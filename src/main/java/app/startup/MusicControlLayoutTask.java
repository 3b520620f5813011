/*
 * Sizes and places the floating playback bar, then makes it draggable inside the content area and
 * opens the play screen on a short tap. run reads the height of rl_controlContent, so it only
 * gives useful bounds after layout has measured that view. The activity's lastTouchX and
 * lastTouchY fields hold the previous touch point, so each move is measured from the event before
 * it.
 */
package app.startup;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import base.ui.display.util.ScreenUtils;

import com.music.qipao.MainActivity;
import com.music.qipao.activity.PlayMusicActivity;
import com.music.qipao.bean.MusicBean;

public class MusicControlLayoutTask implements Runnable {
    public final MainActivity activity;

    public MusicControlLayoutTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) activity.rl_musicControl.getLayoutParams();
        // The bar spans the screen less a margin on each side; if dp2px gives 60 for 20dp on a
        // 1080px wide screen, width is 1080 - 60 = 1020.
        layoutParams.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(activity, 20.0F);
        // Places the bar 50dp above the bottom of the content area, one dp more than the 49dp
        // height used for clamping below.
        layoutParams.topMargin = activity.rl_controlContent.getHeight() - ScreenUtils.dp2px(activity, 50.0F);
        layoutParams.leftMargin = ScreenUtils.dp2px(activity, 10.0F);
        activity.rl_musicControl.setLayoutParams(layoutParams);
        // These bounds are captured once; the drag limits do not follow later changes in screen or
        // content size.
        int width = layoutParams.width;
        int height = ScreenUtils.dp2px(activity, 49.0F);
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        int screenHeight = activity.rl_controlContent.getHeight();
        // 拖动控制栏，限制在可见区域内；短按打开播放页
        activity.rl_musicControl.setOnTouchListener(new View.OnTouchListener() {
            // Time of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
            public long lastDownTime = 0L;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        activity.lastTouchX = (int) event.getRawX();
                        activity.lastTouchY = (int) event.getRawY();
                        lastDownTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The offset is from the previous event, not from the press, because the
                        // last touch point is updated after every move.
                        int offsetX = (int) event.getRawX() - activity.lastTouchX;
                        int offsetY = (int) event.getRawY() - activity.lastTouchY;
                        int left = v.getLeft() + offsetX;
                        int right = v.getRight() + offsetX;
                        int top = v.getTop() + offsetY;
                        int bottom = v.getBottom() + offsetY;
                        // Clamps the moved rect to the content area; e.g. with width 1020 and
                        // screenWidth 1080, a right edge of 1100 sets left to 60.
                        if (left < 0) {
                            left = 0;
                            right = width;
                        }
                        if (top < 0) {
                            top = 0;
                            bottom = height;
                        }
                        if (right > screenWidth) {
                            left = screenWidth - width;
                        }
                        if (bottom > screenHeight) {
                            top = screenHeight - height;
                        }


                        System.out.println("touch==== 左边距：" + left);
                        System.out.println("touch==== 上边距：" + top);
                        System.out.println("touch==== 移动距离x：" + offsetX);
                        System.out.println("touch==== 移动距离y：" + offsetY);

                        // The bar is moved by rewriting its margins, so its position holds through
                        // the next layout pass.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.rl_musicControl.getLayoutParams();
                        layoutParams.leftMargin = left;
                        layoutParams.topMargin = top;
                        activity.rl_musicControl.setLayoutParams(layoutParams);

                        activity.lastTouchX = (int) event.getRawX();
                        activity.lastTouchY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        activity.lastTouchX = (int) event.getRawX();
                        activity.lastTouchY = (int) event.getRawY();
                        long upTime = System.currentTimeMillis();
                        // A press shorter than 500 ms counts as a tap even if the finger moved;
                        // nothing opens when no track is set.
                        if (upTime - lastDownTime < 500 && activity.currentMusic != null) {
                            Log.d("Main", "onTouch: " + activity.currentMusic.isLike());
                            MusicBean musicBean = activity.currentMusic;
                            boolean isPlay = activity.isPlaying;
                            // Passes the current track, the play state and a flag marking the
                            // control bar as the source.
                            activity.startActivity(new Intent(activity, PlayMusicActivity.class)
                                    .putExtra("data", musicBean)
                                    .putExtra("isPlay", isPlay)
                                    .putExtra("isFromControl", true));
                        }
                        break;
                    default:
                        break;
                }
                // Returning true consumes every event, so the MOVE and UP events that follow a
                // DOWN keep reaching this listener.
                return true;
            }
        });
    }
}
