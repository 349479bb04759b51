/*
 * Shows the same video rows as AdapterVideoView, but a thumbnail tap switches the video inside an
 * open VideoPlay screen instead of starting a new one. The list lives in a static field that each
 * constructor call replaces. As a result, all instances and any code reading
 * AdapterVideoView2.modelList see whichever list was passed last. The instance field likewise
 * holds the most recently built adapter, returned by getInstance. Taps do nothing when the context
 * passed in is not a VideoPlay.
 */
package com.ObneLio.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ObneLio.Model.ModelVideoView;
import com.ObneLio.R;
import com.ObneLio.VideoPlay;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class AdapterVideoView2 extends RecyclerView.Adapter<AdapterVideoView2.MyViewHolder> {
    Context con;
    /**
     * Starts as an empty list so getItemCount returns 0 if read before any adapter is built. The
     * constructor replaces this reference rather than adding items to it.
     */
    public static List<ModelVideoView> modelList = new ArrayList<>();
    String code;
    public static AdapterVideoView2 instance;
    public AdapterVideoView2(Context context, List<ModelVideoView> videoList, String code) {
        this.con = context;
        AdapterVideoView2.modelList = videoList;
        this.code = code;
        // The newest instance is kept in a static field so other code can reach it through
        // getInstance().
        instance = this;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_videoview, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Same loading as the other adapter: a half-size thumbnail, then a cross-fade to the full
        // image, with both kept in the disk cache.
        Glide.with(con).load(modelList.get(position).getVideo_imag()).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.videoImage);
        holder.title.setText(modelList.get(position).getTitle());
        String str = modelList.get(position).getTitle();
        // The counter view is shown only for long titles
        if (str.length() > 15) {
            // A 16-character title shows the counter, while 15 characters or fewer hide it.
            holder.counter.setVisibility(View.VISIBLE);
        } else {
            holder.counter.setVisibility(View.GONE);
        }

    holder.dur.setText("Duration : "+modelList.get(position).getVideo_duration());

        // The position is the one captured at bind time, and the items come from the static list.
        // If another adapter is built afterwards, a tap here reads that newer list.
        holder.videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switch the video inside the already open player
                if (con instanceof VideoPlay) {
                    ((VideoPlay) con).init(modelList.get(position).getVideo_url(),
                            modelList.get(position).getVideo_name(),
                            modelList.get(position).getVideo_duration(),
                            modelList.get(position).getTotal_size(),
                            modelList.get(position).getTitle(),
                            code,
                            modelList.get(position).getVideo_imag(),
                            modelList.get(position).getId(),
                            modelList.get(position).getEvent_id(),
                            modelList.get(position).getUser_id(),
                            modelList.get(position).getVideo_resolution(),
                            modelList.get(position).getVideo_path(),
                            modelList.get(position).getVideo_display_image(),
                            modelList.get(position).getAdd_date(),
                            modelList.get(position).getIs_enabled(),
                            modelList.get(position).getImage_path());
                }
            }

        });
    }

    @Override
    public int getItemViewType(int position) {
        // Each position becomes its own view type, so holders are only reused for the row they
        // were first created for.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the row index and changes whenever items shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView videoImage;
        TextView title;
        TextView dur;
        TextView counter;

        public MyViewHolder(View view) {

            super(view);
            videoImage = view.findViewById(R.id.img_video);
            title = view.findViewById(R.id.txt_vidview_title);
            dur = view.findViewById(R.id.txt_vidview_duration);
            counter = view.findViewById(R.id.txtcounter);

        }
    }
    /**
     * Returns the adapter built last, or null if none has been built yet, and it may belong to a
     * screen other than the caller's.
     */
    public static AdapterVideoView2 getInstance() {
        return instance;
    }
}
