/*
 * Shows a list of solid colours as tappable swatches. A tap fills a new full-screen bitmap with
 * that colour, puts it in slot 0 of the editor's shared layer list and redraws the editor view.
 * The adapter keeps only the index of the last tapped swatch. That index decides which bound row
 * shows the check mark, so each tap rebinds the whole list to move the mark.
 */
package com.example.logomakerapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ColorBgdAdapter extends RecyclerView.Adapter<ColorBgdAdapter.ViewHolder> {

    Context myContext;
    ArrayList <Integer> colorList = new ArrayList<>();
    /**
     * Index of the swatch that shows the check mark. It starts at 0, so the first colour is marked
     * before any tap, even though layer 0 is not changed until a tap.
     */
    int last_clicked;

    public ColorBgdAdapter(Context myContext, ArrayList<Integer> colorList) {
        this.myContext = myContext;
        this.colorList = colorList;
        this.last_clicked = 0;
    }

    @NonNull
    @Override
    public ColorBgdAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent, false);
        return new ColorBgdAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorBgdAdapter.ViewHolder holder, final int position) {
        holder.image.setBackgroundColor(colorList.get(position));
        if (position == last_clicked){
            holder.last_clicked.setVisibility(View.VISIBLE);
        } else {
            holder.last_clicked.setVisibility(View.GONE);
        }
        holder.image_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The size comes from the editor's static screen_width and screen_height, so both
                // must be set before any tap. For example, a 1080 by 1920 screen gives an
                // ARGB_8888 bitmap of 1080 × 1920 × 4 = 8,294,400 bytes on each tap.
                Bitmap bitmap = Bitmap.createBitmap(LogoMakerActivity.screen_width,
                        LogoMakerActivity.screen_height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(colorList.get(position));
                // Always writes slot 0 rather than the editor's current layer, so a colour
                // replaces the first layer whichever layer is selected.
                LogoMakerActivity.myCustomView.layers.set(0, bitmap);
                LogoMakerActivity.myCustomView.invalidate();
                last_clicked = position;
                // Rebinding every row hides the old mark and shows the new one. The captured
                // position is the index at bind time, and this class never changes the list.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorList.size();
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
