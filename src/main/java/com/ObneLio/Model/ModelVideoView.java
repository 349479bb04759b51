/*
 * Holds one entry of the video list as plain strings, with getters and no setters, so its values
 * come only from Gson filling the package-private fields by reflection in MainActivity.loadVideos.
 * Gson ignores a JSON key with no matching field, and a field whose key is absent stays null, so
 * any getter may return null.
 */
package com.ObneLio.Model;

/**
 * One video entry of the list; the fields are filled from JSON keys of the same names.
 */
public class ModelVideoView {
    /**
     * Every value, including sizes, dates and the enabled flag, is kept as the text read from
     * JSON; nothing in this class parses or checks it.
     */
    String video_url;
    String video_name;
    String video_duration;
    String total_size;
    String title;
    String video_imag;
    String id;
    String event_id;
    String user_id;
    String video_resolution;
    String video_path;
    String video_display_image;
    String add_date;
    String is_enabled;
    String image_path;

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_name() {
        return video_name;
    }

    public String getVideo_duration() {
        return video_duration;
    }

    public String getTotal_size() {
        return total_size;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_imag() {
        return video_imag;
    }

    public String getId() {
        return id;
    }

    public String getEvent_id() {
        return event_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getVideo_resolution() {
        return video_resolution;
    }

    public String getVideo_path() {
        return video_path;
    }

    public String getVideo_display_image() {
        return video_display_image;
    }

    public String getAdd_date() {
        return add_date;
    }

    public String getIs_enabled() {
        return is_enabled;
    }

    public String getImage_path() {
        return image_path;
    }
}
