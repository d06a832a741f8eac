package com.selrevel.framework.widget.indicator;

import android.support.v4.view.ViewPager;

/**
 * Extends OnPageChangeListener, so the indicator receives page events itself; another listener can
 * be set separately.
 */
public interface PageIndicator
  extends ViewPager.OnPageChangeListener
{
  public abstract void setViewPager(ViewPager paramViewPager);
  
  public abstract void setViewPager(ViewPager paramViewPager, int paramInt);
  
  public abstract void setCurrentItem(int paramInt);
  
  public abstract void setOnPageChangeListener(ViewPager.OnPageChangeListener paramOnPageChangeListener);
  
  public abstract void notifyDataSetChanged();
}
