/*
 * Declares an empty Activity subclass with no behaviour beyond Activity's own.
 */
package com.melvirex.littlebearqueryplatformproject.root;

import android.app.Activity;

public class SystemManager extends Activity {
}
