package com.lorvanex.bones;

/**
 * Lays out an optional header on top, an optional footer on the bottom and
 * a center filling the space between them. Children must be added via
 * setHeader(), setFooter() and setCenter(); addChild2() throws.
 */
public class HeaderFooterLayout extends Layout {
	// Variables
	private Layout footer_;// OPTIONAL and can be null.
	/**
	 * Proportion of yLength. loadLayout requires each value in (0, 1] and their sum at most 1,
	 * even when that part is absent.
	 */
	private float footerHeightN_ = 0.1f;// Size of the footer as a
										// proportion of the height
	private Layout header_;// OPTIONAL and can be null.
	private float headerHeightN_ = 0.1f; // Size of the header as a
											// proportion of the height
	private Layout center_;

	// ACCESSORS
	public float getFooterHeightN() {
		return footerHeightN_;
	}

	public void setFooterHeightN(float footerHeightN) {
		this.footerHeightN_ = footerHeightN;
	}

	public float getHeaderHeightN() {
		return headerHeightN_;
	}

	public void setHeaderHeightN(float headerHeightN) {
		this.headerHeightN_ = headerHeightN;
	}

	// CONSTRUCTORS
	public HeaderFooterLayout() throws Exception {
	}

	// NON FACCESSOR FUNCTIONS
	@Override
	public void loadLayout(double x, double y, double z, double xLength,
			double yLength, double zLength) throws Exception {
		this.setPositionAndDimensions(x, y, z, xLength, yLength, zLength);

		if (headerHeightN_ <= 0.0f) {
			throw new Exception("headerHeightN_ must be >0");
		}
		if (footerHeightN_ <= 0.0f) {
			throw new Exception("footerHeightN_ must be >0");
		}
		if (headerHeightN_ > 1.0f) {
			throw new Exception("headerHeightN_ must be <=1");
		}
		if (footerHeightN_ > 1.0f) {
			throw new Exception("footerHeightN_ must be <=1");
		}
		if ((footerHeightN_ + headerHeightN_) > 1.0f) {
			throw new Exception("this.footerHeightN_+this.headerHeightN_ must be <=1");
		}

		double headerHeight = 0.0;
		if (header_ != null) {
			headerHeight = (headerHeightN_ * yLength);
			// The header is centered on top
			double xPos = 0.0;
			// Header sits flush with the top edge. For example, yLength 10 and 0.1 give height 1
			// centred at 4.5.
			double headerYPos = (yLength / 2) - (headerHeight / 2);
			double zPos = 0.0;
			header_.loadLayout(xPos, headerYPos, zPos, xLength,
					headerHeight, zLength);
		}
		double footerHeight = 0.0;
		if (footer_ != null) {
			// The footer is centered on the low bottom
			footerHeight = footerHeightN_ * yLength;
			double xPos = 0.0;
			// Footer sits flush with the bottom edge. With the same numbers it is centred at -4.5.
			double yPos = (-yLength / 2) + (footerHeight / 2);
			double zPos = 0.0;
			footer_.loadLayout(xPos, yPos, zPos, xLength,
					footerHeight, zLength);
		}

		if (center_ != null) {
			// The sum check allows exactly 1, for example 0.5 + 0.5. That would leave a
			// zero-height center, so it is rejected here.
			if ((headerHeight + footerHeight) >= yLength) {
				throw new Exception("Not enough space for center");
			}
			// The center fills the space between header and footer
			double centerHeight = yLength - headerHeight
					- footerHeight;

			double xPos = 0.0;
			// The center hangs from the header's lower edge. For example, yLength 10, header 1 and
			// footer 1 give a top of 4, height 8 and centre 0. With no footer it is 9 tall,
			// centred at -0.5.
			double yTop = (yLength / 2) - headerHeight;
			double yPos = yTop - (centerHeight / 2);
			double zPos = 0.0;
			center_.loadLayout(xPos, yPos, zPos, xLength,centerHeight,
					zLength);
		}
	}

	/**
	 * Rejected so that header, footer and center are only registered through their setters.
	 */
	@Override
	public void addChild2(Bone child) throws Exception {
		throw new Exception("Must use setFooter() or setHeader()");
	}

	public Layout getFooter() {
		return footer_;
	}

	public void setFooter(Layout footer) throws Exception {
		if (footer == null) {
			throw new Exception("Footer cannot be null");
		}
		this.footer_ = footer;
		// Calls the base addChild2, because this class's own override always throws.
		super.addChild2(footer_);
	}

	public Layout getHeader() {
		return header_;
	}

	public void setHeader(Layout header) throws Exception {
		if (header == null) {
			throw new Exception("Header cannot be null");
		}
		this.header_ = header;
		super.addChild2(header_);
	}

	public Layout getCenter() {
		return center_;
	}

	public void setCenter(Layout center) throws Exception {
		if (center == null) {
			throw new Exception("For now cannot be null. ");
		}
		this.center_ = center;
		super.addChild2(center_);
	}

}
