/*
 * Plain data holder pairing a sort number and sort name with a list of LiveSection2 entries; the
 * getter and setter pass the list reference straight through, so callers share one list.
 */
package com.alrovan.swplus.learn;

import java.util.List;

public class LiveSectionOri{
  private int liveSort;
  private String sortName;
  private List<LiveSection2> playbackList;

  public int getLiveSort () {
    return liveSort;
  }

  public void setLiveSort (int liveSort) {
    this.liveSort = liveSort;
  }

  public String getSortName () {
    return sortName;
  }

  public void setSortName (String sortName) {
    this.sortName = sortName;
  }

  public List<LiveSection2> getPlaybackList () {
    return playbackList;
  }

  public void setPlaybackList (List<LiveSection2> playbackList) {
    this.playbackList = playbackList;
  }
}
