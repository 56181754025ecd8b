/*
 * Shows the detail view's image list as full-width pictures. Each row's ImageView is sized once,
 * when it is inflated, and is stored directly as the row's tag. Every bind asks the activity's
 * image loader for the image at that position, at the same width and height the view has. Recycled
 * views keep the size they were given, so a changed screen width reaches only newly inflated rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3206567.R;
import cn.ralrotra.client3206567.view.WeShopDetailPageView;

import java.util.List;

public final class DetailImageAdapter extends BaseAdapter {
    // 变量声明：图片列表
    private List images;

    // 变量声明：详情视图
    private WeShopDetailPageView detailView;

    // 变量声明：布局视图
    private LayoutInflater inflater;

    public DetailImageAdapter(WeShopDetailPageView detailView, List images) {
        this.detailView = detailView;
        // getView casts each element to String, so the list must hold only strings; it is kept by
        // reference.
        this.images = images;
        this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(this.detailView));
    }

    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object getItem(int position) {
        return this.images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 声明变量
        View view = convertView;
        ImageView imageView;

        // 判断视图是否为空
        if (view == null) {
            // 创建视图
            view = this.inflater.inflate(R.layout.detail_image_item, null);

            // 获取图片控件
            imageView = (ImageView) view.findViewById(R.id.detail_image);

            // 设置图片区域尺寸
            imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(this.detailView).screenWidth;
            // The height is 739/1000 of the width in integer arithmetic. A 1080-pixel screen gives
            // 1080 * 739 / 1000 = 798, with the fraction dropped. Multiplying first keeps
            // precision that dividing first would lose.
            imageView.getLayoutParams().height = WeShopDetailPageView.getActivity(this.detailView).screenWidth * 739 / 1000;

            // 设置图片显示方式
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // 缓存容器
            view.setTag(imageView);
        } else {
            // 获取缓存的容器
            imageView = (ImageView) view.getTag();
        }

        // 设置图片
        WeShopDetailPageView.getActivity(this.detailView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.detailView), ApiClient.getImageUrl(WeShopDetailPageView.getActivity(this.detailView), (String) this.images.get(position), WeShopDetailPageView.getActivity(this.detailView).screenWidth, WeShopDetailPageView.getActivity(this.detailView).screenWidth * 739 / 1000), imageView,
                WeShopDetailPageView.getActivity(this.detailView).imagePlaceholder, WeShopDetailPageView.getActivity(this.detailView).screenWidth, WeShopDetailPageView.getActivity(this.detailView).screenWidth * 739 / 1000, null, 0);

        // 返回视图
        return view;
    }

}
