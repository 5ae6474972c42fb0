/*
 * Holds a city's display name and its one index letter, which sorting and section headers read.
 */
package com.zx.hwotc.ui.view.city;

public class CityBean {
	private String name;
    private String letter;
    
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLetter() {
		return letter;
	}
	public void setLetter(String letter) {
		this.letter = letter;
	}
}
