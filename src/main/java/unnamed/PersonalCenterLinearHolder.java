/*
 * Caches a two-entry personal-center row: a layout, icon, title and info text for the first and
 * the second entry. The constructor keeps nothing, so the caller fills every field.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.view.WeShopPersonalCenterView;

public final class PersonalCenterLinearHolder
{
  LinearLayout firstLayout;
  LinearLayout secondLayout;
  ImageView firstIcon;
  ImageView secondIcon;
  TextView firstTitle;
  TextView secondTitle;
  TextView firstInfo;
  TextView secondInfo;
  
  PersonalCenterLinearHolder(WeShopPersonalCenterView view) {}
}
