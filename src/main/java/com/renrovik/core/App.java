/*
 * Keeps one application Context, set by Init, and hands it to native code through
 * jni_getApplicationContext. getRotation reads the display through that same context, so Init must
 * run first.
 */
package com.renrovik.core;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public class App {

	static Context _context;

	
    public native static void SetLicensed();

    
	
	public static synchronized void Init( Context context ) {
		
		_context = context;
	}
	
    public native static void OnPause();
    public native static void OnResume();

    public static synchronized Context jni_getApplicationContext() {
        return _context;
    }
    
    public static int getRotation() {
    	WindowManager wm = (WindowManager)_context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getRotation();
    }
}
