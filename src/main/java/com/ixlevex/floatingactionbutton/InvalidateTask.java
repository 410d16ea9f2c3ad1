/*
 * Redraws the button and reposts itself every 16 ms until its callbacks are removed.
 */
package com.ixlevex.floatingactionbutton;

class InvalidateTask implements Runnable {
	
	final FloatingActionButton fab;
	
	InvalidateTask(FloatingActionButton fab) {
		this.fab = fab;
	}

	@Override
	public void run() {
		fab.invalidate();
		fab.handler.postDelayed(this,16);		
	}
	
}
