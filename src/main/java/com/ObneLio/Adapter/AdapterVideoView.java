/*
 * Shows a list of ModelVideoView items as rows with a thumbnail, title, duration text and a
 * counter label, and opens the VideoPlay screen when a thumbnail is tapped. The constructor keeps
 * the context, the list reference and a code string. RecyclerView then asks getItemCount for the
 * size, onCreateViewHolder for rows and onBindViewHolder to fill them. Binding also attaches a tap
 * handler that packs that row's fields, plus code, into an Intent. Because every call indexes the
 * stored list by position, the list must not shrink without the RecyclerView being told.
 */
package com.ObneLio.Adapter;

import android.content.Context;
import android.content.Intent;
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

import java.util.List;

public class AdapterVideoView extends RecyclerView.Adapter<AdapterVideoView.MyViewHolder> {
    Context con;
    private List<ModelVideoView> modelList;
/**
 * Never read by the adapter itself; it is handed unchanged to every opened player as the "code"
 * extra.
 */
String code;
    public AdapterVideoView(Context context, List<ModelVideoView> videoList, String code) {
        this.con = context;
        this.modelList = videoList;
        this.code = code;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each call inflates a fresh custom_videoview row, and the holder caches its four child
        // views so binding does not look them up again.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_videoview, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Glide shows a half-size thumbnail first, cross-fades to the full image and keeps both
        // the source and resized results in its disk cache.
        Glide.with(con).load(modelList.get(position).getVideo_imag()).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.videoImage);
        holder.title.setText(modelList.get(position).getTitle());
        String str = modelList.get(position).getTitle();
        // The counter view is shown only for long titles
        if (str.length() > 15) {
            // A 16-character title passes the check and shows the counter, while one of exactly 15
            // characters takes the else branch and hides it.
            holder.counter.setVisibility(View.VISIBLE);
        } else {
            holder.counter.setVisibility(View.GONE);
        }

    // A duration of "02:15" is shown as "Duration : 02:15", and a null duration shows as "Duration
    // : null".
    holder.dur.setText("Duration : "+modelList.get(position).getVideo_duration());


        holder.videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads modelList at the position captured when the row was bound, so
                // moving items without rebinding changes which entry is sent.
                Intent intent = new Intent(con, VideoPlay.class);
                intent.putExtra("video_url",modelList.get(position).getVideo_url());
                intent.putExtra("video_name",modelList.get(position).getVideo_name());
                intent.putExtra("video_dur",modelList.get(position).getVideo_duration());
                intent.putExtra("video_size",modelList.get(position).getTotal_size());
                intent.putExtra("video_title",modelList.get(position).getTitle());
                intent.putExtra("code", code);
                intent.putExtra("image_path",modelList.get(position).getVideo_imag());
                intent.putExtra("id",modelList.get(position).getId());
                intent.putExtra("event_id",modelList.get(position).getEvent_id());
                intent.putExtra("user_id",modelList.get(position).getUser_id());
                intent.putExtra("video_resolution",modelList.get(position).getVideo_resolution());
                intent.putExtra("video_path",modelList.get(position).getVideo_path());
                intent.putExtra("video_display_image",modelList.get(position).getVideo_display_image());
                intent.putExtra("add_date",modelList.get(position).getAdd_date());
                intent.putExtra("is_enabled",modelList.get(position).getIs_enabled());
                intent.putExtra("image_pathshort",modelList.get(position).getImage_path());
                con.startActivity(intent);
            }

        });
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so RecyclerView only reuses a
        // holder for the same position and creates new ones for unseen positions.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row index, so it moves with the item's place in the list rather
        // than staying with the item.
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
}
