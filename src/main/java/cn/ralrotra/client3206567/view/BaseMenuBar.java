/*
 * A translucent frame, gone until shown, holds a four-column grid at its bottom whose adapter
 * builds entries from the items that setup gives. show() makes the frame visible and slides the
 * grid up from one grid-height below; hide() slides it back down. The shown and animating flags
 * change only through the static setShown and setAnimating. While they block, a repeated call or a
 * call made mid-slide returns without acting.
 */
package cn.ralrotra.client3206567.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.AsyncImageLoader;
import unnamed.MenuActionListener;
import unnamed.MenuBarAdapter;
import unnamed.MenuBarClickListener;
import unnamed.MenuBarHideAnimationListener;
import unnamed.MenuBarShowAnimationListener;

/**
 * A menu that slides up over its holder's content with the ActionItems it is given; a tap beside
 * it slides it away.
 */
public class BaseMenuBar extends FrameLayout {
	private final GridView grid;
	private MenuActionListener menuListener;
	private AsyncImageLoader imageLoader;
	private boolean shown;
	private boolean animating;

	public BaseMenuBar(Context context) {
		super(context);
		setBackgroundColor(0x66000000);
		setVisibility(View.GONE);
		setOnClickListener(new MenuBarClickListener(this));
		grid = new GridView(context);
		grid.setNumColumns(4);
		grid.setBackgroundColor(0xEE222222);
		addView(grid, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public static MenuActionListener getMenuListener(BaseMenuBar bar) {
		return bar.menuListener;
	}

	public static AsyncImageLoader getImageLoader(BaseMenuBar bar) {
		return bar.imageLoader;
	}

	/** Shown: the bar is in place (and visible); hidden: it is away (and gone). */
	public static void setShown(BaseMenuBar bar, boolean shown) {
		bar.shown = shown;
		// Visibility follows the flag, so a hidden bar takes neither touches nor layout space.
		bar.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	public static void setAnimating(BaseMenuBar bar, boolean animating) {
		bar.animating = animating;
	}

	/** Lists items, titled menuTitle; listener takes the action entry (may be null). */
	public void setup(Activity activity, ArrayList items, String menuTitle, MenuActionListener listener) {
		menuListener = listener;
		// Each setup makes a new image loader, which getImageLoader hands out.
		imageLoader = new AsyncImageLoader(activity);
		grid.setAdapter(new MenuBarAdapter(this, activity, items, menuTitle));
	}

	public void toggle() {
		if (shown)
			hide();
		else
			show();
	}

	public void show() {
		if (shown || animating)
			return;
		// The frame becomes visible first, so the grid can be seen while it slides in.
		setVisibility(View.VISIBLE);
		slide(1, 0, new MenuBarShowAnimationListener(this));
	}

	public void hide() {
		if (!shown || animating)
			return;
		// The frame stays visible while the grid slides out; it goes only when setShown(false) is
		// called.
		slide(0, 1, new MenuBarHideAnimationListener(this));
	}

	private void slide(float fromY, float toY, Animation.AnimationListener listener) {
		// Y values are multiples of the grid's own height: 1 is one full height below its place
		// and 0 is its place. X never moves.
		TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		slide.setDuration(250);
		slide.setAnimationListener(listener);
		grid.startAnimation(slide);
	}
}
