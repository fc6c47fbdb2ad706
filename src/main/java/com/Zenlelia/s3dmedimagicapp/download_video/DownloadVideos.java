/*
 * Serializable record of one download: a field for each stored column, plus userId, which
 * DownloadDatabase never fills.
 */
package com.Zenlelia.s3dmedimagicapp.download_video;

import java.io.Serializable;

public class DownloadVideos implements Serializable {

    public String video_name, image, subject, video_low, video_high, very_high, video_id, monthYear, description, download_details, userId;

}
