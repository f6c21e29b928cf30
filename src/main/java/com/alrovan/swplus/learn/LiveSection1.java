/*
 * Group row for an expandable multi-type list adapter: it carries a sort name and sort number,
 * takes LiveSection2 children through AbstractExpandableItem, and reports item type 0 and level 0
 * for every instance.
 */
package com.alrovan.swplus.learn;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LiveSection1 extends AbstractExpandableItem<LiveSection2> implements MultiItemEntity {

  private String sortName;
  private int liveSort;

  public String getSortName () {
    return sortName;
  }

  public void setSortName (String sortName) {
    this.sortName = sortName;
  }

  public int getLiveSort () {
    return liveSort;
  }

  public void setLiveSort (int liveSort) {
    this.liveSort = liveSort;
  }

  @Override
  public int getItemType () {
    return 0;
  }

  @Override
  public int getLevel () {
    return 0;
  }
}
