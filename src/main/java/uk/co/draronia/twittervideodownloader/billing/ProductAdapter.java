/*
 * Lists SkuDetails in a RecyclerView, one product_item_layout row per entry showing its title, and
 * forwards taps to an ItemClickListener with the row's adapter position. The list passed in is
 * kept by reference and read on every bind and getItem call.
 */
package uk.co.draronia.twittervideodownloader.billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import uk.co.draronia.twittervideodownloader.R;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    private List<SkuDetails> products;
    /**
     * Must be set before any row is tapped, since onClick calls it directly.
     */
    ItemClickListener itemClickListener;

    public ProductAdapter(List<SkuDetails> data) {
        products = data;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(position);
    }

    public void setItemClickListener(ProductAdapter.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        View view = inflater.inflate(R.layout.product_item_layout, parent, false);
        return new ProductAdapter.ViewHolder(view);
    }

    public SkuDetails getItem(int id) {
        return products.get(id);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTextView;

        /**
         * Each row view uses its holder as the click listener. ButterKnife fills mTextView here,
         * before bind can use it.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            mTextView.setText(products.get(position).getTitle());
        }

        @Override
        public void onClick(View view) {
            itemClickListener.onItemClick(view, getAdapterPosition());
        }
    }
}
