package com.melreza.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Animation driver. Each message advances the fade one step for the scroller's current state, then
 * queues the next frame 10 ms later.
 */
class FastScrollerHandler extends Handler {

    final FastScroller  scroller;

    FastScrollerHandler(FastScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (scroller.state) {
            // 如果是显示过程
            case FastScroller.STATE_FADE_IN:
                // 逐渐增大显示进度
                scroller.progress += (1.0F - scroller.progress) * 0.2;
                // 如果已经完全显示
                if (scroller.progress > 0.9) {
                    scroller.progress = 1.0f;
                    scroller.setState(FastScroller.STATE_SHOWN);
                }
                // 更新滑块
                scroller.listView.invalidate();
                // 10ms后重绘
                scroller.scheduleNextFrame(10);
                break;
            case FastScroller.STATE_SHOWN:
                // The frame queued just after fade-in completes lands here. With inDrag clear, it
                // starts the 3 s fade-out only when no drag is in progress.
                if (!scroller.inDrag){
                    scroller.setState(FastScroller.STATE_FADE_OUT);
                }
                break;
            case FastScroller.STATE_FADE_OUT:
                // 设置消失滑动透明度
                scroller.progress -= scroller.progress * 0.2;
                // 如果滑动隐藏了
                if (scroller.progress < 0.1) {
                    scroller.progress = 0.0f;
                    scroller.setState(FastScroller.STATE_HIDDEN);
                }
                // 更新滑块
                scroller.listView.invalidate();
                // 10ms后重绘
                scroller.scheduleNextFrame(10);
                break;
        }
    }

}
