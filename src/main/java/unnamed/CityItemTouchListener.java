/*
 * Gives a city row pressed feedback: the pressed colour on touch down, and on release or cancel
 * the per-level background rule by row index. Every path returns false, so the event is never
 * consumed and the row's click listener still fires.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopSelectCityView;

final class CityItemTouchListener implements android.view.View.OnTouchListener {
	private CityListAdapter adapter;
	private int position;
	
	CityItemTouchListener(CityListAdapter citylistadapter, int i) {
		adapter = citylistadapter;
		position = i;
	}

	@Override
	public final boolean onTouch(View view1, MotionEvent motionevent) {
        // Down shows the pressed colour.
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
            view1.setBackgroundColor(view1.getResources().getColor(R.color.pressed_background));
        } else
        if(motionevent.getAction() == MotionEvent.ACTION_MOVE)
        {
            // Keep the pressed colour while the finger moves.
            return false;
        } else
        {
            // Up, cancel and other actions restore the row's level colour, following the same
            // positions as CityListAdapter.
            switch(WeShopSelectCityView.getLevel(adapter.view))
            {
            // At level 1, only row 0 gets the secondary colour back, parsed from its colour
            // string.
            case 1:
                if(position == 0)
                {
                    view1.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.normal_secondary_area)));
                } else
                {
                    view1.setBackgroundColor(Color.WHITE);
                }
                break;

            case 2:
                if(position == 0)
                {
                    view1.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.normal_secondary_area)));
                } else
                if(position == 1)
                {
                    // Swapping the leading #ff for #7f keeps the secondary colour's RGB but sets
                    // its alpha to 0x7f, which is 127 of 255. Row 1 at level 2 thus gets a roughly
                    // half-transparent version of row 0's colour. A colour string that does not
                    // start with #ff is left unchanged.
                    view1.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.normal_secondary_area).replace("#ff", "#7f")));
                } else
                {
                    view1.setBackgroundColor(Color.WHITE);
                }
                break;

            default:
                // Levels other than 1 and 2 always restore white.
                view1.setBackgroundColor(Color.WHITE);
                break;
            }
        }
        return false;
	}
}
