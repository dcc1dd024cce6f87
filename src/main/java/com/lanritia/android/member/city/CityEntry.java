/*
 * Holds one row of the city picker: a city's display name and the index letter of the group it
 * belongs to.
 */
package com.lanritia.android.member.city;

public class CityEntry {
	private String cityName;
	private String letter;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

}
