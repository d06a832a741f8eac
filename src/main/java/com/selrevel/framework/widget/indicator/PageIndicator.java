package com.selrevel.framework.widget.indicator;

import android.support.v4.view.ViewPager;

/**
 * Extends OnPageChangeListener, so the indicator receives page events itself; another listener can
 * be set separately.
 */
public interface PageIndicator
  extends ViewPager.OnPageChangeListener
{
  public abstract void setViewPager(ViewPager viewPager);
  
  public abstract void setViewPager(ViewPager viewPager, int initialPosition);
  
  public abstract void setCurrentItem(int item);
  
  public abstract void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
  
  public abstract void notifyDataSetChanged();
}
