package com.lorvanex.opengl.ui;

/**
 * A 2D object that draws its labels in window pixels itself, so the activity draws it outside its
 * orthographic projection.
 */
public interface IButtonLabelGroup {
}
