/*
 * Supplies the onboarding pages to a RecyclerView. Each page binds a TutorialModel's HTML title
 * and plain description, a background color chosen by position, and a continue button that passes
 * the page index to an OnFinishTutorial listener. Video playback is shared state: at most one
 * looping ExoPlayer exists at a time, held in currentPlayer alongside currentPlayingPosition. The
 * adapter never starts playback itself. A caller starts it with playVideoAtPosition, passing that
 * page's PlayerView, can pause and resume it, and must release it through releaseCurrentPlayer or
 * releaseAllPlayers.
 */
package gps.speedometer.digihud.odometer.ui.onboarding;

import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import gps.speedometer.digihud.odometer.R;

import java.util.ArrayList;

public class OnBoardingViewPagerAdapter extends RecyclerView.Adapter<OnBoardingViewPagerAdapter.ViewPagerViewHolder> {
    private final ArrayList<TutorialModel> items;
    private final OnFinishTutorial listener;
    /**
     * This is the only live player, or null. currentPlayingPosition is -1 whenever there is no
     * player.
     */
    private ExoPlayer currentPlayer = null;
    private int currentPlayingPosition = -1;

    public OnBoardingViewPagerAdapter(ArrayList<TutorialModel> items, OnFinishTutorial listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewPagerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tutorial, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewPagerViewHolder holder, int position) {
        TutorialModel model = items.get(position);
        holder.title.setText(Html.fromHtml(model.getTitle()));
        holder.description.setText(model.getDescription());
        // The lambda captures the position at bind time, so the listener receives that index, for
        // example 2 on the third page.
        holder.action.setOnClickListener(v -> listener.onButtonClick(position));

        // Holders are recycled, so a view rebound to any other page is detached from the player
        // instead of keeping another page's video.
        if (position == currentPlayingPosition && currentPlayer != null) {
            holder.animationView.setPlayer(currentPlayer);
        } else {
            holder.animationView.setPlayer(null);
        }
        // Page 0 uses video1 and page 1 uses video2. Every later page falls back to video3.
        if (position == 0) {
            holder.mainView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.video1));
        } else if (position == 1) {
            holder.mainView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.video2));
        } else {
            holder.mainView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.video3));
        }

    }

    public void playVideoAtPosition(int position, PlayerView playerView, int videoResId) {
        releaseCurrentPlayer(); // Garante que player anterior foi destruído

        // Builds an android.resource URI from the package name and the raw resource id so
        // ExoPlayer can open the bundled video.
        Uri uri = Uri.parse("android.resource://" + playerView.getContext().getPackageName() + "/" + videoResId);

        currentPlayer = new ExoPlayer.Builder(playerView.getContext()).build();
        MediaItem mediaItem = MediaItem.fromUri(uri);
        currentPlayer.setMediaItem(mediaItem);
        // REPEAT_MODE_ALL loops the single item until it is paused or released.
        currentPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        currentPlayer.prepare();
        currentPlayer.play();

        playerView.setPlayer(currentPlayer);
        // Recording the position lets a later bind of this page reattach the same player.
        currentPlayingPosition = position;
    }

    public void releaseCurrentPlayer() {
        if (currentPlayer != null) {
            currentPlayer.stop();
            currentPlayer.release();
            currentPlayer = null;
        }
        // This is reset even when there was no player, so -1 stays the marker for no playback.
        currentPlayingPosition = -1;
    }

    public void pauseVideoPlayback() {
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
    }

    public void resumeVideoPlayback() {
        if (currentPlayer != null) {
            currentPlayer.play();
        }
    }

    public void releaseAllPlayers() {
        releaseCurrentPlayer();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewPagerViewHolder extends RecyclerView.ViewHolder {
        public PlayerView animationView;
        TextView title, buttonText, description;
        RelativeLayout action;

        ConstraintLayout mainView;

        public ViewPagerViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            buttonText = itemView.findViewById(R.id.btn_text);
            description = itemView.findViewById(R.id.tv_description);
            action = itemView.findViewById(R.id.btn_continue);
            mainView = itemView.findViewById(R.id.main);
            animationView = itemView.findViewById(R.id.animationView);
        }
    }

    public interface OnFinishTutorial {
        void onButtonClick(int position);
    }
}
