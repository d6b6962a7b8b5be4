/*
 * Shows a list of video resolutions for one tweet in a RecyclerView. Each row shows the resolution
 * text, a high-quality icon for large frames, the file size or a spinner while the size is blank,
 * and a play or download icon depending on whether the file already exists on disk. Row taps go to
 * one ItemClickListener, which receives the tapped position so the caller can look up the matching
 * item through getResolutions.
 */
package uk.co.draronia.twittervideodownloader.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

import uk.co.draronia.twittervideodownloader.R;
import uk.co.draronia.twittervideodownloader.database.VideoResolution;
import uk.co.draronia.twittervideodownloader.utils.Utils;

public class ResolutionAdapter extends RecyclerView.Adapter<ResolutionAdapter.ViewHolder> {

    /**
     * Backing list. getResolutions returns this same list, and the item count is read from it on
     * every call.
     */
    private final List<VideoResolution> resolutions;
    private final String tweetUrl;
    /**
     * The listener must be set before any row is tapped, because onClick calls it without a null
     * check.
     */
    ItemClickListener itemClickListener;

    public ResolutionAdapter(List<VideoResolution> resolutions, String tweetUrl) {
        this.resolutions = resolutions;
        // The username taken from this URL, together with each resolution URL, builds the local
        // file name used to choose the play or download icon.
        this.tweetUrl = tweetUrl;
    }

    @Override
    public int getItemCount() {
        return resolutions.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(position);
    }
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attach leaves attaching the row to the RecyclerView, which does it
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.resolution_item_layout, parent, false);
        return new ViewHolder(view);
    }

    public List<VideoResolution> getResolutions() {
        return resolutions;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView iconView;
        TextView resolutionView;
        TextView sizeView;
        ProgressBar sizeProgressbar;
        ImageView downloadOrPlayView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor happens once per holder, and bind then reuses the same
            // fields for each recycled position.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        public void bind(int position) {
            // The resolution label is taken from the video URL rather than stored on the item.
            String url = resolutions.get(position).getUrl();
            String resolution = Utils.extractResolution(url);
            resolutionView.setText(resolution);
            // Resolution text is "<width>x<height>"; anything above 700 in either dimension gets the HQ icon
            String[] splits = resolution.split("x");
            try {
                // Example: "1280x720" gives a width of 1280, which is above 700, so the row gets
                // the HQ icon. "640x360" stays within 700 on both sides and clears the icon.
                int width = Integer.parseInt(splits[0]);
                int height = Integer.parseInt(splits[1]);
                if (width <= 700 && height <= 700) {
                    // Resource id 0 clears the icon. Recycled rows need this so they don't keep an
                    // HQ icon from an earlier item.
                    iconView.setImageResource(0);
                } else {
                    iconView.setImageResource(R.drawable.ic_high_quality_blue_200_24dp);
                }
            } catch (NumberFormatException ignorable) {
                // Non-numeric parts fall back to no icon instead of failing the bind.
                iconView.setImageResource(0);
            }

            // A null or empty size shows the spinner in place of the size text.
            if (resolutions.get(position).getSize() == null
                    || "".equals(resolutions.get(position).getSize())) {
                sizeView.setVisibility(View.GONE);
                sizeProgressbar.setVisibility(View.VISIBLE);
            } else {
                sizeView.setText(resolutions.get(position).getSize());
                sizeProgressbar.setVisibility(View.GONE);
                sizeView.setVisibility(View.VISIBLE);
            }
            // The same file name is checked on disk. An existing file shows a play icon, otherwise
            // a download icon is shown.
            String path = Utils.buildFileName(Utils.extractUsername(tweetUrl), url);
            if (Utils.isFileDownloaded(path)) {
                downloadOrPlayView.setImageResource(R.drawable.ic_play_arrow_yellow_800_24dp);
            } else {
                downloadOrPlayView.setImageResource(R.drawable.ic_file_download_yellow_800_24dp);
            }
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() supplies the position passed to the listener.
            itemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
