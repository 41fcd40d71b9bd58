package com.lorvanex.opengl.ui;

/**
 * A menu of device buttons, the vertical one of the pair (see ScrollDevicesHorisontal). It keeps
 * its buttons in buttons_, and a parent Menu asks it for the touched one through childTouched.
 */
public class ScrollDevices extends Menu {

}
