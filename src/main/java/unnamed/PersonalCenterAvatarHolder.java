/*
 * Caches the child views of one avatar-style personal-center row so each lookup happens once. The
 * constructor stores nothing from its view argument, so every field has to be assigned by the
 * caller.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3206567.component.LayoutImageView;
import cn.ralrotra.client3206567.component.RoundImageView;
import cn.ralrotra.client3206567.view.WeShopPersonalCenterView;

public final class PersonalCenterAvatarHolder
{
  RoundImageView avatar;
  TextView titleText;
  TextView subtitleText;
  TextView firstCountText;
  TextView secondCountText;
  LinearLayout actionLayout;
  View divider;
  ImageView arrow;
  LayoutImageView bannerImage;
  
  PersonalCenterAvatarHolder(WeShopPersonalCenterView view) {}
}
