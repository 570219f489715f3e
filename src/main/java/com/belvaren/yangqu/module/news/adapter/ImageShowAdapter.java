package com.belvaren.yangqu.module.news.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures of a wenzheng post (AllZwAdapter), as square thumbnails in a 3-column grid.
 */
public class ImageShowAdapter extends RecyclerView.Adapter<ImageShowAdapter.ImageHolder> {

    private final List<String> list;

    public ImageShowAdapter(List<String> list) {
        this.list = list != null ? list : new ArrayList<String>();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        SquareImageView image = new SquareImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int margin = (int) (2 * context.getResources().getDisplayMetrics().density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        image.setLayoutParams(params);
        return new ImageHolder(image);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        Glide.with(holder.itemView.getContext()).load(list.get(position))
                .placeholder(R.drawable.default_bg)
                .dontAnimate()
                .into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * An ImageView as high as it is wide.
     */
    static class SquareImageView extends ImageView {
        SquareImageView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
