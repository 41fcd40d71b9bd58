/*
 * Walks a Vector of commands by index: the caller reads the current command and its delay, then
 * moves on with incrementCommandIndex. The index only grows and is never reset, so past the end
 * the current command stays NO_COMMAND, whose delay is 0.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.j2se.Vector;

/**
 * The commands of a level, in the order they run. Past the last command the current command is
 * NO_COMMAND, whose id is -1.
 */
public class GameAnimation {
	public static final Command NO_COMMAND = new Command();

	/**
	 * Holds Command objects.
	 */
	public final Vector commands_ = new Vector();
	private int commandIndex_ = 0;

	public Command getCurrentCommandId() {
		if (commandIndex_ < commands_.size()) {
			return (Command) commands_.get(commandIndex_);
		}
		return NO_COMMAND;
	}

	public void incrementCommandIndex() {
		commandIndex_++;
	}

	/**
	 * Milliseconds to wait before the current command runs.
	 */
	public long getCurrentCommandDelay() {
		return getCurrentCommandId().delayMilli_;
	}
}
