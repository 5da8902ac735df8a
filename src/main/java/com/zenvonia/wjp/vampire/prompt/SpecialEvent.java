package com.zenvonia.wjp.vampire.prompt;

/**
 * 事件动画接口 所有事件类都需实现此接口
 *
 */

interface SpecialEvent {
	
	/**
	 * 事件动画是否已结束完播
	 * 
	 * @return 事件结束 返回true
	 * 		  事件未结束 返回false
	 */
	boolean isFinished();
}
