/*
 * Shows font previews as images and, on a tap, sets the editor's static fontTypeface to the asset
 * font for that position. The constructor already sets the position 0 font, so a typeface exists
 * before any tap and matches the mark, which starts on item 0. Previews come from drawables named
 * in fontList, but fonts come from a fixed position-to-asset chain in the click handler. The order
 * of fontList must therefore follow that chain, or a preview will show one font while another is
 * applied.
 */
package com.example.logomakerapp;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {

    Context myContext;
    ArrayList <String> fontList = new ArrayList<>();
    /**
     * Index of the marked row. Starting at 0 matches the font the constructor loads.
     */
    int lastClicked;

    public FontAdapter(Context myContext, ArrayList<String> fontList) {
        this.myContext = myContext;
        this.fontList = fontList;
        this.lastClicked = 0;
        // Same asset as position 0 in the click chain below. The editor's typeface changes as soon
        // as this adapter is built.
        LogoMakerActivity.fontTypeface = Typeface.createFromAsset(myContext.getAssets(), "font/BLADRMF_.TTF");
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The preview is a drawable found by name. getIdentifier gives 0 if no drawable has that
        // name.
        Glide.with(myContext).load(myContext.getResources().getIdentifier(fontList.get(position), "drawable", myContext.getPackageName())).into(holder.image);
        if (position == lastClicked){
            holder.last_clicked.setVisibility(View.VISIBLE);
        } else {
            holder.last_clicked.setVisibility(View.GONE);
        }

        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebinds only when the selection changes. Tapping the marked row again just
                // reloads its typeface.
                if (position != lastClicked) {
                    lastClicked = position;
                    notifyDataSetChanged();
                }
                // Positions 0 to 19 each map to one file under assets/font. A position above 19
                // sets no font and keeps the previous typeface, although the mark still moves to
                // it. Each tap creates a new Typeface from the asset, even for the row already
                // selected.
                if (position == 0) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/BLADRMF_.TTF");
                } else if (position == 1) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/BTTF.ttf");
                } else if (position == 2) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/DAGGERSQUARE.otf");
                } else if (position == 3) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/dangerbot.otf");
                } else if (position == 4) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/dangerbot3d.otf");
                } else if (position == 5) {
                    // Asset paths are used exactly as written, spaces and letter case included. A
                    // mismatch makes createFromAsset fail at tap time.
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/ethnocentric rg it.ttf");
                } else if (position == 6) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/interdiction1_1.ttf");
                } else if (position == 7) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/Into Deep.otf");
                } else if (position == 8) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/neo-esport.regular.ttf");
                } else if (position == 9) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/SF Sports Night Alternate.ttf");
                } else if (position == 10) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/SF Sports Night NS Alternate.ttf");
                } else if (position == 11) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/SF Sports Night NS Upright.ttf");
                } else if (position == 12) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/SF Sports Night Upright.ttf");
                } else if (position == 13) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/skirmisher.ttf");
                } else if (position == 14) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/skirmisherlaser.ttf");
                } else if (position == 15) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/spacerangerexpand.ttf");
                } else if (position == 16) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/spacerangertitle.ttf");
                } else if (position == 17) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/Stars Fighters Upright.ttf");
                } else if (position == 18) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/thunderstrike.ttf");
                } else if (position == 19) {
                    LogoMakerActivity.fontTypeface = Typeface.createFromAsset(view.getContext().getAssets(), "font/Transformers Movie.ttf");
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image, last_clicked;
        RelativeLayout image_lay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            image_lay = itemView.findViewById(R.id.imageLay);
            last_clicked = itemView.findViewById(R.id.last_clicked);
        }
    }
}
