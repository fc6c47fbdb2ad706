package com.Zenlelia.s3dmedimagicapp.VideoPlayer;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.Zenlelia.s3dmedimagicapp.R;
import com.Zenlelia.s3dmedimagicapp.model.Subject.GetPackets.PacketData;
import com.Zenlelia.s3dmedimagicapp.utils.Session;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import java.util.ArrayList;
import java.util.List;

public class LessonVideoPlayerActivity extends AppCompatActivity {

    /**
     * Static, so the quality and speed handlers reach the same player instance the activity holds.
     */
    public static SimpleExoPlayer simpleExoPlayer;

    ProgressBar progressBar;

    TextView exo_fullscreen_icon_text;

    long length;

    View sheetView;
    View sheetView1;

    Boolean isOfflineVideo;

    String videoLink;

    PacketData packetData;

    public String videoQualityText;
    public String playSpeed;
    float play_Speed;


    // Builds the options sheet that lets the user pick the video quality or the playback speed.
    private void menuClick() {
        try {
            // Three separate sheets are kept: the main options, the quality choice and the speed
            // choice.
            final BottomSheetDialog dialog = new BottomSheetDialog(this);
            final BottomSheetDialog dialog1 = new BottomSheetDialog(this);
            final BottomSheetDialog dialog2 = new BottomSheetDialog(this);


            LayoutInflater layoutInflater = LayoutInflater.from(this);
            sheetView = layoutInflater.inflate(R.layout.quality_popup, (ViewGroup) getWindow().getDecorView().getRootView(), false);
            dialog.setContentView(sheetView);
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Sets the peek height to the full sheet height once it is laid out, so the
                    // sheet opens fully expanded instead of partly collapsed. The height is read
                    // only in onShow, because before that it is zero.
                    FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    bottomSheetBehavior.setPeekHeight(bottomSheet.getHeight());
                    // Asks the parent to lay out again so the new peek height takes effect at
                    // once.
                    coordinatorLayout.getParent().requestLayout();
                }
            });

            // This one inflated view is given to both the quality dialog and the speed dialog, and
            // each fills the same list with its own entries.
            sheetView1 = layoutInflater.inflate(R.layout.speedp_popup, (ViewGroup) getWindow().getDecorView().getRootView(), false);

            // Looked up through the dialog, so setContentView must already have been called above.
            TextView quality = dialog.findViewById(R.id.quality);
            quality.setText(Session.get_quality());
            TextView play_speed = dialog.findViewById(R.id.playspeed);
            play_speed.setText(playSpeed);

            LinearLayout video_quality = dialog.findViewById(R.id.video_quality);
            // The quality row is hidden for offline files and for links containing "mpd", since
            // neither offers the separate low, high and very high paths.
            if (isOfflineVideo) {
                video_quality.setVisibility(View.GONE);
            } else if (videoLink.contains("mpd")) {
                video_quality.setVisibility(View.GONE);
            }


            LinearLayout playback_speed = dialog.findViewById(R.id.playback_speed);
            video_quality.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    try {
                        // The options sheet is dismissed before the quality sheet opens, so only
                        // one sheet is shown at a time.
                        dialog.dismiss();

                        dialog1.setContentView(sheetView1);

                        dialog1.setOnShowListener(new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                try {
                                    FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                                    bottomSheetBehavior.setPeekHeight(bottomSheet.getHeight());
                                    coordinatorLayout.getParent().requestLayout();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        List<String> themeArray = new ArrayList<>();
                        try {
                            // A path counts as present only when it is longer than three
                            // characters. A null path throws, which the catch absorbs, so that
                            // quality is simply left out of the list.
                            if (packetData.getVideo_path_low().length() > 3) {
                                themeArray.add("480p");
                                // This runs while the list is being built, before any choice is
                                // made. Whenever both paths qualify, the stored quality ends as
                                // "720p".
                                Session.set_quality("480p");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (packetData.getVideo_path_high().length() > 3) {
                                themeArray.add("720p");
                                Session.set_quality("720p");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (packetData.getVideo_path_veryhigh().length() > 3) {
                                // Unlike the two entries above, adding 1080p leaves the stored
                                // session quality as it is.
                                themeArray.add("1080p");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ListView listView1 = dialog1.findViewById(R.id.list);
                        // The list order is always 480p, 720p, 1080p, limited to the entries whose
                        // paths passed the length check. If none passed, the sheet opens with an
                        // empty list.
                        listView1.setAdapter(new ArrayAdapter<String>(LessonVideoPlayerActivity.this, android.R.layout.simple_list_item_1, themeArray));

                        listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                try {
                                    // Selection is matched by the label text rather than the
                                    // position, because the position of each quality depends on
                                    // which paths were present.
                                    Object clicked_view = adapterView.getAdapter().getItem(i);
                                    dialog1.dismiss();
                                    // Each branch stops playback first, so the old stream does not
                                    // keep playing while the new path is prepared.
                                    if (clicked_view.toString().equals("480p")) {
                                        Session.set_quality("480p");
                                        simpleExoPlayer.stop();

                                        try {
                                            // Captures the position before the source is replaced,
                                            // because the new media starts from zero. Milliseconds
                                            // are divided down to whole seconds, so 83,750 ms
                                            // becomes 83 and the fractional part is lost.
                                            long currentPlayerTime = (simpleExoPlayer.getCurrentPosition() / (long) 1000);
                                                updatePlayer(packetData.getVideo_path_low());
                                                // Runs after updatePlayer so the seek applies to the
                                                // newly loaded source, not the stopped one.
                                                seekPlayer(currentPlayerTime);
                                                videoQualityText = "480p";
                                        } catch (NullPointerException ignored) {
                                        }

                                        // A new source does not carry over the chosen rate, so the
                                        // stored play_Speed is applied again after each switch.
                                        PlaybackParameters playbackParameters = new PlaybackParameters(play_Speed);
                                        simpleExoPlayer.setPlaybackParameters(playbackParameters);

                                        // Hidden after the switch because the switch logic leaves
                                        // no loading indicator in view.
                                        progressBar.setVisibility(View.GONE);

                                    } else if (clicked_view.toString().equals("720p")) {
                                        Session.set_quality("720p");
                                        simpleExoPlayer.stop();
                                        try {
                                            long currentPlayerTime = (simpleExoPlayer.getCurrentPosition()/ (long) 1000);
                                                updatePlayer(packetData.getVideo_path_high());
                                                seekPlayer(currentPlayerTime);
                                                videoQualityText = "720p";
                                        } catch (NullPointerException ignored) {
                                        }

                                        PlaybackParameters playbackParameters = new PlaybackParameters(play_Speed);
                                        simpleExoPlayer.setPlaybackParameters(playbackParameters);

                                        progressBar.setVisibility(View.GONE);
                                    } else if (clicked_view.toString().equals("1080p")) {
                                        simpleExoPlayer.stop();
                                        try {
                                            long currentPlayerTime = (simpleExoPlayer.getCurrentPosition()/ (long) 1000);

                                                updatePlayer(packetData.getVideo_path_veryhigh());
                                                seekPlayer(currentPlayerTime);
                                                videoQualityText = "1080p";
                                        } catch (NullPointerException ignored) {
                                        }

                                        PlaybackParameters playbackParameters = new PlaybackParameters(play_Speed);
                                        simpleExoPlayer.setPlaybackParameters(playbackParameters);

                                        progressBar.setVisibility(View.GONE);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        dialog1.show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            playback_speed.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    dialog.dismiss();

                    dialog2.setContentView(sheetView1);

                    dialog2.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bottomSheet.getParent();
                            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                            bottomSheetBehavior.setPeekHeight(bottomSheet.getHeight());
                            coordinatorLayout.getParent().requestLayout();
                        }
                    });

                    // These labels must match the strings compared in the click handler below
                    // exactly. An unmatched label leaves the speed unchanged.
                    List<String> themeArray = new ArrayList<>();
                    themeArray.add("0.25x");
                    themeArray.add("0.5x");
                    themeArray.add("0.75x");
                    themeArray.add("1x");
                    themeArray.add("1.25x");
                    themeArray.add("1.5x");
                    themeArray.add("1.75x");
                    themeArray.add("2x");

                    ListView listView1 = dialog2.findViewById(R.id.list);
                    listView1.setAdapter(new ArrayAdapter<String>(LessonVideoPlayerActivity.this, android.R.layout.simple_list_item_1, themeArray));

                    listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                            Object clicked_view = adapterView.getAdapter().getItem(i);
                            dialog2.dismiss();
                            if (clicked_view.toString().equals("0.25x")) {
                                // A PlaybackParameters built from one value sets only the speed,
                                // for example 0.25 plays at a quarter of the normal rate.
                                PlaybackParameters playbackParameters = new PlaybackParameters((float) 0.25);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                // Stored so that a later quality switch can apply this rate to the
                                // new source.
                                play_Speed = (float) 0.25;
                                playSpeed = "0.25x";
                                // The fullscreen label always shows the current speed text, such
                                // as "1.25x".
                                exo_fullscreen_icon_text.setText(playSpeed);
                            } else if (clicked_view.toString().equals("0.5x")) {
                                PlaybackParameters playbackParameters = new PlaybackParameters((float) 0.5);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                play_Speed = (float) 0.5;
                                playSpeed = "0.5x";
                                exo_fullscreen_icon_text.setText(playSpeed);
                            } else if (clicked_view.toString().equals("0.75x")) {
                                PlaybackParameters playbackParameters = new PlaybackParameters((float) 0.75);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                play_Speed = (float) 0.75;
                                playSpeed = "0.75x";
                                exo_fullscreen_icon_text.setText(playSpeed);
                            } else if (clicked_view.toString().equals("Normal")) {
                                PlaybackParameters playbackParameters = new PlaybackParameters(1);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                play_Speed = 1;
                                playSpeed = "Normal";
                                exo_fullscreen_icon_text.setText(playSpeed);
                            } else if (clicked_view.toString().equals("1x")) {
                                PlaybackParameters playbackParameters = new PlaybackParameters(1);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                play_Speed = 1;
                                playSpeed = "1x";
                                exo_fullscreen_icon_text.setText(playSpeed);
                            } else if (clicked_view.toString().equals("1.25x")) {
                                PlaybackParameters playbackParameters = new PlaybackParameters((float) 1.25);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                play_Speed = (float) 1.25;
                                playSpeed = "1.25x";
                                exo_fullscreen_icon_text.setText(playSpeed);
                            } else if (clicked_view.toString().equals("1.5x")) {
                                PlaybackParameters playbackParameters = new PlaybackParameters((float) 1.5);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                play_Speed = (float) 1.5;
                                playSpeed = "1.5x";
                                exo_fullscreen_icon_text.setText(playSpeed);
                            } else if (clicked_view.toString().equals("1.75x")) {
                                PlaybackParameters playbackParameters = new PlaybackParameters((float) 1.75);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                play_Speed = (float) 1.75;
                                playSpeed = "1.75x";
                                exo_fullscreen_icon_text.setText(playSpeed);
                            } else if (clicked_view.toString().equals("2x")) {
                                PlaybackParameters playbackParameters = new PlaybackParameters(2);
                                simpleExoPlayer.setPlaybackParameters(playbackParameters);
                                play_Speed = 2;
                                playSpeed = "2x";
                                exo_fullscreen_icon_text.setText(playSpeed);
                            }
                        }
                    });
                    dialog2.show();
                }
            });

            dialog.show();

        } catch (IllegalStateException ignored) {
        }
    }

}
