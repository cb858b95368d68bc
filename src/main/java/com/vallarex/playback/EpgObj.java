/*
 * Holds one entry as strings: a title, start and end times for display, and play and end
 * timestamps. isDataOk needs the title and both timestamps to be non-empty and ignores the display
 * times. equals is not overridden, so two entries are equal only when they are the same object,
 * which is what EpgAdapter's comparison with curEpg sees.
 */
package com.vallarex.playback;

import android.text.TextUtils;

public class EpgObj {
  private String title;
  private String showPlayTime;
  private String showEndTime;
  private String playTimestamp;
  private String endTimestamp;
  
  public boolean isDataOk() {
    return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(playTimestamp) && !TextUtils.isEmpty(endTimestamp);
  }
  
  @Override
  public String toString() {
    // Prints every field in order and shows null fields as null, so a half-filled entry can be
    // spotted in a log.
    final StringBuilder sb = new StringBuilder("EpgObj{");
    sb.append("title='").append(title).append('\'');
    sb.append(", showPlayTime='").append(showPlayTime).append('\'');
    sb.append(", showEndTime='").append(showEndTime).append('\'');
    sb.append(", playTimestamp='").append(playTimestamp).append('\'');
    sb.append(", endTimestamp='").append(endTimestamp).append('\'');
    sb.append('}');
    return sb.toString();
  }
  
  public String getEndTimestamp() {
    return endTimestamp;
  }
  
  public String getPlayTimestamp() {
    return playTimestamp;
  }
  
  public String getShowEndTime() {
    return showEndTime;
  }
  
  public String getShowPlayTime() {
    return showPlayTime;
  }
  
  public String getTitle() {
    return title;
  }
  
  public void setEndTimestamp(String endTimestamp) {
    this.endTimestamp = endTimestamp;
  }
  
  public void setPlayTimestamp(String playTimestamp) {
    this.playTimestamp = playTimestamp;
  }
  
  public void setShowEndTime(String showEndTime) {
    this.showEndTime = showEndTime;
  }
  
  public void setShowPlayTime(String showPlayTime) {
    this.showPlayTime = showPlayTime;
  }
  
  public void setTitle(String title) {
    this.title = title;
  }
}
