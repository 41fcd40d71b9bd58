/*
 * Holds a font's size, name and type; getSize is an alias of getFontSize.
 */
package com.lorvanex.j2se;

public class Font {
	
	private int fontSize_;
	

	public String getFontName() {
		return fontName_;
	}

	public void setFontName(String fontName) {
		this.fontName_ = fontName;
	}

	private String fontName_;

	public int getFontSize() {
		return fontSize_;
	}

	public int getSize() {
		return getFontSize();
		
	}
	
	private void setFontSize(int fontSize) {
		this.fontSize_ = fontSize;
	}

	/**
	 * This is the form Graphics builds from a text size; it leaves the name null and the type 0.
	 */
	public Font(int fontSize) {
		this.fontSize_ = fontSize;
	}

	public Font(String fontName, int fontType, int size) {
		this.fontName_ = fontName;
		this.fontType_ = fontType;
		this.fontSize_ = size;
		throw new Error("Uncomment code above. May 26, 2012 5:52PM");
	}

	public int getFontType() {
		return fontType_;
	}

	private void setFontType(int fontType) {
		this.fontType_ = fontType;
	}

	private int fontType_;
}
