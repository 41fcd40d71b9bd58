package com.lorvanex.opengl.ui;

/**
 * A menu of device buttons, the horizontal one of the pair (see ScrollDevices). It keeps its
 * buttons in buttons_, and a parent Menu asks it for the touched one through childTouched.
 */
public class ScrollDevicesHorisontal extends Menu {

}
