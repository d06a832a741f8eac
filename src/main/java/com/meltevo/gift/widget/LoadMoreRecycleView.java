/*
 * A RecyclerView that asks a listener for more items when the user scrolls down past the last
 * item. A scroll listener added in the constructor checks, on every scroll, whether the last
 * visible position has reached the final adapter item. It then calls loadMore once and raises a
 * busy flag. The flag blocks further calls until loadFinish clears it, so the listener's owner
 * must call loadFinish after each load completes. The check only runs with a LinearLayoutManager,
 * and a listener must be set through setLoadMoreListener.
 */
package com.meltevo.gift.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.meltevo.gift.intef.LoadFinishCallBack;
import com.meltevo.gift.intef.LoadMoreListener;
import com.selrevel.framework.utils.glide.ImageLoader;

/**
 * 加载更多recycleview
 */
public class LoadMoreRecycleView extends RecyclerView implements LoadFinishCallBack {

    private LoadMoreListener loadMoreListener;

    /**
     * True from the moment loadMore is called until loadFinish runs; while it is true, scrolling
     * triggers no further loads.
     */
    private boolean isLoadingMore = false;

    public LoadMoreRecycleView(Context context){

        this(context,null);
    }
    public LoadMoreRecycleView(Context context, AttributeSet attrs){

      this(context,attrs,0);
    }
    public LoadMoreRecycleView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        // Every instance gets one auto-load listener here. Pause flags of true mean scrolling and
        // flinging are both treated as pause cases.
        addOnScrollListener(new AutoLoadScrollListener(null,true,true));
    }

    //设置pauseOnScroll，pauseOnFling
    public void setOnPauseListenerParams(boolean pauseOnScroll, boolean pauseOnFling) {
        // This adds a second listener alongside the constructor's, and it does not replace that
        // one.
        addOnScrollListener(new AutoLoadScrollListener(null,pauseOnScroll,pauseOnFling));
    }

    //自动加载listener
    private class AutoLoadScrollListener extends OnScrollListener {
        private final boolean pauseOnScroll;
        private final boolean pauseOnFling;
        private ImageLoader imageLoader;
        public AutoLoadScrollListener(ImageLoader imageLoader,boolean pauseOnScroll,boolean pauseOnFling){
            this.pauseOnScroll=pauseOnScroll;
            this.pauseOnFling=pauseOnFling;
            this.imageLoader=imageLoader;
        }
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if(getLayoutManager() instanceof LinearLayoutManager)
            {
                // The adapter is read on each scroll, so one must be set before scrolling starts.
                int lastItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                int itemCount = getAdapter().getItemCount();
                //如果设置监听器，并且 最后一个item 到达底部 ,并且向下滑动  则LoadMore
                if(null!=loadMoreListener && !isLoadingMore && lastItemPosition >= itemCount - 1 && dy > 0 )
                {
                    loadMoreListener.loadMore();

                    isLoadingMore = true ;
                }
            }
        }
    }

    public void setLoadMoreListener(LoadMoreListener listener)
    {
        loadMoreListener = listener ;
    }

    @Override
    public void loadFinish(Object obj) {
        isLoadingMore = false ;
    }
}
