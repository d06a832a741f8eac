/*
 * Indicator contract: it is itself a page-change listener, binds to a ViewPager, optionally at a
 * start page, and refreshes on demand.
 */
package com.selrevel.framework.widget.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator
  extends ViewPager.OnPageChangeListener
{
  void setViewPager(ViewPager viewPager);
  
  void setViewPager(ViewPager viewPager, int initialPosition);
  
  void setCurrentItem(int item);
  
  void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
  
  void notifyDataSetChanged();
}
