/*
 * Serializable pairing of a week id with a date string; dataOk is true only when the date is
 * neither null nor empty, and the week id is not checked.
 */
package com.vallarex.playback;

import android.text.TextUtils;

import java.io.Serializable;

public class ChalDate implements Serializable {
	private int weekId;
	private String date;

	public boolean dataOk() {
		return !TextUtils.isEmpty(date);
	}

	public String getDate() {
		return date;
	}

	public int getWeekId() {
		return weekId;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setWeekId(int weekId) {
		this.weekId = weekId;
	}
	
	@Override
	public String toString() {
		return "ChalDate:[weekId=" + weekId + ", date=" + date + "]";
	}
}
