/*
 * Binds a DetailResponse to the commodity detail page when run. It first stores the four actions,
 * the main pictures and the thumbnail list on the page view. It then reads them back through the
 * view's static accessors to fill the picture, texts, buttons, side panels and thumbnail list, and
 * attaches click listeners that keep a reference to this binder. Those listeners look up the
 * stored actions and this response only when clicked. Whether or not a response was given, run
 * ends by passing the page data stored on the view to the activity's onPageLoaded.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.CommodityDetailPageView;

/**
 * 用數據填充界面，并對界面進行控制
 */
public final class DetailBinder implements Runnable {
    
    /**
     * Package-visible so the listeners created in run can reach the page view, the activity used
     * to open actions, and the response.
     */
    final CommodityDetailPageView view;
    final Activity activity;
    final DetailResponse data;
    
    /**
     * Only keeps the references; nothing touches the views until run is called, and data may be
     * null.
     */
    public DetailBinder(
            CommodityDetailPageView view, 
            DetailResponse data, 
            Activity activity) {
        this.view = view;
        this.data = data;
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        // Scratch value reused for three things: the main picture's pixel side, the link image's
        // requested side, and the link icon's drawable id.
        int intViewWidth = 0;
        
        // For a null response no view is changed and only the final onPageLoaded call runs.
        if (this.data != null) {
            // Actions are stored on the view before any listener is attached, because each
            // listener fetches its action from the view when clicked, and the button and panel
            // checks below test these stored values for null.
            CommodityDetailPageView.setMainAction(this.view, this.data.main.action);
            CommodityDetailPageView.setSecondAction(this.view, this.data.second.action);
            
            // The first-picture check below and AlbumOpenListener both read this stored array
            // rather than the response.
            CommodityDetailPageView.setPictures(this.view, this.data.main.pictures);
            CommodityDetailPageView.setThirdAction(this.view, this.data.third.action);
            
            CommodityDetailPageView.setLinkAction(this.view, this.data.link.action);
            
            // ThumbnailAdapter takes its list from the view, so the list is stored here before the
            // adapter is created.
            CommodityDetailPageView.setThumbnails(this.view, this.data.thumbnails);
            
            if (this.data.main != null) {
                //設置圖片
                if (!CommodityDetailPageView.getPictures(this.view)[0].equals("")) {
                    // The main picture is a square at 95% of the screen width, using integer math:
                    // a 1080-pixel screen gives (1080 * 95) / 100 = 1026 pixels for both width and
                    // height.
                    intViewWidth = (CommodityDetailPageView.getActivity(this.view).screenWidth * 95) / 100;
                    CommodityDetailPageView.getPictureView(this.view).getLayoutParams().width = intViewWidth;
                    CommodityDetailPageView.getPictureView(this.view).getLayoutParams().height = intViewWidth;
                    // The same side is given to getImageUrl and loadImage, so the image is
                    // requested and loaded at the square view's size.
                    CommodityDetailPageView.getActivity(this.view).imageLoader.loadImage(
                        this.activity,
                        ApiClient.getImageUrl(
                            this.activity,
                            CommodityDetailPageView.getPictures(this.view)[0],
                            intViewWidth, intViewWidth),
                        CommodityDetailPageView.getPictureView(this.view),
                        CommodityDetailPageView.getActivity(this.view).imagePlaceholder,
                        intViewWidth, intViewWidth, null, 0);
                    
                    // The album listener is attached only when a first picture exists; a page
                    // whose first picture is empty gets none from this run.
                    CommodityDetailPageView.getPictureView(this.view).setOnClickListener(new AlbumOpenListener(this));
                }
                // An empty title, subtitle or description is skipped, leaving whatever text that
                // view already had.
                if (!this.data.main.title.equals("")) 
                    CommodityDetailPageView.getTitleView(this.view).setText(this.data.main.title);
                if (!this.data.main.subtitle.equals("")) 
                    CommodityDetailPageView.getSubtitleView(this.view).setText(this.data.main.subtitle);
                if (!this.data.main.description.equals("")) 
                    CommodityDetailPageView.getDescriptionView(this.view).setText(this.data.main.description);
                // Optional lines are shown when non-empty and set to GONE
                // otherwise, so they take no space.
                if (!this.data.main.strikeText.equals("")) {
                    CommodityDetailPageView.getStrikeView(this.view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getStrikeView(this.view).setText(this.data.main.strikeText);
                    // setFlags sets the paint's flags to the strike-through flag alone, so the
                    // text is drawn crossed out.
                    CommodityDetailPageView.getStrikeView(this.view).getPaint().setFlags(
                            Paint.STRIKE_THRU_TEXT_FLAG);
                } else
                    CommodityDetailPageView.getStrikeView(this.view).setVisibility(View.GONE);
                if (!this.data.main.note.equals("")) {
                    CommodityDetailPageView.getNoteView(this.view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getNoteView(this.view).setText(this.data.main.note);
                } else
                    CommodityDetailPageView.getNoteView(this.view).setVisibility(View.GONE);
                if (!this.data.main.extra.equals("")) {
                    CommodityDetailPageView.getExtraView(this.view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getExtraView(this.view).setText(this.data.main.extra);
                } else
                    CommodityDetailPageView.getExtraView(this.view).setVisibility(View.GONE);
                if (!this.data.main.remark.equals("")) {
                    CommodityDetailPageView.getRemarkView(this.view).setVisibility(View.VISIBLE);
                    CommodityDetailPageView.getRemarkView(this.view).setText(this.data.main.remark);
                } else
                    CommodityDetailPageView.getRemarkView(this.view).setVisibility(View.GONE);
                
                // The main button is shown only when the response describes a button and a main
                // action was stored; if either is missing, the button is hidden.
                if ((this.data.main.button != null) && (CommodityDetailPageView.getMainAction(this.view) != null)) {
                    // A visible button is made clickable and shows the response's text; style 0, 1
                    // or 2 picks the buy, close or closed background, and any other style keeps
                    // the current one.
                    if (this.data.main.button.visible) {
                        CommodityDetailPageView.getMainButton(this.view).setVisibility(View.VISIBLE);
                        CommodityDetailPageView.getMainButton(this.view).setClickable(true);
                        CommodityDetailPageView.getMainButtonText(this.view).setText(this.data.main.button.text);
                        
                        // Only an enabled button gets MainActionListener; a disabled one shows the
                        // buy background and gets no listener here.
                        if (!this.data.main.button.disabled) {
                            switch (this.data.main.button.style)
                            {
                                case 0: 
                                    CommodityDetailPageView.getMainButton(this.view).setBackgroundResource(R.drawable.img_btn_buy); break;
                                case 1: 
                                    CommodityDetailPageView.getMainButton(this.view).setBackgroundResource(R.drawable.img_btn_close); break;
                                case 2: 
                                    CommodityDetailPageView.getMainButton(this.view).setBackgroundResource(R.drawable.img_btn_closed); break;
                            }
                            CommodityDetailPageView.getMainButton(this.view).setOnClickListener(new MainActionListener(this));
                        } else {
                            CommodityDetailPageView.getMainButton(this.view).setBackgroundResource(R.drawable.img_btn_buy);
                        }
                    } else {
                        CommodityDetailPageView.getMainButton(this.view).setVisibility(View.GONE);
                    }
                } else {
                    CommodityDetailPageView.getMainButton(this.view).setVisibility(View.GONE);
                }
                
                // The second panel appears only with a non-empty heading; body and footer are
                // filled only when non-empty, and the panel is clickable only when a second action
                // was stored.
                if (!this.data.second.heading.equals("")) {
                    CommodityDetailPageView.getSecondPanel(this.view).setVisibility(View.VISIBLE);
                    if (!this.data.second.heading.equals("")) {
                        CommodityDetailPageView.getSecondHeadingView(this.view).setText(this.data.second.heading);
                    }
                    if (!this.data.second.body.equals("")) {
                        CommodityDetailPageView.getSecondBodyView(this.view).setText(this.data.second.body);
                    }
                    if (!this.data.second.footer.equals("")) {
                        CommodityDetailPageView.getSecondFooterView(this.view).setText(this.data.second.footer);
                    }
                    if (CommodityDetailPageView.getSecondAction(this.view) != null) {
                        CommodityDetailPageView.getSecondPanel(this.view).setOnClickListener(new SecondActionListener(this));
                    }
                } else {
                    CommodityDetailPageView.getSecondPanel(this.view).setVisibility(View.GONE);
                }
                
                // The third button follows the main button's rules: it needs a button description
                // and a stored third action, its style picks the same three backgrounds, and only
                // an enabled button gets ThirdActionListener.
                if ((this.data.third.button != null) && (CommodityDetailPageView.getThirdAction(this.view) != null)) {
                    if (this.data.third.button.visible) {
                        CommodityDetailPageView.getThirdButton(this.view).setVisibility(View.VISIBLE);
                        CommodityDetailPageView.getThirdButton(this.view).setClickable(true);
                        CommodityDetailPageView.getThirdButtonText(this.view).setText(this.data.third.button.text);
                        if (!this.data.third.button.disabled) {
                            switch (this.data.third.button.style)
                            {
                                case 0: 
                                    CommodityDetailPageView.getThirdButton(this.view).setBackgroundResource(R.drawable.img_btn_buy); break;
                                case 1: 
                                    CommodityDetailPageView.getThirdButton(this.view).setBackgroundResource(R.drawable.img_btn_close); break;
                                case 2: 
                                    CommodityDetailPageView.getThirdButton(this.view).setBackgroundResource(R.drawable.img_btn_closed); break;
                            }
                            CommodityDetailPageView.getThirdButton(this.view).setOnClickListener(new ThirdActionListener(this));
                        } else {
                            CommodityDetailPageView.getThirdButton(this.view).setBackgroundResource(R.drawable.img_btn_buy);
                        }
                    } else {
                        CommodityDetailPageView.getThirdButton(this.view).setVisibility(View.GONE);
                    }
                } else {
                    CommodityDetailPageView.getThirdButton(this.view).setVisibility(View.GONE);
                }
                // An empty link label hides the whole link panel, so its image, icon and click
                // action are left unbound.
                if (this.data.link.label.equals("")) {
                    CommodityDetailPageView.getLinkPanel(this.view).setVisibility(View.GONE);
                } else {
                    CommodityDetailPageView.getLinkPanel(this.view).setVisibility(View.VISIBLE);
                    if (!this.data.link.imageUrl.equals("")) {
                        // The link image view's current width is passed through dipToPx and used
                        // for both sides of the requested image.
                        intViewWidth = DensityUtil.dipToPx(this.activity, CommodityDetailPageView.getLinkImage(this.view).getWidth());
                        CommodityDetailPageView.getActivity(this.view).imageLoader.loadImage(
                                this.activity,
                                ApiClient.getImageUrl(
                                        this.activity,
                                        this.data.link.imageUrl, intViewWidth, intViewWidth),
                                        CommodityDetailPageView.getLinkImage(this.view),
                                        CommodityDetailPageView.getActivity(this.view).imagePlaceholder,
                                        intViewWidth, intViewWidth, null, 0);
                    }
                    if (!this.data.link.label.equals("")) 
                        CommodityDetailPageView.getLinkLabel(this.view).setText(this.data.link.label);
                    if (!this.data.link.icon.equals("")) {
                        // The icon name is first looked up with getDrawableId; a non-zero result
                        // is used directly as a local drawable id.
                        intViewWidth = NetworkChecker.getDrawableId(
                            CommodityDetailPageView.getActivity(this.view), this.data.link.icon);
                        // 無本地資源時按 png 圖片加載
                        if (intViewWidth == 0) {
                            // The icon string itself goes to the image loader, sized to the icon
                            // view's current width and height.
                            CommodityDetailPageView.getActivity(this.view).imageLoader.loadImage(
                                this.activity, 
                                this.data.link.icon, 
                                CommodityDetailPageView.getLinkIcon(this.view), 
                                CommodityDetailPageView.getActivity(this.view).imagePlaceholder, 
                                CommodityDetailPageView.getLinkIcon(this.view).getWidth(), 
                                CommodityDetailPageView.getLinkIcon(this.view).getHeight(), 
                                "png", 1);
                        } else {
                            CommodityDetailPageView.getLinkIcon(this.view).setImageResource(intViewWidth);
                        }
                    }
                    // The link button is wired only when a link action was stored;
                    // ThumbClickListener opens that action.
                    if (CommodityDetailPageView.getLinkAction(this.view) != null) {
                        CommodityDetailPageView.getLinkButton(this.view).setOnClickListener(new ThumbClickListener(this));
                    }
                }
                
                // The strip is hidden when the list is null or empty or when the first entry has
                // no image URL; only that first entry is checked, so later entries with empty URLs
                // still get rows.
                if ((this.data.thumbnails == null) || (this.data.thumbnails.size() == 0) || (((ThumbnailInfo)this.data.thumbnails.get(0)).imageUrl.equals(""))) 
                    CommodityDetailPageView.getThumbnailPanel(this.view).setVisibility(View.GONE);
                else {
                    CommodityDetailPageView.getThumbnailPanel(this.view).setVisibility(View.VISIBLE);
                    
                    // The adapter reads the thumbnail list stored on the view earlier in run, not
                    // this response's field directly.
                    ThumbnailAdapter imageAdapter = new ThumbnailAdapter(
                        this.view,
                        CommodityDetailPageView.getActivity(this.view));
                    CommodityDetailPageView.getThumbnailList(this.view).setAdapter(imageAdapter);
                }
                
                // The share button is set up on every page that has a main section;
                // ShareClickListener reads the title and first picture from this response when
                // clicked.
                CommodityDetailPageView.getShareButton(this.view).setImageResource(R.drawable.img_share);
                CommodityDetailPageView.getShareButton(this.view).setOnClickListener(new ShareClickListener(this));
            }
        }
        
        // Reached for a null response as well, so the activity is told the page finished binding
        // even when nothing was shown.
        CommodityDetailPageView.getActivity(this.view).onPageLoaded(CommodityDetailPageView.getPageData(this.view));
    }
}
