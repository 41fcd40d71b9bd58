/*
 * A plain data holder with public fields and no behaviour; a new Command has id -1, so it does
 * nothing until commandId_ is set.
 */
package com.lorvanex.flyingfighter;

/**
 * One step of a GameAnimation, run by LandScaperRobot.executeCommand. commandId_ selects the
 * action (-1 is no action, 17 ends the level). x_ and y_ are a world position, and xND_, yND_ and
 * zND_ the new direction of a turning fighter. The command runs delayMilli_ after the one before
 * it.
 */
public class Command {
	public int commandId_ = -1;
	public double x_;
	public double y_;
	public double xND_;
	public double yND_;
	public double zND_;
	public long delayMilli_;
}
