package com.ixlevex.floatingactionbutton;

/**
 * Reposts itself every 16 ms until stopAnimation removes it.
 */
class InvalidateTask implements Runnable {
	
	final FloatingActionButton outer;
	
	InvalidateTask(FloatingActionButton outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.invalidate();
		outer.handler.postDelayed(this,16);		
	}
	
}
