/*
 * Does the same as the hide listener, for the show animation. It marks the BaseMenuBar animating
 * at the start, then shown and not animating when the animation ends, and repeats change nothing.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3206567.view.BaseMenuBar;

public final class MenuBarShowAnimationListener implements Animation.AnimationListener
{
	private BaseMenuBar menuBar;

	public MenuBarShowAnimationListener(BaseMenuBar menuBar)
	{
		this.menuBar = menuBar;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) 
	{
		BaseMenuBar.setShown(menuBar, true);
		BaseMenuBar.setAnimating(menuBar, false);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) 
	{
		
	}

	@Override
	public final void onAnimationStart(Animation animation) 
	{
		BaseMenuBar.setAnimating(menuBar, true);
	}
}
