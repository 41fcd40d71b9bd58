package com.lorvanex.flyingfighter.activities;

/**
 * Marks an activity that shows a list of items and returns the chosen one (or null on Back).
 */
public interface IListActivity {

}
