/*
 * Feeds a list of location entries to a RecyclerView, one row per entry showing an image and the
 * entry's name, and reports row taps to a listener. swap replaces the list and redraws every row;
 * before the first swap, the item count is zero. Each view holder gets its click handler once,
 * when it is created. The handler looks up the entry by the holder's adapter position at click
 * time, so a recycled row reports the entry it currently shows.
 */
package com.galdevan.squareloyalty.square.activities.locations;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdevan.squareloyalty.R;
import com.galdevan.squareloyalty.square.GlideApp;
import com.galdevan.squareloyalty.square.model.SquareLocationEntry;

import java.util.List;

public class SquareLocationsAdapter extends RecyclerView.Adapter<SquareLocationsAdapter.SquareLocationHolder> {

    public interface SquareLocationsAdapterListener {
        void onItemClick(SquareLocationEntry item);
    }

    /**
     * Binds a row's image and title views through ButterKnife once, when the holder is created.
     */
    static class SquareLocationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv__image)
        ImageView ivImage;
        @BindView(R.id.tv__title)
        TextView tvTitle;

        private SquareLocationEntry mItem;

        SquareLocationHolder(View root) {
            super(root);
            ButterKnife.bind(this, root);
        }

        public void bind(final Context context, final SquareLocationEntry item) {
            mItem = item;
            // With no image path, the row shows the bundled background drawable with a loading
            // placeholder; otherwise Glide loads the path. Each bind calls into(ivImage), so Glide
            // replaces any earlier request on a reused view.
            if (TextUtils.isEmpty(item.getImagePath())) {
                GlideApp.with(context)
                        .load(R.drawable.locations_bg)
                        .placeholder(R.drawable.loading_img)
                        .into(ivImage);

            } else {
                GlideApp.with(context).load(item.getImagePath()).into(ivImage);
            }
            tvTitle.setText(item.getName());
        }
    }

    protected final Context mContext;
    protected final LayoutInflater mLayoutInflater;

    /**
     * Null until setListener is called; taps are ignored while it is null.
     */
    private SquareLocationsAdapterListener mListener;
    /**
     * The list passed to swap, held by reference; it is null before the first swap.
     */
    protected List<SquareLocationEntry> mData;

    public SquareLocationsAdapter(final Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public SquareLocationHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemview = mLayoutInflater.inflate(R.layout.item__square_location, parent, false);
        final SquareLocationHolder viewHolder = new SquareLocationHolder(itemview);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (null != mListener) {
                    final int position = viewHolder.getAdapterPosition(); // gets the position that is being clicked
                    // A row has no position while the rows are being redrawn or removed.
                    if (position == RecyclerView.NO_POSITION) return;
                    final SquareLocationEntry item = mData.get(position);
                    mListener.onItemClick(item);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SquareLocationHolder holder, final int position) {
        // Only positions below getItemCount are requested, so mData is non-null here.
        final SquareLocationEntry item = mData.get(position);
        holder.bind(mContext, item);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * push in the newdata so adapter knows.
     */
    public void swap(final List<SquareLocationEntry> data) {
        // Passing null empties the list, since getItemCount counts null as zero.
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Sets the item click listener.
     */
    public void setListener(final SquareLocationsAdapterListener listener) {
        this.mListener = listener;
    }
}
