/*
 * Holds one level's score, name, completion flag and lock flag, and writes or reads them as
 * comma-separated tokens; unserialize expects the token order that serialize writes.
 */
package com.lorvanex.flyingfighter;

import com.lorvanex.games.ISerialisable;

public class LevelStatus implements ISerialisable {

	public String level_;
	public float score_;
	public boolean completed_ = false;
	public boolean locked_ = true;

	public int serialize(final StringBuffer data) throws Exception {
		data.append(this.getClass().getName());
		data.append(',');
		data.append(this.score_);
		data.append(',');
		data.append(this.level_);
		data.append(',');
		data.append(this.completed_);
		return 0;
	}

	public int unserialize(final String[] tokens, final int start) throws Exception {
		int i = start;

		// Skips the class-name token that serialize writes first.
		i++;
		this.score_ = (float) Double.parseDouble(tokens[i++]);
		this.level_ = tokens[i++];
		this.completed_ = Boolean.parseBoolean(tokens[i++]);

		return i;
	}

}
