/*
 * Callback for a rotation by some degrees at the current x and y.
 */
package com.melvirex.littlebearqueryplatformproject.view.chat;

interface OnRotateListener {

	public abstract void onRotate(float degrees, float currentX,
                                  float currentY);

}
