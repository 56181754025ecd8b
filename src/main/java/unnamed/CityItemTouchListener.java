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
        // 0 is ACTION_DOWN: show the pressed colour.
        if(motionevent.getAction() == 0)
        {
            view1.setBackgroundColor(view1.getResources().getColor(R.color.pressed_background));
        } else
        if(motionevent.getAction() == 2)
        {
            // 2 is ACTION_MOVE: keep the pressed colour while the finger moves.
            return false;
        } else
        {
            // Up, cancel and other actions restore the row's level colour, following the same
            // positions as CityListAdapter. -1 is opaque white (0xFFFFFFFF).
            switch(WeShopSelectCityView.getLevel(adapter.view))
            {
            case 1:
                if(position == 0)
                {
                    view1.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.normal_secondary_area)));
                } else
                {
                    view1.setBackgroundColor(-1);
                }
                break;

            case 2:
                if(position == 0)
                {
                    view1.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.normal_secondary_area)));
                } else
                if(position == 1)
                {
                    view1.setBackgroundColor(Color.parseColor(WeShopSelectCityView.getActivity(adapter.view).getString(R.color.normal_secondary_area).replace("#ff", "#7f")));
                } else
                {
                    view1.setBackgroundColor(-1);
                }
                break;

            default:
                view1.setBackgroundColor(-1);
                break;
            }
        }
        // Always returns false, so the view's own click handling still runs.
        return false;
	}
}
