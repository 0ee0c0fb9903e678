/*
 * Handler that only keeps a Context; it adds no message handling of its own.
 */
package com.lanvifen.app.widget;

import android.content.Context;
import android.os.Handler;

/**
 * 无限循环viewpager的handler
 *
 */
public class CycleViewPagerHandler extends Handler {
	
	Context context;


	public CycleViewPagerHandler(Context context) {
		super();
		this.context = context;
	}

}
