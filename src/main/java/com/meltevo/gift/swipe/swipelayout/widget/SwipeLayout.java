/*
 * Turns a two-child row into a swipe-to-reveal item: the first child is the content and the second
 * a menu laid out to its right, and dragging either slides both together so the menu appears from
 * the right edge. Touch events go to a ViewDragHelper and to a GestureDetector that asks parents
 * to stop intercepting once horizontal movement dominates. On release, fling speed or, for slow
 * releases, distance moved picks open or close, animated by smoothSlideViewTo and advanced in
 * computeScroll. Position changes and the settled end position feed updateState, which reports
 * each CLOSE, OPEN or DRAGING transition to the listener.
 */
package com.meltevo.gift.swipe.swipelayout.widget;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class SwipeLayout extends LinearLayout {
    /**
     * Created in init and fed every intercepted and handled touch event; it captures, clamps and
     * animates both children.
     */
    private ViewDragHelper viewDragHelper;
    private View leftView;
    private View rightView;
    /**
     * Width in pixels of the second child, read after the first layout pass; it is how far the
     * content slides to open, and it stays 0 until then.
     */
    private int rightWidth;
    OnDownListener mOnDownListener;

    public void setOnDownListener(OnDownListener mOnDownListener) {
        this.mOnDownListener = mOnDownListener;
    }

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    float criticalVel;

    private void init() {

        viewDragHelper = ViewDragHelper.create(this, callback);
        // Fling threshold in pixels per second, 160 dp scaled by density, for example 320 px/s at
        // density 2; releases faster than this decide by direction alone.
        criticalVel = 160 * getResources().getDisplayMetrics().density;
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    public interface OnDownListener {
        /**
         * Called on every touch-down that reaches the layout.
         *
         * @param v the SwipeLayout touched
         */
        void onDown(View v);
    }

    public interface OnSwipeStateChangeListener {
        /**
         * 状态改变的回调
         *
         * @param swipeLayout 哪一个滑动layout
         * @param oldState    前一个状态
         * @param currentState 当前的状态      CLOSE, OPEN, DRAGING;
         */
        void onStateChange(SwipeLayout swipeLayout, SwipeState oldState, SwipeState currentState);
    }

    public void setOnSwipeStateChangeListener(OnSwipeStateChangeListener mOnSwipeStateChangeListener) {
        this.mOnSwipeStateChangeListener = mOnSwipeStateChangeListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch-down is reported before interception is decided, whether or not a drag
        // follows.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (mOnDownListener != null)
                mOnDownListener.onDown(this);
        }
        return viewDragHelper.shouldInterceptTouchEvent(ev) ? true : super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        viewDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the drag helper sees the
        // move and up events.
        return true;
    }

    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {


        /**
         * @param child      当前触摸的view
         * @param pointerId
         * @return true->开始检测当前view
         */
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the first pointer can capture a child; a drag begun by a later finger is
            // ignored.
            return pointerId == 0;
        }


        @Override
        public int getViewHorizontalDragRange(View child) {
            // A nonzero range makes the helper run its touch-slop check on this axis, so it can
            // capture a child even when that child handles clicks itself.
            return 1;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return 1;
        }

        /**
         * 修正leftView的位置
         *
         * @param child
         * @param left  理想的left绘制坐标
         * @param dx
         * @return
         */
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // With width 1000 and rightWidth 200, the content's left is held in [-200, 0] and the
            // menu's left in [800, 1000], so the two offsets stay paired.
            if (child == leftView) {
                //保持在0-  -rightWidth 之间
                if (left >= 0)
                    return 0;
                else if (left <= -rightWidth)
                    return -rightWidth;
            } else if (child == rightView) {
                //保持在width - rightwidth  - width之间
                if (left >= getWidth())
                    return getWidth();
                else if (left <= getWidth() - rightWidth)
                    return getWidth() - rightWidth;
            }
            return left;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // The helper passes top as the current top plus dy, so subtracting dy returns the
            // current top and blocks any vertical movement.
            return top - dy;
        }


        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {

            if (changedView == leftView) {
                //刚才触摸的是leftView，更新rightView
                rightView.offsetLeftAndRight(dx);
            } else if (changedView == rightView) {
                //刚才触摸的是rightView，更新leftView
                leftView.offsetLeftAndRight(dx);
            }

            //为了兼容低版本,刷新布局
            if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.GINGERBREAD_MR1)
            invalidate();

            updateState(SwipeState.DRAGING);

        }

        /**
         * 当用户手指松开的回调
         * 当前移动的速度  xvel->大于0往右移动了，小于0往左移动了,值的大小表示速度
         */
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {

            // For a slow release with rightWidth 200, -rightWidth / 2 is -100, so a content left
            // of -101 opens and a left of -100 or more closes.
            if (xvel > criticalVel) {
                //关闭
                close();
            } else if (xvel < -criticalVel) {
                //往左边快速滑动,打开
                open();
            } else if (leftView.getLeft() < -rightWidth / 2) {
                //往左移动遇到临界值,打开
                open();
            } else {
                //把自己又关闭了
                close();
            }
        }

        /**
         * 当状态改变的回调
         * <p/>
         * state  ViewDragHelper.STATE_DRAGGING  触摸，正在拖动中
         * ViewDragHelper.STATE_IDLE     空闲时
         * ViewDragHelper.STATE_SETTLING 固定时，立即关闭或者很久关闭时
         */
        @Override
        public void onViewDragStateChanged(int state) {
            // Only the settled position sets the final state: exactly 0 is CLOSE, exactly
            // -rightWidth is OPEN, and any other stop stays DRAGING.
            if (state == ViewDragHelper.STATE_IDLE) {
                if (leftView.getLeft() == 0) {
                    //关闭状态
                    updateState(SwipeState.CLOSE);
                } else if (leftView.getLeft() == -rightWidth) {
                    //打开状态
                    updateState(SwipeState.OPEN);
                } else {
                    updateState(SwipeState.DRAGING);
                }
            }
        }
    };

    private GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Once horizontal movement beats vertical, ancestors are told to stop intercepting so
            // a scrolling parent does not take the swipe; onTouchEvent ignores the return value.
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                requestDisallowInterceptTouchEvent(true);
                return false;
            }
            return false;
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 状态改变了,分发事件
     *
     * @param state
     */
    protected void updateState(SwipeState state) {
        // The listener gets the old and new state before currentState changes, and a repeated
        // state is dropped, so each transition is reported once.
        if (currentState != state) {
            if (mOnSwipeStateChangeListener != null)
                mOnSwipeStateChangeListener.onStateChange(this, currentState, state);
            currentState = state;
        }
    }


    private GestureDetector gestureDetector;

    public enum SwipeState {
        OPEN, CLOSE, DRAGING;
    }

    SwipeState currentState = SwipeState.CLOSE;
    OnSwipeStateChangeListener mOnSwipeStateChangeListener;

    public void open() {
        // smoothSlideViewTo returns true when a slide is needed, and the invalidate then leads to
        // computeScroll; only leftView is moved, and rightView follows through
        // onViewPositionChanged.
        if (viewDragHelper.smoothSlideViewTo(leftView, -rightWidth, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void close() {
        if (viewDragHelper.smoothSlideViewTo(leftView, 0, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void computeScroll() {
        // Keeps posting animation frames while the helper is still settling; without this the
        // slide started by open or close would not progress.
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child 0 must be the content and child 1 the menu.
        leftView = getChildAt(0);
        rightView = getChildAt(1);


        //在布局之前获取不到rightView的宽高，用post(runnable)获取
        leftView.post(new Runnable() {
            @Override
            public void run() {
                Log.d("post", "rightView.getWidth()" + rightView.getWidth());
                rightWidth = rightView.getWidth();
            }
        });

    }


}
